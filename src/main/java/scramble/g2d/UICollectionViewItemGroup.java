/*
 * Serves as a collection item view that is itself a group, so subclasses can place several child
 * controls for one item.
 */
package scramble.g2d;

public class UICollectionViewItemGroup<Item> extends UIGroup implements UICollectionViewItem<Item> {
	public Item item;
	protected UICollectionView<Item> owner;
	private boolean groupHeader;
	
	@Override
	public void init(UICollectionView<Item> owner, Item item) {
		this.owner = owner;
		this.item = item;
		
		// init child gui stuff here
	}

	@Override
	public void refresh() {
		// set data here
	}

	@Override
	public Item getItem() {
		return item;
	}
	
	@Override
	public UICollectionView<Item> getOwner() {
		return owner;
	}
	
	@Override
	public UIControl getUIControl() {
		// The group itself is the control the collection adds.
		return this;
	}
	
	@Override
	public void setGroupHeader(boolean state) {
		groupHeader = state;
	}
	
	@Override
	public boolean isGroupHeader() {
		return groupHeader;
	}
	
	
}
