/*
 * List view for items of any type, whose view items all come from the subclass's
 * createVariableViewItem.
 */
package scramble.g2d;

public abstract class UIVariableListView extends UIListView<Object> {

	@Override
	protected UICollectionViewItem<Object> createViewItem(Object item) {
		return createVariableViewItem(item);
	}

	protected abstract UICollectionViewItem createVariableViewItem(Object item);
}
