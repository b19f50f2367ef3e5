/*
 * Mutable record for one pack from the pack list: icon, name, index, size, total points, level
 * count and unlocked flag. LevelManager's score splits points evenly over levelCount, and its
 * unlockLevel sets the unlocked flag.
 */
package scramble.game.level;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PackInfo {

    public Drawable iconDrawable;
    public String name;
    public int index;
    public int size;
    public int points;
    public int levelCount;
    public boolean unlocked;

    public PackInfo(Drawable iconDrawable, String name, int index, int size, int points, int levelCount, boolean unlocked) {
        this.iconDrawable = iconDrawable;
        this.name = name;
        this.index = index;
        this.size = size;
        this.points = points;
        this.levelCount = levelCount;
        this.unlocked = unlocked;
    }
}
