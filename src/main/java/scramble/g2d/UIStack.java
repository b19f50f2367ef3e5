/*
 * Places visible children one after another from the top-left and sets its own width or height to
 * the total minus the trailing spacing; hidden children take no space.
 */
package scramble.g2d;

/**
 * A stack with children controls either aligned vertical or horizontal.
 */
public class UIStack extends UIGroup {

    public Orientation orientation = Orientation.Vertical;
    public float spacing = 5;

    @Override
    public <T extends UIControl> T add(T control) {
        // Layout runs on each add; later changes to visibility or size need an explicit layout
        // call.
        T added = super.add(control);
        layout();
        return added;
    }

    public void layout() {
        float posX = 0;
        float posY = 0;
        for (UIControl ctrl : children) {
            if (ctrl.visible) {
                if (orientation == Orientation.Horizontal) {
                    ctrl.x.set(posX, Position.LEFT);
                    // Horizontal steps include left and right margins, but vertical steps do not.
                    posX += ctrl.width.value + spacing + ctrl.marginLeft + ctrl.marginRight;
                } else {
                    ctrl.y.set(posY, Position.TOP);
                    posY += ctrl.height.value + spacing;
                }
            }
        }

        if (orientation == Orientation.Horizontal) {
            width.set(posX - spacing);
        } else {
            height.set(posY - spacing);
        }
        invalidate();
    }
}
