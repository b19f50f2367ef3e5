/*
 * Stacks the item controls from the top-left, along x when horizontal and along y otherwise, with
 * spacing between them. It then sizes the view to the total minus the trailing spacing, e.g. three
 * 10-high items with spacing 2 give 34.
 */
package scramble.g2d;

public abstract class UIListView<T> extends UICollectionView<T> {

    public boolean horizontal;
    public float spacing = 0;

    @Override
    protected void layout() {
        float posX = 0;
        float posY = 0;
        for (UICollectionViewItem<T> viewItem : viewItems) {
            UIControl ctrl = viewItem.getUIControl();
            ctrl.x.set(posX, Position.LEFT);
            ctrl.y.set(posY, Position.TOP);
            if (horizontal) {
                posX += ctrl.width.value + spacing;
            } else {
                posY += ctrl.height.value + spacing;
            }
        }

        if (horizontal) {
            width.set(posX - spacing);
        } else {
            height.set(posY - spacing);
        }
        invalidate();
    }
}
