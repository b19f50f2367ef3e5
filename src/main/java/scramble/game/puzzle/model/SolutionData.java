/*
 * Stores a level's solution words as token lists and indexes them by a signature that joins each
 * token's text. A player's slot sequence is checked by signature lookup and then token by token. A
 * matched signature is remembered, so the same word is not accepted twice. load replaces the
 * previous words and clears the identified words.
 */
package scramble.game.puzzle.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.game.puzzle.generator.container.Token;

/**
 * This class keeps track of the solution words in a puzzle level.
 */
public class SolutionData {

	// word list is a list of lists.
	// word means a list of tokens.
	private ArrayList<ArrayList<Token>> wordList = new ArrayList<ArrayList<Token>>();
	private Map<String, List<Token>> wordMap = new HashMap<String, List<Token>>();
	private Set<String> identifiedWords = new HashSet<String>();

	public void load(ArrayList<ArrayList<Token>> wordList) {
		// Clearing first also empties the previously loaded list object, since wordList still
		// refers to it at this point.
		this.clear();
		this.wordList = wordList;
		for (ArrayList<Token> solution : wordList) {
			String signature = "";
			for (Token token : solution) {
				signature += token.toString();
			}
			// A duplicate signature is reported as an analytics event, and the later word replaces
			// the earlier one in the map, while wordList keeps both.
			if (this.wordMap.containsKey(signature)) {
				AnalyticsManager.event("D.DupSolution", Criticality.HIGH, "signature", signature);
			}
			this.wordMap.put(signature, solution);
		}
	}

	public void clear() {
		this.wordList.clear();
		this.wordMap.clear();
		this.identifiedWords.clear();
	}
	
	public ArrayList<ArrayList<Token>> getWordList() {
		return wordList;
	}

	public boolean hasIdentified(ArrayList<Token> word) {
		String signature = getWordSignature(word);
		return identifiedWords.contains(signature);
	}

	public boolean verifySlotSequence(Stack<PuzzleSlotData> slotDataSequence) {
		String signature = getWordSignature(slotDataSequence);
		if (this.identifiedWords.contains(signature)) {
			// Because the solution has been found before, further inspection is not needed.
			return false;
		} else if (!this.wordMap.containsKey(signature)) {
			return false;
		} else {
			List<Token> word = wordMap.get(signature);
			int numTokens = word.size();
			int numSlots = slotDataSequence.size();
			// Signatures join token text with no separator, so ["ab","c"] and ["a","bc"] share
			// "abc"; the count check and the per-token check reject such differing splits.
			if (numTokens != numSlots) {
				return false;
			}
			for (int i = 0; i < numTokens; i++) {
				Token solutionToken = word.get(i);
				Token slotToken = slotDataSequence.get(i).getToken();
				if (solutionToken == null || !solutionToken.equals(slotToken)) {
					return false;
				}
			}
			// After this, any sequence with the same signature returns false.
			identifiedWords.add(signature);
			return true;
		}
	}

	private String getWordSignature(ArrayList<Token> word) {
		String signature = "";
		for (Token token : word) {
			signature += token.toString();
		}
		return signature;
	}
	
	private String getWordSignature(Stack<PuzzleSlotData> slotSequence) {
		String signature = "";
		for (PuzzleSlotData slot : slotSequence) {
			signature += slot.getToken().toString();
		}
		return signature;
	}
	
}
