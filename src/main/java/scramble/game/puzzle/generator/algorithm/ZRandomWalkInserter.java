package scramble.game.puzzle.generator.algorithm;

import java.util.ArrayList;
import java.util.Random;

import scramble.game.puzzle.generator.container.Coordinate;
import scramble.game.puzzle.generator.container.Element;
import scramble.game.puzzle.generator.container.Matrix;

/**
 * Inserts words by searching for an insertion position in a Z-scan pattern.
 * The algorithm is a random walk in the Z-direction, with a few constraints:
 *  (1) It must stay inside reachable areas;
 *  (2) It must be within the boundaries of the matrix.
 */
public class ZRandomWalkInserter extends Inserter {

	@Override
	protected InitialSetting getInitialSetting(Matrix wordMatrix, int col1, int col2, int row1, int row2) {
		// Determine the initial position of the scan by finding the first change in free space.
		boolean isScanningFromLeft;
		if (Math.random() > 0.5) {
			isScanningFromLeft = true;
		} else {
			isScanningFromLeft = false;
		}
		// col is the start column and lastCol the last one scanned: from the left the scan
		// runs col1 up to col2, otherwise col2 down to col1.
		int col = (isScanningFromLeft) ? col1 : col2;
		int lastCol = (isScanningFromLeft) ? col2 : col1;
		int deltaX = (isScanningFromLeft) ? 1 : -1;
		int prevRanking = 0;
		InitialSetting setting = new InitialSetting();
		Random rand = new Random();
		while (col != lastCol + deltaX) {
			int curRanking = wordMatrix.getNumUnoccupiedElementsInSubmatrix(col, col, row1, row2);
			// The first column only seeds prevRanking. The walk starts at the first column whose
			// free-cell count differs from the one before it.
			if (col == ((isScanningFromLeft) ? col1 : col2) || curRanking == prevRanking) {
				prevRanking = curRanking;
				col += deltaX;
			} else {
				// For example, scanning from the left over counts 2, 2, 4 starts in the third
				// column, with y in row1..row1+3, walking the same way.
				if (curRanking > prevRanking) {
					setting.coordinate.x = col;
					// After Matrix.shift the free cells sit at the front of a column, so y is
					// drawn from row1 to row1 + curRanking - 1. curRanking exceeds prevRanking
					// here, so nextInt never gets zero.
					setting.coordinate.y = rand.nextInt(curRanking) + row1;
					setting.deltaX = deltaX;
				} else {
					// The count dropped, so the walk starts in the previous, freer column and
					// heads back the way the scan came.
					setting.coordinate.x = col - deltaX;
					setting.coordinate.y = rand.nextInt(prevRanking) + row1;
					setting.deltaX = -deltaX;
				}
				return setting;
			}
		}
		// Every column had the same count, so the walk starts at the last column scanned and heads
		// back. nextInt throws if that column has no free cell.
		int count = wordMatrix.getNumUnoccupiedElementsInSubmatrix(lastCol, lastCol, row1, row2);
		setting.coordinate.x = lastCol;
		setting.coordinate.y = rand.nextInt(count) + row1;
		setting.deltaX = -deltaX; 
		return setting;		
	}
	
	@Override
	protected Coordinate getOneAvailableNeighbor(Matrix wordMatrix, int currentX, int currentY, int row1, int row2) {
		ArrayList<Coordinate> tmpNeighbors = new ArrayList<Coordinate>();
		for (int index = -1; index <= 1; index++) {
			// Every candidate is one column along deltaX, and index tries the row above, the same
			// row and the row below. A column outside the matrix gives null from getElement and is
			// skipped.
			int nextAttemptX = currentX + deltaX;
			int nextAttemptY = currentY + index;
			// Skip neighbors whose y coord is out of bound.
			if (nextAttemptY < row1 || nextAttemptY > row2) continue;
			Element element = wordMatrix.getElement(nextAttemptX, nextAttemptY);
			if (element != null && !element.isOccupied()) {
				Coordinate tmpCoord = new Coordinate(nextAttemptX, nextAttemptY);
				tmpNeighbors.add(tmpCoord);
			}
		}
		int numAvailableNeighbors = tmpNeighbors.size();
		Coordinate availableNeighbor = null;
		// null is returned when no free neighbour exists.
		if (numAvailableNeighbors == 0) {
			availableNeighbor = null;
		} else {
			Random rand = new Random();
			int randomIndex = rand.nextInt(numAvailableNeighbors);
			availableNeighbor = tmpNeighbors.get(randomIndex);
		}
		return availableNeighbor;
	}
	
}
