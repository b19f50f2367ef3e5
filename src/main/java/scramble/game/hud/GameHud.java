/*
 * A UI group whose layoutChanged hook does nothing when called.
 */
package scramble.game.hud;

import scramble.g2d.UIGroup;

public class GameHud extends UIGroup
{
    public void layoutChanged()
    {
    }
}
