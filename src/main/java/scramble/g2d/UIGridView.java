/*
 * Lays out collection items as square cells in rows of a fixed column count. It starts a new row
 * at each group header and sets its own height to fit the rows.
 */
package scramble.g2d;

public abstract class UIGridView<T> extends UICollectionView<T> {

	private int columns = 3;

	public UIGridView() {
		columns = 3;
	}

	public UIGridView(int columns) {
		this.columns = columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	@Override
	protected void layout() {
		float posX = 0, posY = 0;
		int col = 0;
		float lastHeight = 0;
		
		float gridSize = width.value / columns;

		for (UICollectionViewItem<T> viewItem : viewItems) {
			if (viewItem.isGroupHeader()) {
				posX = 0;
				posY += lastHeight;
				col = columns;
			}
			UIControl ctrl = viewItem.getUIControl();
			ctrl.x.set(posX, Position.LEFT);
			ctrl.y.set(posY, Position.TOP);
			ctrl.setSize(gridSize, gridSize);
			posX += ctrl.width.value;
			col++;
			if (col >= columns) {
				col = 0;
				posX = 0;
				posY += ctrl.height.value;
				lastHeight = 0;
			} else {
				lastHeight = ctrl.height.value;
			}
		}
		if (col < columns) {
			posY += lastHeight;
		}
		height.set(posY);
		invalidate();
	}
}
