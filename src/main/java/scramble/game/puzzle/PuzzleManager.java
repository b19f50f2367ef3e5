/*
 * Coordinates one puzzle screen's input, checking and hints between the board view, the game
 * screen, the solution data and the hint counters. As the player drags, slots are pushed onto a
 * stack. check() copies them into slot data, asks SolutionData whether the path is valid, and then
 * accepts or rejects it through the board. Hint methods scan the word list in order and use
 * HintData's per-word count as the index of the next token to reveal. setBoard must run before any
 * method that uses the board or screen.
 */
package scramble.game.puzzle;

import java.util.ArrayList;
import java.util.Stack;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;
import scramble.game.puzzle.model.HintData;
import scramble.game.puzzle.model.PuzzleSlotData;
import scramble.game.puzzle.model.SolutionData;
import scramble.game.puzzle.view.Board;
import scramble.game.puzzle.view.PuzzleSlot;
import scramble.game.puzzle.view.SolutionSlot;
import scramble.screen.GameScreen;

public class PuzzleManager {
    private static final int MAX_MISUSE_COUNT = 2;
    private Board board;
    private GameScreen gameScreen;
    private SolutionData solutionData = new SolutionData();
    private HintData hintData = new HintData();

    // Keep track of slots that are touched during each drag
    private Stack<PuzzleSlot> slotSequence = new Stack<>();

    /**
     * Counts single-slot rejections in pack 1; reaching MAX_MISUSE_COUNT shows the tips and resets
     * it to zero.
     */
    private int misuseCounter = 0;
    private boolean canTrace;

    public void setBoard(GameScreen gameScreen, Board board) {
        this.gameScreen = gameScreen;
        this.board = board;
    }

    /**
     * Solution words are loaded first, so the board receives an already filled SolutionData.
     */
    public void loadData(Matrix matrix, ArrayList<ArrayList<Token>> solutionList, int packIndex, int levelIndex) {
        solutionData.load(solutionList);
        board.load(matrix, solutionData, packIndex, levelIndex);
    }

    public int getHintsAlreadyShownForWord(Integer packIndex, Integer levelIndex, Integer wordIndex) {
        return hintData.getHintsAlreadyShownForWord(packIndex, levelIndex, wordIndex);
    }

    /**
     * Finds the first unidentified word that still has unrevealed tokens and reports the next
     * token index without saving anything. showing stays false when every word is identified or
     * fully hinted.
     */
    public HintStats hasHintsToShow() { // does NOT actually show hint
        HintStats hintStats = new HintStats();
        Integer packIndex = board.getPackIndex();
        Integer levelIndex = board.getLevelIndex();
        int numWords = solutionData.getWordList().size();
        for (int wordIndex = 0; wordIndex < numWords; wordIndex++) {
            ArrayList<Token> word = solutionData.getWordList().get(wordIndex);
            if (!solutionData.hasIdentified(word)) {
                int numHintsShownForTheWord = hintData.getHintsAlreadyShownForWord(packIndex, levelIndex, wordIndex);
                if (numHintsShownForTheWord < word.size()) {
                    hintStats.showing = true;
                    hintStats.packIndex = packIndex;
                    hintStats.levelIndex = levelIndex;
                    hintStats.wordIndex = wordIndex;
                    hintStats.tokenIndex = numHintsShownForTheWord;
                    return hintStats;
                }
            }
        }
        return hintStats;
    }

    /**
     * Runs the same search as hasHintsToShow, but reveals the token and stores the raised count.
     * Example: a 4-token word with 2 hints shown gets token 2 revealed and count 3 saved; at count
     * 4 the search moves to the next word.
     */
    public HintStats showNextHint() {
        HintStats hintStats = new HintStats();
        Integer packIndex = board.getPackIndex();
        Integer levelIndex = board.getLevelIndex();
        hintStats.packIndex = packIndex;
        hintStats.levelIndex = levelIndex;
        int numWords = solutionData.getWordList().size();
        for (int wordIndex = 0; wordIndex < numWords; wordIndex ++) {
            ArrayList<Token> word = solutionData.getWordList().get(wordIndex);
            if (!solutionData.hasIdentified(word)) {
                int numHintsShownForTheWord = hintData.getHintsAlreadyShownForWord(packIndex, levelIndex, wordIndex);
                if (numHintsShownForTheWord < word.size()) {
                    int tokenIndex = numHintsShownForTheWord;
                    board.showNextHint(wordIndex, tokenIndex);

                    numHintsShownForTheWord ++;
                    hintData.saveHintsAlreadyShownForWord(packIndex, levelIndex, wordIndex, numHintsShownForTheWord);
                    hintStats.showing = true;
                    hintStats.wordIndex = wordIndex;
                    hintStats.tokenIndex = tokenIndex;
                    return hintStats;
                }
            }
        }
        return hintStats;
    }

