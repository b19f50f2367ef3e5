/*
 * Shows a help screen whose only control is a centered back button that returns to the previous
 * screen. Each frame it draws the shared background and the stage.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import scramble.assets.Assets;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

public class HelpScreen extends BaseScreen {
    public HelpScreen() {
        // The constructor passes true to BaseScreen, while GameScreen passes false.
        super(true);
        UILabel backButtonLabel = new UILabel(Translate.translate("Button.Back"), Assets.font.light2);
        backButtonLabel.y.center();
        backButtonLabel.hAlignment = Align.center;
        
        UIButton backButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
        backButton.setSize(200f, 60f);
        backButton.x.center();
        backButton.y.bottom(20f);
        backButton.add(backButtonLabel);
        backButton.listener = new UIListener() {
            @Override
            public void onTap(UIControl sender, float x, float y, int pointer) {
                back();
            }
        };
        stage.add(backButton);
    }
    
    @Override
    public void show() {
        // The stage becomes the input processor before the base class's show runs.
        Gdx.input.setInputProcessor(stage);
        
        super.show();
    }
    
    @Override
    public void render(float deltaTime) {
        // The background is updated before the clear and stage draw, in the same order as the
        // other screens.
        super.updateBackground(deltaTime);
        
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        stage.render(deltaTime);
    }
    
    private void createMenu() {
    }
}
