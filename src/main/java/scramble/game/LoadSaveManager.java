/*
 * Saves and loads player progress and per-word hint counts in a libGDX Preferences store as JSON
 * text, which becomes hex-encoded ciphertext when useCrypt is on. Progress is one entry holding
 * the unlocked pack and level indexes together. Hint counts get one entry per pack and level,
 * mapping each word index to its count. Reads that fail to decrypt fall back to defaults instead
 * of throwing.
 */
package scramble.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import scramble.utils.crypt.Crypt;
import scramble.utils.crypt.MCrypt;

public class LoadSaveManager
{
	private static String STORAGE_FILE = "scramble.saved";
	private static String PROGRESS = "progress";
	private static String UNLOCKED_PACK_INDEX = "unlockedPackIndex";
	private static String UNLOCKED_LEVEL_INDEX = "unlockedLevelIndex";
    private static String HINT = "hint";

    public static boolean useCrypt = true;
    private static Crypt crypt;

    static
    {
        crypt = new MCrypt();
    }

    /**
     * Returns true only once the JSON has been encrypted and flushed. An encryption failure
     * returns false without touching storage. Both indexes are written together, so each save
     * replaces both.
     */
    public boolean saveProgress(int unlockedPackIndex, int unlockedLevelIndex)
	{
		boolean saved = false;
		Json json = new Json();
		HashMap<String,Integer> progressMap = new HashMap<String, Integer>();

        progressMap.put(UNLOCKED_PACK_INDEX, unlockedPackIndex);
        progressMap.put(UNLOCKED_LEVEL_INDEX, unlockedLevelIndex);
        String progress = json.toJson(progressMap);
        if (progress != null && progress.length() != 0)
        {
            String progressEncrypted;
            try
            {
                progressEncrypted = encrypt(progress);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return saved;
            }

            Preferences preferences = Gdx.app.getPreferences(STORAGE_FILE);
            preferences.putString(PROGRESS, progressEncrypted);
            preferences.flush();
            saved = true;
        }

        return saved;

	}

	public int getUnlockedPackIndex()
	{
		return getUnlockedIndex(UNLOCKED_PACK_INDEX);
	}

	public int getUnlockedLevelIndex()
	{
		return getUnlockedIndex(UNLOCKED_LEVEL_INDEX);
	}

	/**
	 * Returns 0 when the level has no entry, decryption throws, the stored pack or level index
	 * differs from the arguments, or the word has no count. For example, pack 2 and level 5 read
	 * the key "hint.2.5".
	 */
	public int getHintsAlreadyShownForWord(Integer packIndex, Integer levelIndex, Integer wordIndex)
    {
        int hintsShown = 0;
        Preferences preferences = Gdx.app.getPreferences(STORAGE_FILE);

        String key = HINT + "." + packIndex + "." + levelIndex;
        String levelHintStrEncrypted = preferences.getString(key);
        if (levelHintStrEncrypted != null && levelHintStrEncrypted.length() != 0)
        {
            String levelHintStr;
            try
            {
                levelHintStr = decrypt(levelHintStrEncrypted);
            }
            catch (Exception e)
            {
                return hintsShown;
            }

            JsonReader jsonReader = new JsonReader();
            JsonValue levelHintJson = jsonReader.parse(levelHintStr);
            if (    levelHintJson.has("packIndex") && levelHintJson.getInt("packIndex") == packIndex &&
                    levelHintJson.has("levelIndex") && levelHintJson.getInt("levelIndex") == levelIndex &&
                    levelHintJson.has("levelHintsMap"))
            {
                JsonValue levelHintsMapJson = levelHintJson.get("levelHintsMap");
                // Word indexes are JSON field names, so the lookup uses the index as a string.
                if (levelHintsMapJson.has(Integer.toString(wordIndex)))
                {
                    hintsShown = levelHintsMapJson.getInt(Integer.toString(wordIndex));
                }
            }
        }

        return hintsShown;
    }

    /**
     * Stores this word's count beside the counts saved earlier for the level's other words.
     */
    public boolean saveHintsAlreadyShownForWord(Integer packIndex, Integer levelIndex, Integer wordIndex, int numHintsShownForTheWord)
    {
        // prepare JSON string to be persisted
        Json json = new Json();
        LevelHint levelHint = new LevelHint();
        levelHint.packIndex = packIndex;
        levelHint.levelIndex = levelIndex;
        String key = HINT + "." + packIndex + "." + levelIndex;
        try
        {
            // Any failure here, such as no entry yet, unreadable ciphertext or JSON without
            // levelHintsMap, leaves the map empty, so the save then holds only this word's count.
            for (JsonValue count : new JsonReader().parse(decrypt(Gdx.app.getPreferences(STORAGE_FILE).getString(key))).get("levelHintsMap"))
            {
                // Field names are parsed back to integer word indexes so they can be merged with
                // the new count.
                levelHint.levelHintsMap.put(Integer.valueOf(count.name), count.asInt());
            }
        }
        catch (Exception e)
        {
            // nothing saved yet for this level
        }
        // Replaces any earlier count for the same word rather than adding to it.
        levelHint.levelHintsMap.put(wordIndex, numHintsShownForTheWord);

        String levelHintJsonStr = json.toJson(levelHint);

        // encrypt JSON string
        String levelHintsStrEncrypted = null;
        try
        {
            levelHintsStrEncrypted = encrypt(levelHintJsonStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Storage stays unchanged when encryption fails, so the previous counts for the level
            // remain.
            return false;
        }

        // persist it on a per pack and level basis
        Preferences preferences = Gdx.app.getPreferences(STORAGE_FILE);
        preferences.putString(key, levelHintsStrEncrypted);
        preferences.flush();

        return true;
    }

	/**
	 * Returns 1 when decryption throws or the requested key is absent from the saved progress.
	 */
	private int getUnlockedIndex(String key)
	{
        int index = 1;
        Preferences preferences = Gdx.app.getPreferences(STORAGE_FILE);
        String progressEncrypted = preferences.getString(PROGRESS);

        String progress;
        try
        {
            progress = decrypt(progressEncrypted);
        }
        catch (Exception e)
        {
            return index;
        }

        JsonReader jsonReader = new JsonReader();
        JsonValue progressJson = jsonReader.parse(progress);

        if (progressJson.has(key))
        {
            index= progressJson.get(key).getInt("value");
        }

        return index;
    }

    /**
     * Json writes these fields by name, and getHintsAlreadyShownForWord checks packIndex,
     * levelIndex and levelHintsMap by those same names.
     */
    private class LevelHint
    {
        public int levelIndex;
        public int packIndex;
        HashMap<Integer, Integer> levelHintsMap;
        LevelHint()
        {
            levelHintsMap = new HashMap<Integer, Integer>();
        }
    }

    private static String encrypt(String data) throws Exception
    {
        // Cipher bytes are turned into hex text so they fit in a preferences string. With useCrypt
        // off, the JSON is stored unchanged.
        return useCrypt ? MCrypt.bytesToHex(crypt.encrypt(data)) : data;
    }

    private static String decrypt(String data) throws Exception
    {
        // The decrypted bytes are decoded with the platform default charset.
        return useCrypt ? new String(crypt.decrypt(data)) : data;
    }
}
