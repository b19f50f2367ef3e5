/*
 * Base class of callbacks for touch, drag, drop, long-press, key and show events; every method
 * does nothing except that both key methods return false, so a subclass overrides only the events
 * it needs.
 */
package scramble.g2d;

/**
 * UIListener is notified of ui events.
 */
public abstract class UIListener {

    public void onDrop(UIControl draggable, float x, float y, int pointer) {
    }

    public void onTouchDown(UIControl sender, float x, float y, int pointer) {
    }

    public void onTouchUp(UIControl sender, float x, float y, int pointer) {
    }

    public void onTap(UIControl sender, float x, float y, int pointer) {
    }

    public void onDrag(UIControl sender, float x, float y, int pointer) {
    }

    public void onLongPress(UIControl sender, int pointer) {
    }

    public boolean onKeyEnter(UIControl sender) {
        return false;
    }

    public boolean onKeyPressed(UIControl sender, int keycode) {
        return false;
    }

    public void onShow(UIControl sender) {
    }
}
