/*
 * Serves as a collection item view that is itself a button and shows as checked while its item is
 * the owner's selection.
 */
package scramble.g2d;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class UICollectionViewItemButton<Item> extends UIButton implements UICollectionViewItem<Item> {
	public Item item;
	protected UICollectionView<Item> owner;
	private boolean groupHeader;
	
	public UICollectionViewItemButton(Drawable region, Drawable down) {
		super(region, down);
	}
	
	@Override
	protected void act(float dt) {
		// Compares by reference, so only the exact selected object checks this button; init must
		// have run first, since owner is read here.
		checked = (owner.selected==this.item);
		super.act(dt);
	}

	@Override
	public void init(UICollectionView<Item> owner, Item item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void refresh() {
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
		// Returns itself, so the collection adds this button directly as its child.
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
