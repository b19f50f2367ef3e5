/*
 * Fallback inserter used by PuzzleGenerator. It starts a word in a column found by scanning the
 * region from a randomly chosen side, then walks sideways one cell at a time and drops a row
 * whenever updateDeltaX sets the direction to 0.
 */
package scramble.game.puzzle.generator.algorithm;

import scramble.game.puzzle.generator.container.Coordinate;
import scramble.game.puzzle.generator.container.Element;
import scramble.game.puzzle.generator.container.Matrix;

public class BaselineInserter extends Inserter {
    @Override
    protected InitialSetting getInitialSetting(Matrix matrix, int startColumn, int endColumn, int startRow, int endRow) {
        boolean scanFromLeft;
        if (Math.random() > 0.5) scanFromLeft = true;
        else scanFromLeft = false;
        int startx = scanFromLeft ? startColumn : endColumn;
        int endx = scanFromLeft ? endColumn : startColumn;
        int dx = scanFromLeft ? 1 : -1;

        int numUnoccupiedElementsCurr = 0;
        InitialSetting initialSetting = new InitialSetting();

        int x = startx;
        // The first scanned column and any full column are skipped; the next column with free
        // cells is the start. Example: 3 free cells and startRow 0 give start row 2, and the walk
        // continues in the scan direction.
        while (x != endx + dx) {
            numUnoccupiedElementsCurr = matrix.getNumUnoccupiedElementsInSubmatrix(x, x, startRow, endRow);
            if (x == startx || numUnoccupiedElementsCurr == 0) {
                x += dx;
                continue;
            }
            if (numUnoccupiedElementsCurr > 0) {
                initialSetting.coordinate.x = x;
                initialSetting.coordinate.y = numUnoccupiedElementsCurr + startRow - 1;
                initialSetting.deltaX = dx;
            } else {
                initialSetting.coordinate.x = x - dx;
                initialSetting.coordinate.y = startRow - 1;
                initialSetting.deltaX = -dx;
            }
            return initialSetting;
        }

        // Reached when no later column has a free cell or the region is one column wide; the word
        // then starts in the last scanned column and walks back.
        int numUnoccupiedElems = matrix.getNumUnoccupiedElementsInSubmatrix(endx, endx, startRow, endRow);
        initialSetting.coordinate.x = endx;
        initialSetting.coordinate.y = numUnoccupiedElems + startRow - 1;
        initialSetting.deltaX = -dx;
        return initialSetting;
    }

    @Override
    protected Coordinate getOneAvailableNeighbor(Matrix matrix, int currentX, int currentY, int startRow, int endRow) {
        Coordinate coordinate = null;

        // Tries one cell only: one column along deltaX, or one row down when deltaX is 0. Returns
        // null if that cell is outside the rows, missing or taken.
        int deltaY = deltaX == 0 ? -1 : 0;
        int nextAttemptX = currentX + deltaX;
        int nextAttemptY = currentY + deltaY;
        if (nextAttemptY >= startRow && nextAttemptY <= endRow) {
            Element element = matrix.getElement(nextAttemptX, nextAttemptY);
            if (element != null && !element.isOccupied()) coordinate = new Coordinate(nextAttemptX, nextAttemptY);
        }

        return coordinate;
    }
}
