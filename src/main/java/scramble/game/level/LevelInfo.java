/*
 * Mutable holder for one level: grid and solution text uppercased at load, index within its pack,
 * size, and an unlocked flag that LevelManager sets.
 */
package scramble.game.level;

public class LevelInfo {

    public String gridString;
    public String solutionString;

    public int index;
    public int size;

    public boolean unlocked;

    public LevelInfo(String gridString, String solutionString, int index, int size, boolean unlocked) {
        this.gridString = gridString;
        this.solutionString = solutionString;

        this.index = index;
        this.size = size;
        this.unlocked = unlocked;
    }
}
