/*
 * Title bar for dialogs: a 60-high group at the top holding a centred, wrapping title label inset
 * 80 on each side. Both the group and the label are scaled by resolution.invScale times
 * textureScale.
 */
package scramble.game.hud.dialog;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import scramble.assets.Assets;
import scramble.g2d.UIGroup;
import scramble.g2d.UILabel;

public class HeaderHud extends UIGroup {

    private UILabel label;

    public HeaderHud(String title) {
        height.set(60);
        y.top(0);

        scale = resolution.invScale * resolution.textureScale;

        label = add(new UILabel(title, Assets.font.normal));
        label.hAlignment = Align.center;
        label.width.fill();
        label.height.fill();
        label.marginLeft = 80;
        label.marginRight = 80;
        label.wrap = true;
        label.scale = resolution.invScale * resolution.textureScale;
    }

    /**
     * Shrinks the bar to 40 high with 40 insets; the label's text and scale are kept.
     */
    public void adjustToSmallHeader() {
        height.set(40);
        label.marginLeft = 40;
        label.marginRight = 40;
    }

    public void setTitle(String title) {
        label.setText(title);
    }

    public UILabel getLabel() {
        return label;
    }

    public void setIcon(Drawable drawable) {
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The label is invalidated too, so DialogHud's post-animation header.invalidate also
        // re-lays out the title.
        label.invalidate();
    }

}
