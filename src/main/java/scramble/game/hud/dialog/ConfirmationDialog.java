/*
 * Shows a message with a single confirm button; open sets the text and a callback, and a tap on
 * the button runs that callback and then closes the dialog. The overridden close clears the
 * callback. DialogHud's header tap also calls close, so dismissing the dialog by the header never
 * runs the callback.
 */
package scramble.game.hud.dialog;

import scramble.assets.Assets;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIGroup;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.i18n.Translate;

public class ConfirmationDialog extends DialogHud {

    private final UILabel messageLabel;
    private final UIButton yesButton;
    private Runnable action;

    public ConfirmationDialog() {
        super("");

        visible = false;
        height.set(200);
        width.set(300);
        x.center();
        y.center();

        header.setIcon(Assets.hud.puzzleSlotUp);

        // Body
        {
            UIGroup innerGroup = body.add(new UIGroup());
            innerGroup.margin(30);

            messageLabel = innerGroup.add(new UILabel("", Assets.font.light2, true));
            messageLabel.marginBottom = 95;
            messageLabel.wrap = true;
            messageLabel.color(0, 0, 0);

            yesButton = innerGroup.add(new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown));
            yesButton.add(new UILabel(Translate.translate("Button.Confirm.OK"), Assets.font.normal, true));
            yesButton.x.center();
            yesButton.setSize(120, 50);
            yesButton.listener = new UIListener() {
                @Override
                public void onTap(UIControl sender, float x, float y, int pointer) {
                    // Runs the callback before close, since close sets action to null; swapping
                    // the two lines would skip it.
                    if (action != null) action.run();
                    ConfirmationDialog.this.close();
                }
            };
        }
    }

    /**
     * Each call replaces both the shown text and the callback from the previous call.
     */
    public void open(String message, Runnable action) {
        messageLabel.setText(message);
        this.action = action;
        super.open();
    }

    @Override
    public void close() {
        super.close();
        action = null;
    }
}
