/*
 * Keeps one static stack of screens so the game can move forward to a new screen and back to the
 * one beneath it, setting each on the running libGDX Game and reporting the move.
 */
package scramble.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Disposable;

import java.util.Stack;

import scramble.C;
import scramble.utils.BaseScreen;

public class GameContext implements Disposable
{
    private static Stack<BaseScreen> screenStack = new Stack<BaseScreen>();

    public static void pushScreen(BaseScreen nextScreen)
    {
        screenStack.push(nextScreen);
        navigate(nextScreen);
    }

    public static void popScreen()
    {
        // Pops only when at least two screens are stacked, so the bottom screen is never removed
        // or disposed; with one or none this call does nothing.
        if (screenStack.size() >= 2)
        {
            // dispose the current screen
            BaseScreen currentScreen = screenStack.pop();
            currentScreen.dispose();

            // navigate to the previous screen
            BaseScreen previousScreen = screenStack.lastElement();
            navigate(previousScreen);
        }
    }

    @Override
    public void dispose()
    {
    }

    private static void navigate(BaseScreen screen)
    {
        Game app = (Game)Gdx.app.getApplicationListener();
        Screen previous = app.getScreen();
        app.setScreen(screen);
        C.appEvents.onNavigate(previous, screen);
    }
}
