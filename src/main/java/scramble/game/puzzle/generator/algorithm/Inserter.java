/*
 * Base for the word-placement strategies of PuzzleGenerator. insert writes one token per cell
 * along a path, asking the subclass for the start cell and direction and for each next cell. After
 * each token, updateDeltaX decides whether the horizontal direction can be kept; deltaX is the
 * state these steps share.
 */
package scramble.game.puzzle.generator.algorithm;

import java.util.List;

import scramble.game.puzzle.generator.container.Coordinate;
import scramble.game.puzzle.generator.container.Element;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;

public abstract class Inserter {
    protected int deltaX;

    /**
     * Tokens stay in the matrix even when this returns false; PuzzleGenerator reverts before
     * retrying. The last token may end where no free neighbour is left, but any earlier dead end
     * fails the word.
     */
    public boolean insert(Matrix matrix, int startColumn, int endColumn, int startRow, int endRow, List<Token> tokenSequence) {
        int numTokens = tokenSequence.size();

        InitialSetting initSetting = getInitialSetting(matrix, startColumn, endColumn, startRow, endRow);
        Coordinate current = initSetting.coordinate;
        deltaX = initSetting.deltaX;

        int idx = 0;
        while (idx < numTokens) {
            Token token = tokenSequence.get(idx);
            Element element = matrix.getElement(current.x, current.y);
            if (element == null) return false;                              // No such cell to start from
            element.setToken(token);                                        // Insert token
            updateDeltaX(matrix, startColumn, endColumn, startRow, endRow, current);

            Coordinate next = getOneAvailableNeighbor(matrix, current.x, current.y, startRow, endRow);
            if (next != null) {
                current.x = next.x;
                current.y = next.y;
                idx++;
            } else {
                if (idx == numTokens - 1) break;
                else return false;
            }
        }
        return true;
    }

    /**
     * Both hooks return null here and are meant to be overridden, as BaselineInserter does.
     */
    protected InitialSetting getInitialSetting(Matrix matrix, int startColumn, int endColumn, int startRow, int endRow) { return null; }

    protected Coordinate getOneAvailableNeighbor(Matrix matrix, int currentX, int currentY, int startRow, int endRow) {
        return null;
    }

    /**
     * False at the region edge on that side; otherwise true when any of the up to three cells in
     * the adjacent column, rows y-1 to y+1 within the region, exists and is free.
     */
    protected boolean canMove(Matrix matrix, int startColumn, int endColumn, int startRow, int endRow, Coordinate currentCoordinate, boolean left) {
        int x = currentCoordinate.x;
        int y = currentCoordinate.y;
        if (x == startColumn && left) return false;
        if (x == endColumn && !left) return false;
        int dx = left ? -1 : 1;
        for (int dy = -1; dy <= 1; dy++) {                                  // Check neighboring elements
            if (y + dy < startRow || y + dy > endRow) continue;             // Skip if outside allowed rows
            Element neighborElem = matrix.getElement(x + dx, y + dy);
            if (neighborElem == null || neighborElem.isOccupied()) continue;
            return true;                                                    // Found at least one neighbor
        }
        return false;
    }

    /**
     * Keeps the direction while a move that way is possible, otherwise sets 0; from 0, left is
     * preferred over right. Example: moving right with the right column blocked gives 0, so
     * BaselineInserter steps down next.
     */
    protected void updateDeltaX(Matrix matrix, int startColumn, int endColumn, int startRow, int endRow, Coordinate currentCoordinate) {
        boolean canMoveLeft = canMove(matrix, startColumn, endColumn, startRow, endRow, currentCoordinate, true);
        boolean canMoveRight = canMove(matrix, startColumn, endColumn, startRow, endRow, currentCoordinate, false);
        switch (deltaX) {
            case -1:
                deltaX = canMoveLeft ? -1 : 0;
                break;
            case 1:
                deltaX = canMoveRight ? 1 : 0;
                break;
            case 0:
                if (canMoveLeft) deltaX = -1;
                else if (canMoveRight) deltaX = 1;
                else deltaX = 0;
                break;
        }
    }

    /**
     * Its constructor allocates the coordinate, so subclasses can set x and y directly.
     */
    protected class InitialSetting {
        public Coordinate coordinate;
        public int deltaX;

        public InitialSetting() {
            this.coordinate = new Coordinate();
        }
    }
}
