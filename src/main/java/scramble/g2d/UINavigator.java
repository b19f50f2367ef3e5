package scramble.g2d;

import java.util.Stack;

/**
 * UINavigator holds a single container group that shows one control at a
 * time. Controls are kept in a history stack; the top one is shown.
 */
public class UINavigator extends UIGroup {

    private UIGroup container;
    private final Stack<UIControl> history = new Stack<UIControl>();

    public void go(UIControl next) {
        history.add(next);
        show(next);
    }

    /**
     * The first entry is never popped, so back() always leaves a control shown.
     */
    public void back() {
        if (history.size() > 1) {
            history.pop();
            show(history.peek());
        }
    }

    // Create container if needed.
    private void show(UIControl control) {
        // The container is created on the first show and reused after that. Clearing it keeps
        // exactly one control inside.
        if (container == null) {
            container = add(new UIGroup());
        } else {
            container.clear();
        }
        container.add(control);
    }
}