    /**
     * On a miss only showing is meaningful, apart from the pack and level indexes, which
     * showNextHint always fills.
     */
    public static class HintStats {
        public boolean showing = false;
        public int packIndex;
        public int levelIndex;
        public int wordIndex;
        public int tokenIndex;
    }

    synchronized public boolean getIsTracing() {
        return !slotSequence.empty();
    }

    synchronized public PuzzleSlot getCurrentlySelectedSlot() {
        return slotSequence.empty() ? null : slotSequence.lastElement();
    }

    /**
     * Rebuilds the string from the bottom of the stack on every push, so slots A, B, C show as
     * "ABC".
     */
    synchronized public void pushSlot(PuzzleSlot slot) {
        slotSequence.push(slot);
        String sequenceStr = "";
        for (PuzzleSlot ps : slotSequence) {
            sequenceStr += ps.data().getToken().get();
        }
        board.updateSelectedTokenSequence(sequenceStr);
    }

    /**
     * True for the eight surrounding cells, diagonals included, and false for the cell itself;
     * (2,3) and (3,4) are neighbours, (2,3) and (4,3) are not.
     */
    public boolean isNeighbor(PuzzleSlot s1, PuzzleSlot s2) {
        return !(s1.data().getCol() == s2.data().getCol() && s1.data().getRow() == s2.data().getRow()) &&
               Math.abs(s1.data().getCol() - s2.data().getCol()) <= 1 &&
               Math.abs(s1.data().getRow() - s2.data().getRow()) <= 1;
    }

    public boolean canTrace() {
        return canTrace;
    }

    public void setCanTrace(boolean canTrace) {
        this.canTrace = canTrace;
    }

    public void showTips() {
        gameScreen.showTips();
    }

    /**
     * The signature is the tokens joined in drag order. When the board has no solution word for
     * it, only an analytics event is sent and the stack is left as is. Otherwise the board takes
     * the slots, the stack empties and the hint timer restarts.
     */
    public void acceptSlotSequence() {
        String signature = "";
        for (PuzzleSlot slot : slotSequence) {
            signature += slot.data().getToken().get();
        }

        ArrayList<SolutionSlot> solutionWord = board.getSolutionWord(signature);
        if (solutionWord == null) {
            AnalyticsManager.event("D.InvalidSignature", Criticality.HIGH, "signature", signature);
        } else {
            board.acceptSlotSequence(slotSequence, solutionWord);
            slotSequence.clear();
            gameScreen.resetHintTimer();
        }
    }

    /**
     * In pack index 1 a rejected single-slot selection counts as misuse, so two such taps show the
     * tips; longer rejections leave the counter unchanged.
     */
    public void rejectSlotSequence() {
        if (C.levelManager.getCurrentPackIndex() == 1 && slotSequence.size() == 1) {
            misuseCounter ++;
            if (misuseCounter >= MAX_MISUSE_COUNT) {
                showTips();
                misuseCounter = 0;
            }
        }

        board.rejectSlotSequence(slotSequence);
        slotSequence.clear();
    }

    public void check() {
        Stack<PuzzleSlotData> slotDataSequence = new Stack<>();
        for (PuzzleSlot slot : slotSequence) {
            slotDataSequence.push(slot.data());
        }

        boolean correct = solutionData.verifySlotSequence(slotDataSequence);
        if (correct) {
            acceptSlotSequence();
        }
        else {
            rejectSlotSequence();
        }
        // Runs after either outcome, blanking the selection string and refreshing the level stats.
        board.updateSelectedTokenSequence("");
        board.showLevelStats();
    }

    public void hideTutorial() {
        board.hideTutorial();
    }
}
