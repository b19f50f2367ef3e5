/*
 * Turns a list of data items into child view controls: subclasses create a view per item and
 * arrange the views in layout().
 */
package scramble.g2d;

import java.util.ArrayList;
import java.util.List;

public abstract class UICollectionView<T> extends UIGroup {
	public List<T> items;
	public T selected;
	protected final List<UICollectionViewItem<T>> viewItems = new ArrayList<UICollectionViewItem<T>>();
	
	public void setItems(List<T> items) {
		this.items = items;
		viewItems.clear();
		// Both lists are emptied first, so calling setItems again rebuilds the views instead of
		// appending to them.
		clear(); // remove all elements and views
		
		// add items
		for(T i : items) {
			addItem(i);
		}
		
		layout();
	}
	
	private void addItem(T item) {
		UICollectionViewItem<T> view = createViewItem(item);
		// A null view skips the item, so viewItems can hold fewer entries than items.
		if(view != null) {
			view.init(this, item);
			viewItems.add(view);
			add(view.getUIControl()); // always add the UIControl!
			view.refresh();
		}
	}
	
	public final void refreshLayout() {
		layout();
	}
	
	/**
	 * Re-pushes item data into the existing views without rebuilding them or running layout.
	 */
	public void refreshContent() {
		for(UICollectionViewItem<T> v : viewItems) {
			v.refresh();
		}
	}

	public List<UICollectionViewItem<T>> getViewItems() {
		return viewItems;
	}

	protected abstract void layout();
	protected abstract UICollectionViewItem<T> createViewItem(T item);
}
