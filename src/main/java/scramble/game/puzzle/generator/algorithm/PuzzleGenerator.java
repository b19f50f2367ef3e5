/*
 * Builds a square letter grid that holds every token sequence as a path of adjacent cells.
 * generate rejects lists whose sequences spell the same text, sizes the grid to the smallest
 * square that fits all tokens and fills the spare cells with placeholders. It then places the
 * words in list order, each inside a column region computed from the free cells left. Matrix
 * commit follows each placed word, revert precedes each retry, and rearrange runs once all words
 * are placed. A null result means a duplicate or a word that could not be placed.
 */
package scramble.game.puzzle.generator.algorithm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import scramble.game.puzzle.generator.container.Element;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;

public class PuzzleGenerator {
    private static final int MAX_TRIES = 4;
    /**
     * Shared by prepareMatrix, updateInsertionRegion and generate, and rewritten before each word
     * is placed.
     */
    private InsertionRegion insertionRegion = null;

    public PuzzleGenerator() {
        insertionRegion = new InsertionRegion();
    }

    public Matrix generate(ArrayList<ArrayList<Token>> tokenSequenceList) {
        SanityCheckResult sanityCheckResult = sanityCheck(tokenSequenceList);
        if (sanityCheckResult.success) {
            Matrix matrix = prepareMatrix(tokenSequenceList);
            Inserter zRandomWalkInserter = new ZRandomWalkInserter();
            Inserter baselineInserter = new BaselineInserter();
            for (ArrayList<Token> tokenSequence : tokenSequenceList) {
                updateInsertionRegion(matrix, tokenSequence);
                int numTries = 0;
                while (true) {
                    // After five failed random walks for one word the baseline inserter tries
                    // once; if it fails too, the whole generation returns null.
                    Inserter inserter = numTries > MAX_TRIES ? baselineInserter : zRandomWalkInserter;
                    boolean success = inserter.insert(matrix, insertionRegion.startColumn, insertionRegion.endColumn, insertionRegion.startRow, insertionRegion.endRow, tokenSequence);
                    numTries++;
                    if (success) {
                        matrix.commit();
                        break;
                    }
                    // Gives up without reverting; the partly filled matrix is dropped along with
                    // the null result.
                    if (numTries > MAX_TRIES + 1) return null;
                    matrix.revert();
                }
            }

            matrix.rearrange();

            return matrix;
        }
        return null;
    }

    /**
     * Looks for a run of columns at the left edge, then at the right edge, whose free-cell counts
     * add up exactly to the word length; otherwise it uses the whole grid. Example: a 5-token word
     * with free counts 2, 3, 4 from the left reaches zero at column 1, giving columns 0 to 1. With
     * counts 3, 3 it overshoots, so the right side is tried.
     */
    private void updateInsertionRegion(Matrix matrix, List<Token> tokenSequence) {
        int numTokens = tokenSequence.size();
        int numColumns = matrix.getNumColumns();
        int k = numTokens;
        int col;
        for (col = 0; col < numColumns; col ++) {
            int numUnoccupiedElems = matrix.getNumUnoccupiedElementsInColumn(col);
            k -= numUnoccupiedElems;
            if (k == 0) {
                insertionRegion.startRow = 0;
                insertionRegion.endRow = matrix.getNumRows() - 1;
                insertionRegion.startColumn = 0;
                insertionRegion.endColumn = col;
                return;
            }
            if (k < 0) {
                break;
            }
        }

        k = numTokens;
        for (col = numColumns - 1; col >= 0; col --) {
            int numUnoccupiedElems = matrix.getNumUnoccupiedElementsInColumn(col);
            k -= numUnoccupiedElems;
            if (k == 0) {
                insertionRegion.startRow = 0;
                insertionRegion.endRow = matrix.getNumRows() - 1;
                insertionRegion.startColumn = col;
                insertionRegion.endColumn = numColumns - 1;
                return;
            }
            if (k < 0) {
                break;
            }
        }

        insertionRegion.startRow = 0;
        insertionRegion.endRow = matrix.getNumRows() - 1;
        insertionRegion.startColumn = 0;
        insertionRegion.endColumn = matrix.getNumColumns() - 1;
    }

    private Matrix prepareMatrix(ArrayList<ArrayList<Token>> tokenSequenceList) {
        int totalNumberOfTokens = 0;
        for (List<Token> tokenSequence : tokenSequenceList) {
            totalNumberOfTokens += tokenSequence.size();
        }
        int size = calculateMatrixSize(totalNumberOfTokens);
        Matrix matrix = new Matrix(size, size);

        // Every cell that no token needs becomes a placeholder, so the token count equals the free
        // cells.
        int numPlaceholders = size * size - totalNumberOfTokens;
        if (numPlaceholders > 0) insertPlaceholders(matrix, numPlaceholders);

        insertionRegion.startRow = 0;
        insertionRegion.startColumn = 0;
        insertionRegion.endRow = size - 1;
        insertionRegion.endColumn = size - 1;

        return matrix;
    }
    /**
     * Gives the smallest square side that holds all tokens: 10 tokens give floor of sqrt(10) = 3,
     * and 9 < 10 raises it to 4, leaving 6 placeholders.
     */
    private int calculateMatrixSize(int totalNumberOfTokens) {
        int size = (int) Math.sqrt(totalNumberOfTokens);
        if (size * size < totalNumberOfTokens) size ++;
        return size;
    }

    /**
     * Fills from the highest column and row leftward, then moves down a row, and commits before
     * any word is inserted. For 6 placeholders in a 4 by 4 grid: all of row 3, then columns 3 and
     * 2 of row 2.
     */
    private void insertPlaceholders(Matrix matrix, int numPlaceholders) {
        int size = matrix.getNumColumns();
        int row = size - 1;
        int col = size - 1;
        for (int i = 0; i < numPlaceholders; i ++) {
            matrix.getColumnVector(col).set(row, new Element(col, row, Token.PLACEHOLDER_TOKEN));
            col--;
            if (col < 0) {
                row--;
                col = size - 1;
            }
        }
        matrix.commit();
    }

    /**
     * Signatures are the concatenated token strings, so tokens "A","B" and a single token "AB"
     * count as duplicates. The check stops at the first repeat; the error type is set, but
     * generate only reads success.
     */
    private SanityCheckResult sanityCheck(ArrayList<ArrayList<Token>> tokenSequenceList) {
        SanityCheckResult result = new SanityCheckResult();
        Set<String> signatureSet = new HashSet<>();
        for (ArrayList<Token> tokenSequence : tokenSequenceList) {
            String signature = "";
            for (Token token : tokenSequence) {
                signature += token.get();
            }
            if (signatureSet.contains(signature)) {
                result.success = false;
                result.errorType = SanityCheckErrorType.DUPLICATED_SIGNATURE;
                break;
            }
            signatureSet.add(signature);
        }

        return result;
    }

    private class InsertionRegion {
        public int startRow, endRow, startColumn, endColumn;
    }

    public class SanityCheckResult {
        public boolean success = true;
        public SanityCheckErrorType errorType = SanityCheckErrorType.NONE;
    }

    public enum SanityCheckErrorType {
        NONE,
        DUPLICATED_SIGNATURE
    }
}
