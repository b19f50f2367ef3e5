/*
 * Tab container with a header group that holds the tab buttons and a body group that shows only
 * the selected tab's content. Buttons map to their content in insertion order, and add() gives
 * each button a listener so a tap selects it. layout() lines up the visible buttons along one axis
 * and reserves tabSize on the matching side of the body. select() resets every tab to its base
 * size, enlarges the chosen one by tabSelectedOffset and swaps its content into the body.
 */
package scramble.g2d;

import java.util.LinkedHashMap;

public class UITabGroup extends UIGroup {
	private UIButton selected;
	/**
	 * Insertion order sets the order of the buttons in the header.
	 */
	private final LinkedHashMap<UIButton, UIControl> tabs = new LinkedHashMap<UIButton, UIControl>();
	private float tabSize;

	/**
	 * LeftToRight and RightToLeft put the tabs in a column on the left or right side; TopToBottom
	 * and BottomToTop put them in a row at the top or bottom.
	 */
	public Direction direction = Direction.TopToBottom;
	public float spacing = 0;
	public float tabSelectedOffset = 0;

	private final UIGroup header, body;

	public UITabGroup(float tabSize) {
		this.tabSize = tabSize;
		header = add(new UIGroup());
		body = add(new UIGroup());
	}

	private final UIListener listener = new UIListener() {
		@Override
		public void onTap(UIControl sender, float x, float y, int pointer) {
			select((UIButton) sender);
		}
	};

	/**
	 * With tabSize 80 and offset 10, the selected tab becomes 90 wide, with left -10 for
	 * RightToLeft or +10 for LeftToRight.
	 */
	public void select(UIButton tab) {
		for (UIButton t : tabs.keySet()) {
			t.checked = false;
			if (direction == Direction.RightToLeft || direction == Direction.LeftToRight) {
				t.width.set(tabSize);
				t.x.left(0);
			} else {
				t.height.set(tabSize);
				t.y.bottom(0);
			}
			t.invalidate();
		}
		selected = tab;
		selected.checked = true;
		if (direction == Direction.RightToLeft) {
			tab.width.set(tabSize+tabSelectedOffset);
			tab.x.left(-tabSelectedOffset);
		} else if (direction == Direction.LeftToRight) {
			tab.width.set(tabSize+tabSelectedOffset);
			tab.x.left(+tabSelectedOffset);
		} else if (direction == Direction.TopToBottom) {
			tab.height.set(tabSize+tabSelectedOffset);
			tab.y.bottom(-tabSelectedOffset);
		} else if (direction == Direction.BottomToTop) {
			tab.height.set(tabSize+tabSelectedOffset);
			tab.y.bottom(+tabSelectedOffset);
		}
		// The tab must be one passed to add(), since its content is looked up here.
		UIControl content = tabs.get(tab);
		body.clear();
		body.add(content);
		// onShow fires on every selection, including a repeat selection of the same tab.
		if (content.listener != null) {
			content.listener.onShow(this);
		}
		content.invalidate();
	}

	public void add(UIButton tab, UIControl content) {
		// This replaces any listener the button already had.
		tab.listener = listener;
		tabs.put(tab, content);
		layout();
		// Only the first tab added is selected automatically.
		if (selected == null) {
			select(tab);
		}
	}

	public void clearTabs() {
		selected = null;
		// Body margins set by layout() are left as they are.
		body.clear();
		tabs.clear();
		layout();
	}

	public void layout() {
		float posX = 0;
		float posY = 0;
		header.clear();
		for (UIButton ctrl : tabs.keySet()) {
			// Hidden tabs take no space and are left out of the header.
			if (!ctrl.visible)
				continue;

			if (direction == Direction.LeftToRight || direction == Direction.RightToLeft) {
				ctrl.y.set(posY, Position.TOP);
				posY += ctrl.height.value + spacing;
			} else {
				ctrl.x.set(posX, Position.LEFT);
				// Horizontal spacing also counts each tab's left and right margins; vertical
				// spacing does not.
				posX += ctrl.width.value + spacing + ctrl.marginLeft + ctrl.marginRight;
			}
			header.add(ctrl);

		}

		if (direction == Direction.LeftToRight) {
			header.y.top(0);
			header.x.left(0);
			// The trailing spacing is removed: three tabs 50 high with spacing 4 give posY 162 and
			// a header height of 158.
			header.height.set(posY - spacing);
			header.width.set(tabSize);
			body.marginLeft = tabSize;
		} else if (direction == Direction.RightToLeft) {
			header.y.top(0);
			header.x.right(0);
			header.height.set(posY - spacing);
			header.width.set(tabSize);
			body.marginRight = tabSize;
		} else if (direction == Direction.BottomToTop) {
			header.y.bottom(0);
			header.x.left(0);
			header.height.set(tabSize);
			header.width.set(posX - spacing);
			body.marginBottom = tabSize;
		} else {
			header.y.top(0);
			header.x.left(0);
			header.height.set(tabSize);
			header.width.set(posX - spacing);
			body.marginTop = tabSize;
		}
		invalidate();
	}
}
