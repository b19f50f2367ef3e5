/*
 * Lets a collection view treat any control as the view of one data item, with init, refresh and
 * header marking.
 */
package scramble.g2d;

public interface UICollectionViewItem<Item> {
	public void init(UICollectionView<Item> owner, Item item);
	public void refresh();
	public Item getItem();
	public UIControl getUIControl();
	public UICollectionView<Item> getOwner();
	public boolean isGroupHeader();
	public void setGroupHeader(boolean state);
}
