/*
 * Tutorial dialog showing a translated hint, a 3 by 3 grid of letter tiles with a swipe arrow, and
 * an OK button. Unlike ConfirmationDialog, it adds its children to the dialog itself rather than
 * to body, and its message is fixed at construction. open stores a callback, and the OK tap runs
 * it and then closes. close clears the callback, so dismissing by the header skips it.
 */
package scramble.game.hud.dialog;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import scramble.assets.Assets;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.i18n.Translate;

public class TipsDialog extends DialogHud {

    private final UILabel messageLabel;
    private final UIButton yesButton;
    private Runnable action;

    public TipsDialog() {
        super("");

        visible = false;
        height.set(400);
        width.set(300);
        x.center();
        y.center();

            messageLabel = add(new UILabel(Translate.translate("GameScreen.Tips.SwipeBuildWord"), Assets.font.light2));
            messageLabel.marginBottom = 95;
            messageLabel.wrap = true;
            messageLabel.color(0, 0, 0);
            messageLabel.hAlignment = Align.center;
            messageLabel.y.top(100);

            UIGroup tileGroup = add(new UIGroup());
            tileGroup.x.center();
            tileGroup.y.center();
            tileGroup.setSize(180, 180);

            // Row-major order: tile (x, y) takes letters[y*3+x], so x 2, y 1 gives index 5, which
            // is M.
            String[] letters = {"T", "L", "P",
                                "S", "O", "M",
                                "E", "T", "O"};

            // Inside these loops x and y are the int counters, not the dialog's own position
            // fields used above.
            for(int y = 0; y < 3; ++y) {
                for(int x = 0; x < 3; ++x) {
                    String letter = letters[y*3+x];

                    // Tiles are 60 apart, so the three columns and rows span 180, matching
                    // tileGroup's size.
                    float posX = x * 60;
                    float posY = y * 60;

                    // Label
                    UILabel numberLabel = new UILabel(letter, Assets.font.normal);
                    numberLabel.hAlignment = Align.center;
                    numberLabel.y.center();
                    numberLabel.color(0, 0, 0);

                    // Image
                    Drawable drawable = x == y ? Assets.hud.puzzleSlotDown : Assets.hud.puzzleSlotUp;
                    UIImage slot = tileGroup.add(new UIImage(drawable));
                    slot.add(numberLabel);
                    slot.setSize(60, 60);
                    // Offsets run from the group's left and top, so row 0 is the top row.
                    slot.x.left(posX);
                    slot.y.top(posY);
                }
            }

            UIImage swipeArrow = tileGroup.add(new UIImage(Assets.hud.swipeArrow));
            swipeArrow.x.left(-10);
            swipeArrow.y.top(6);


            yesButton = add(new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown));
            yesButton.add(new UILabel(Translate.translate("Button.Confirm.OK"), Assets.font.normal, true));
            yesButton.x.center();
            yesButton.y.bottom(20);
            yesButton.setSize(120, 50);
            yesButton.listener = new UIListener() {
                @Override
                public void onTap(UIControl sender, float x, float y, int pointer) {
                    // Runs before close, because close sets action to null.
                    if (action != null) action.run();
                    TipsDialog.this.close();
                }
            };
    }

    public void open(Runnable action) {
        this.action = action;
        super.open();
    }

    @Override
    public void close() {
        super.close();
        action = null;
    }
}
