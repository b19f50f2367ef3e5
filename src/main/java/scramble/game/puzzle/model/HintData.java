/*
 * Caches how many hints were shown for each word in maps nested by pack, then level, then word
 * index. A read that misses the cache loads the count from the save manager and stores it. A write
 * updates the cache and then persists through the same manager, so later reads return that count
 * without loading it again.
 */
package scramble.game.puzzle.model;

import java.util.HashMap;

import scramble.C;

public class HintData {
	
	// Hint counts are cached in memory so that saved state is read only once per word.
    private HashMap<Integer, HashMap<Integer, HashMap<Integer, Integer>>> hintMap = new HashMap<Integer, HashMap<Integer, HashMap<Integer, Integer>>>();
    
    public int getHintsAlreadyShownForWord(Integer packIndex, Integer levelIndex, Integer wordIndex) {
    	// check if the hint count is already in memory
    	if (!hintMap.containsKey(packIndex)) {
    		// Missing pack and level maps are created on demand, so the following get calls never
    		// return null.
    		hintMap.put(packIndex, new HashMap<Integer, HashMap<Integer, Integer>>());
    	}
    	HashMap<Integer, HashMap<Integer, Integer>> packHints = hintMap.get(packIndex);
    	if (!packHints.containsKey(levelIndex)) {
    		packHints.put(levelIndex, new HashMap<Integer, Integer>());
    	}
    	HashMap<Integer, Integer> levelHints = packHints.get(levelIndex);
    	if (!levelHints.containsKey(wordIndex)) {
    		// load from saved state
	    	int numHintShownForWord = C.loadSaveManager.getHintsAlreadyShownForWord(packIndex, levelIndex, wordIndex);
	    	levelHints.put(wordIndex, Integer.valueOf(numHintShownForWord));
    	}
		return levelHints.get(wordIndex).intValue();
    }
    
    public void saveHintsAlreadyShownForWord(Integer packIndex, Integer levelIndex, Integer wordIndex, int numHintsShownForTheWord) {
    	// add to map
    	if (!hintMap.containsKey(packIndex)) {
    		hintMap.put(packIndex, new HashMap<Integer, HashMap<Integer, Integer>>());
    	}
    	HashMap<Integer, HashMap<Integer, Integer>> packHints = hintMap.get(packIndex);
    	if (!packHints.containsKey(levelIndex)) {
    		packHints.put(levelIndex, new HashMap<Integer, Integer>());
    	}
    	HashMap<Integer, Integer> levelHints = packHints.get(levelIndex);
    	// The cache is written first and overwrites any earlier count for this word.
    	levelHints.put(wordIndex, Integer.valueOf(numHintsShownForTheWord));
    	// persist
    	C.loadSaveManager.saveHintsAlreadyShownForWord(packIndex, levelIndex, wordIndex, numHintsShownForTheWord);
    }
    
}
