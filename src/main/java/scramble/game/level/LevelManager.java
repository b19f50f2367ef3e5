/*
 * Keeps the pack and level catalogue, the player's current position and the furthest unlocked
 * position, and derives a score from them. initialize must run before loadPackList and
 * loadLevelList, because both set unlocked flags from the saved frontier it reads. Each pack's
 * levels are decrypted on demand and cached. When incrementLevel moves past the frontier,
 * unlockLevel advances the frontier, updates the cached flags and saves progress.
 */
package scramble.game.level;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.assets.Assets;
import scramble.exception.DeviceException;
import scramble.i18n.Translate;

public class LevelManager {

    private int currentPackIndex;
    private int currentLevelIndex;
    private int unlockedPackIndex;
    private int unlockedLevelIndex;

    /**
     * Both comparators order by ascending index and return 0 for equal indices.
     */
    private final Comparator<PackInfo> packComparator = new Comparator<PackInfo>() {
        @Override
        public int compare(PackInfo o1, PackInfo o2) {
            return(o1.index == o2.index ? 0 : o1.index > o2.index ? 1 : -1);
        }
    };

    private final Comparator<LevelInfo> levelComparator = new Comparator<LevelInfo>() {
        @Override
        public int compare(LevelInfo o1, LevelInfo o2) {
            return(o1.index == o2.index ? 0 : o1.index > o2.index ? 1 : -1);
        }
    };

    private Map<Integer, PackInfo> packMap = new HashMap<Integer, PackInfo>();
    /**
     * Maps a pack index to a map of level index to LevelInfo; a missing pack key means its levels
     * were never loaded or failed to decrypt.
     */
    private Map<Integer, Map<Integer, LevelInfo>> packLevelMap = new HashMap<Integer, Map<Integer, LevelInfo>>();

    public void initialize() {
        unlockedPackIndex = C.loadSaveManager.getUnlockedPackIndex();
        unlockedLevelIndex = C.loadSaveManager.getUnlockedLevelIndex();
    }

    /**
     * Sums the full points of each pack from 1 below the unlocked pack, plus per-level points for
     * the unlocked pack; packs missing from packMap add nothing. Example: unlocked pack 3 level 4,
     * packs 1 and 2 worth 100 and 200, and pack 3 worth 90 over 10 levels gives 300 + 4*9 = 336.
     */
    public int calculateScore() {
        int score = 0;

        // Complete packs are the packs before the unlocked pack
        for(int pack = 1; pack < unlockedPackIndex; pack++) {
            if (packMap.containsKey(pack)) {
                score += packMap.get(pack).points;
            }
        }

        // Incomplete pack
        if (packMap.containsKey(unlockedPackIndex)) {
            PackInfo packInfo = packMap.get(unlockedPackIndex);
            // Integer division truncates, e.g. 100 points over 30 levels gives 3 per level; a
            // levelCount of 0 throws ArithmeticException.
            int pointsPerLevel = packInfo.points / packInfo.levelCount;

            score += unlockedLevelIndex * pointsPerLevel; // points for all levels up to the unlocked one
        }

        return score;
    }

    // Pack
    public void setCurrentPackIndex(int currentPackIndex) { this.currentPackIndex = currentPackIndex; }
    public int getCurrentPackIndex() { return currentPackIndex; }

    // Level
    public void setCurrentLevelIndex(int currentLevelIndex) { this.currentLevelIndex = currentLevelIndex; }
    public int getCurrentLevelIndex() { return currentLevelIndex; }

    // Unlocked information
    public int getUnlockedPackIndex() { return unlockedPackIndex; }
    public int getUnlockedLevelIndex() { return unlockedLevelIndex; }

    /**
     * Moves to the next level of the current pack, otherwise to level 1 of the next pack, and
     * returns false with nothing changed when neither exists. The current pack's levels must
     * already be loaded, or packLevelMap.get returns null here.
     */
    public boolean incrementLevel() {
        boolean success = false;

        // If next level is in current pack
        if (packLevelMap.get(currentPackIndex).containsKey(currentLevelIndex + 1)) {
            currentLevelIndex++;
            success = true;
        }
        // If a next pack exists
        else if (packMap.containsKey(currentPackIndex + 1)) {
            currentPackIndex++;
            currentLevelIndex = 1;
            success = true;
        }

        // If we have advanced further in the game
        if (success && (currentPackIndex > unlockedPackIndex || (currentPackIndex == unlockedPackIndex && currentLevelIndex > unlockedLevelIndex))) {
            success &= unlockLevel(currentPackIndex, currentLevelIndex);
        }

        return success;
    }

    /**
     * Builds a new list sorted by index on each call; reordering it leaves packMap alone, but the
     * PackInfo objects are shared.
     */
    public ArrayList<PackInfo> getPackList() {
        ArrayList<PackInfo> packList = new ArrayList<PackInfo>(packMap.values());
        Collections.sort(packList, packComparator);
        return packList;
    }

    /**
     * Returns null, not an empty list, for a pack whose levels are not loaded.
     */
    public ArrayList<LevelInfo> getLevelList(int packIndex) {
        ArrayList<LevelInfo> levelList = null;

        if (packLevelMap.containsKey(packIndex)) {
            levelList = new ArrayList<LevelInfo>(packLevelMap.get(packIndex).values());
            Collections.sort(levelList, levelComparator);
        }

        return levelList;
    }

