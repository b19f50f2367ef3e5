/*
 * Shows the pack list from C.levelManager as tappable rows in a bordered scroll panel, with a back
 * button at the bottom. The constructor loads the packs and builds a UIListView whose rows are
 * PackInfoItem instances. It wraps the list in a scroll view placed inside the panel image. show()
 * gives input to the stage and scrolls so the pack before the current one is at the top. Tapping
 * an unlocked row stores its index as the current pack and pushes a LevelChooserScreen, while
 * locked rows ignore touches and are drawn dimmed with a lock icon.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.assets.Assets;
import scramble.g2d.UIButton;
import scramble.g2d.UICollectionView;
import scramble.g2d.UICollectionViewItem;
import scramble.g2d.UICollectionViewItemButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListView;
import scramble.g2d.UIListener;
import scramble.g2d.UIScrollView;
import scramble.game.GameContext;
import scramble.game.level.PackInfo;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

public class PackChooserScreen extends BaseScreen {
	private final int SCROLL_VIEW_WIDTH = 380;
	/**
	 * The panel height fits three blocks of 160 plus a 5-unit border, giving 485.
	 */
	private final int SCROLL_VIEW_HEIGHT = 3*160 + 5;
	/**
	 * Each row is one sixth of the inner height, so (485 - 5) / 6 = 80 in integer arithmetic.
	 */
	private final int SCROLL_ENTRY_HEIGHT = (SCROLL_VIEW_HEIGHT - 5/*border*/)/6;

	private UIListView<PackInfo> listView;
	private UIScrollView scrollView;

	public PackChooserScreen() {
		super(true);

		C.levelManager.loadPackList();
		ArrayList<PackInfo> packs = C.levelManager.getPackList();

		listView = new UIListView<PackInfo>() {
			@Override
			protected UICollectionViewItem<PackInfo> createViewItem(PackInfo item) {
				// Every row starts as an empty PackInfoItem whatever the item is, and init fills
				// it with the pack's data.
				return new PackInfoItem();
			}
		};
		listView.setItems(packs);

		scrollView = new UIScrollView(listView);
		// The scroll view is 6 units narrower and shorter than the panel so the panel's border
		// stays visible around it.
		scrollView.width.set(SCROLL_VIEW_WIDTH - 6f); //plus border
		scrollView.x.center();
		scrollView.y.top(3);
		scrollView.height.set(SCROLL_VIEW_HEIGHT - 6f); // plus border

		UIImage scrollPanel = stage.add(new UIImage(Assets.hud.panelScroll));
		scrollPanel.width.set(SCROLL_VIEW_WIDTH);
		scrollPanel.height.set(SCROLL_VIEW_HEIGHT);
		scrollPanel.x.center();
		scrollPanel.y.top(170);
		scrollPanel.add(scrollView);
		stage.add(scrollPanel);

		UILabel backButtonLabel = new UILabel(Translate.translate("Button.Back"), Assets.font.normal);
		backButtonLabel.y.center();
		backButtonLabel.hAlignment = Align.center;

		UIButton backButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
		backButton.setSize(200, 60);
		backButton.x.center();
		backButton.y.bottom(10);
		backButton.add(backButtonLabel);
		backButton.listener = new UIListener() {
			@Override
			public void onTap(UIControl sender, float x, float y, int pointer) {
				back();
			}
		};
		stage.add(backButton);
	}
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		super.show();
		
		// scroll so that the pack before the current one stays visible at the top
		float scrollEntryActualHeight = SCROLL_ENTRY_HEIGHT / C.resolution.invScale;
		scrollView.scrollToVertically((C.levelManager.getCurrentPackIndex() -1 ) * scrollEntryActualHeight);
		
		AnalyticsManager.event("Screen.PackChooser", Criticality.NORMAL);
	}
	

	@Override
	public void render(float dt) {
		super.updateBackground(dt);

		Gdx.gl.glClearColor(0, 0, 0, 0); //Verwendet RGBA werte (Rot Green Blue Alpha-Wert)
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.render(dt);
	}

	/**
	 * A list row for one PackInfo whose item is set by init. Its lock state is re-read every frame
	 * in act, so the row follows changes to item.unlocked without being initialised again.
	 */
	private class PackInfoItem extends UICollectionViewItemButton<PackInfo> {
		private final UIImage icon;
		private final UILabel nameLabel;
		private final UILabel statsLabel;
		private final UIImage lockIcon, unlockIcon;

		public PackInfoItem() {
			super(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);

			listener = new UIListener() {
				@Override
				public void onTap(UIControl sender, float x, float y, int pointer) {
					// The tapped row's index becomes the current pack before the
					// LevelChooserScreen is constructed.
					int currentPackIndex = item.index;
					C.levelManager.setCurrentPackIndex(currentPackIndex); //muss bei packchooserscreen der gewählte index gesetzt werden
					GameContext.pushScreen(new LevelChooserScreen());
				}
			};

			height.set(SCROLL_ENTRY_HEIGHT);
			width.set(SCROLL_VIEW_WIDTH);

			icon = add(new UIImage());
			icon.setSize(50, 50);
			icon.y.center();
			icon.x.left(10);

			nameLabel = add(new UILabel("", Assets.font.normal));
			// Both labels start 30 units right of the 50-wide icon, at x = 80, with the name 30
			// above the bottom and the stats 10 above it.
			nameLabel.x.left(icon.width.value + 30);
			nameLabel.y.bottom(30);

			statsLabel = add(new UILabel("", Assets.font.light2));
			statsLabel.x.left(icon.width.value + 30);
			statsLabel.y.bottom(10);

			lockIcon = add(new UIImage(Assets.hud.levelLocked));
			lockIcon.setSize(30, 30);
			lockIcon.y.center();
			// The lock and unlock icons share the same spot, and updateLockingStatus makes exactly
			// one of them visible.
			lockIcon.x.right(30);

			unlockIcon = add(new UIImage(Assets.hud.levelUnlocked));
			unlockIcon.setSize(30, 30);
			unlockIcon.y.center();
			unlockIcon.x.right(30);
		}

		@Override
		public void init(UICollectionView<PackInfo> owner, PackInfo item) {
			super.init(owner, item);
			icon.drawable = item.iconDrawable;
			nameLabel.setText(item.name);
			// The pack size is passed twice as format arguments, followed by the points.
			statsLabel.setText(Translate.translateFormat("PackChooserScreen.Stats",
					item.size, item.size, item.points));

			updateLockingStatus();
			refresh();
		}

		@Override
		protected void act(float dt) {
			super.act(dt);
			updateLockingStatus();
		}
		
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// For a locked pack the base button handling is skipped and the touch is reported as
			// not handled, in both touchDown and touchUp.
			return item.unlocked ? super.touchDown(screenX, screenY, pointer, button) : false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {			
			return item.unlocked ? super.touchUp(screenX, screenY, pointer, button) : false;
		}
		@Override
		public void refresh() {
		}
		
		public void updateLockingStatus() {
			if (item.unlocked) {
				setActualOpacity(1f);
				unlockIcon.visible = true;
				lockIcon.visible = false;
			} else {
				// Locked rows are dimmed to 60% opacity.
				setActualOpacity(0.6f);
				unlockIcon.visible = false;
				lockIcon.visible = true;
			}
		}
	}


}
