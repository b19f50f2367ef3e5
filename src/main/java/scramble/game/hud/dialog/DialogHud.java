/*
 * Base for dialogs that slide into place: a background image, a header whose tap closes the
 * dialog, and a body group that subclasses fill. open centres a hidden dialog and animates it in,
 * and close moves it out by its own height and hides it once that animation ends. Both calls are
 * ignored while an animation is running.
 */
package scramble.game.hud.dialog;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import scramble.assets.Assets;
import scramble.g2d.UIControl;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UIListener;
import scramble.game.hud.HudConstants;

public class DialogHud extends UIGroup {

    private UIImage bg;
    protected HeaderHud header;
    protected UIGroup body;

    public DialogHud(String title) {
        this(title, Assets.hud.dialogDefault);
    }

    public DialogHud(String title, Drawable background) {
        setSize(300, 200);
        x.center();

        y.bottom(-height.value);
        allowDrop = true;
        touchable = true;
        visible = false;

        bg = add(new UIImage(background));
        header = add(new HeaderHud(title));
        header.touchable = true;
        header.listener = new UIListener() {
            @Override
            public void onTap(UIControl sender, float x, float y, int pointer) {
                DialogHud.this.close();
            }
        };

        body = add(new UIGroup());
        body.margin(10);
        // The top margin is scaled by resolution.invScale, while the 10 side margin set above is
        // not.
        body.marginTop = 55 * resolution.invScale;
    }

    public void open() {
        if (!isAnimating()) {
            // Only a hidden dialog is re-centred and animated; calling open on an already visible
            // one just keeps it visible.
            if (visible == false) {
                y.center();
                animate(HudConstants.AnimationTime, new Runnable() {
                    @Override
                    public void run() {
                        header.invalidate();
                    }
                });
            }

            visible = true;
        }
    }

    public void close() {
        // A close that arrives while the open animation still runs is dropped, not queued.
        if (visible && !isAnimating()) {
            y.top(-height.value);
            animate(HudConstants.AnimationTime, new Runnable() {
                @Override
                public void run() {
                    // Hidden only in the completion callback, so the slide-out stays drawn until
                    // it ends.
                    visible = false;
                }
            });
        }
    }

    public void setBackground(Drawable drawable) {
        bg.drawable = drawable;
    }

    public void setTitle(String title) {
        header.setTitle(title);
    }
}