    public PackInfo getCurrentPackInfo() {
        return getPackInfo(currentPackIndex);
    }

    public LevelInfo getCurrentLevelInfo() {
        return getLevelInfo(currentPackIndex, currentLevelIndex);
    }

    public PackInfo getPackInfo(int packIndex) {
        return packMap.containsKey(packIndex) ? packMap.get(packIndex) : null;
    }

    public LevelInfo getLevelInfo(int packIndex, int levelIndex) {
        LevelInfo info = null;

        if (packLevelMap.containsKey(packIndex)) {
            Map<Integer, LevelInfo> levelInfoMap = packLevelMap.get(packIndex);
            if (levelInfoMap.containsKey(levelIndex)) {
                info = levelInfoMap.get(levelIndex);
            }
        }

        return info;
    }

    public void loadPackList() {
        FileHandle packListFile = C.getLevelDefinitionFile("packs.json");
        JsonReader jsonReader = new JsonReader();
        JsonValue packListJson = jsonReader.parse(packListFile).get("packs");

        for (JsonValue packInfoJson: packListJson) {
            Integer packIndex = packInfoJson.getInt("index");

            // Packs already in the map are skipped, so a reload keeps the existing PackInfo
            // objects, and a duplicate index in the file keeps its first entry.
            if (!packMap.containsKey(packIndex)) {
                String name = packInfoJson.getString("name");
                packInfoJson.getString("icon");
                int size = packInfoJson.getInt("size");
                int points = packInfoJson.getInt("points");
                int levelCount = packInfoJson.getInt("levelCount");
                Drawable iconDrawable = Assets.hud.getPackAvatar(packIndex);
                // Every pack up to and including the saved unlocked pack starts unlocked.
                boolean unlocked = packIndex <= unlockedPackIndex;
                PackInfo packInfo = new PackInfo(iconDrawable, name, packIndex, size, points, levelCount, unlocked);
                packMap.put(packIndex, packInfo);
            }
        }
    }

    /**
     * Loads each pack only once; the file name is built from the index, e.g. pack_3, and the file
     * is decrypted before parsing.
     */
    public void loadLevelList(int packIndex) {
        if (!packLevelMap.containsKey(packIndex)) {

            FileHandle levelListFile = C.getLevelDefinitionFile("pack_" + packIndex);

            String levelListFileContentJsonStr;

            try {
                levelListFileContentJsonStr = C.fileCipher.decryptFile(levelListFile);
            }
            catch (Exception e) {
                // On failure the user sees a translated error, a critical analytics event carries
                // the stack trace, and nothing is cached, so a later call tries again.
                C.appEvents.onUnhandledError(new DeviceException(Translate.translate("Error.UnableToReadLevel")));
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                AnalyticsManager.event("D.DecryptLevelError", Criticality.CRITICAL, "error", errors.toString());
                return;
            }

            JsonReader jsonReader = new JsonReader();
            JsonValue levelDefinitionJson = jsonReader.parse(levelListFileContentJsonStr);

            Map<Integer, LevelInfo> levelInfoMap = new HashMap<Integer, LevelInfo>();

            JsonValue levelListJson = levelDefinitionJson.get("levels");
            for(JsonValue levelInfoJson: levelListJson) {

                Integer levelIndex = levelInfoJson.getInt("index");

                String gridString = levelInfoJson.getString("grid").toUpperCase();
                String solutionString = levelInfoJson.getString("solution").toUpperCase();
                int size = levelInfoJson.getInt("size");

                // Example with the frontier at pack 2 level 5: all of pack 1, levels 1 to 5 of
                // pack 2, and none of pack 3 are unlocked.
                boolean unlocked = packIndex < unlockedPackIndex || (packIndex == unlockedPackIndex && levelIndex <= unlockedLevelIndex);

                LevelInfo levelInfo = new LevelInfo(gridString, solutionString, levelIndex, size, unlocked);
                levelInfoMap.put(levelIndex, levelInfo);
            }

            packLevelMap.put(packIndex, levelInfoMap);
        }
    }

    // PRIVATE METHODS
    private boolean unlockLevel(int packIndex, int levelIndex) {

        // Only moves the frontier forward: a pack below it, or the same pack with a level at or
        // below it, is rejected.
        if (unlockedPackIndex > packIndex) {
            return false;
        }

        if (unlockedPackIndex == packIndex && unlockedLevelIndex >= levelIndex) {
            return false;
        }

        if (!packMap.containsKey(packIndex))
        {
            // Trying to unlock a pack that does not exist
            return false;
        }
        if (!packLevelMap.containsKey(packIndex))
        {
            // The target pack's levels may not be loaded yet, e.g. when unlocking level 1 of a new
            // pack.
            loadLevelList(packIndex);
        }

        if (!packLevelMap.containsKey(packIndex) || !packLevelMap.get(packIndex).containsKey(levelIndex))
        {
            // The pack could not be read, or it does not contain the level
            return false;
        }

        unlockedPackIndex = packIndex;
        unlockedLevelIndex = levelIndex;
        // The flags are set on the cached objects, so lists already handed out show the unlock
        // without a reload.
        packMap.get(packIndex).unlocked = true;
        packLevelMap.get(packIndex).get(levelIndex).unlocked = true;

        // Saved only after a successful unlock has changed the in-memory state.
        C.loadSaveManager.saveProgress(unlockedPackIndex, unlockedLevelIndex);

        return true;
    }

}
