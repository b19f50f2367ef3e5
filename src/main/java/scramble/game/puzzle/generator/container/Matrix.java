package scramble.game.puzzle.generator.container;

import java.util.ArrayList;

/**
 * This is a column-major grid: currentMatrix.get(col).get(row). previousMatrix is a deep snapshot
 * taken at construction, commit and rearrange, and revert restores it.
 */
public class Matrix {

	private ArrayList<ArrayList<Element>> previousMatrix;
	private ArrayList<ArrayList<Element>> currentMatrix;
	
	public Matrix(int numRows, int numColumns) {
		this.previousMatrix = new ArrayList<ArrayList<Element>>();
		this.currentMatrix = new ArrayList<ArrayList<Element>>();
		for (int col = 0; col < numColumns; col++) {
			ArrayList<Element> columnVector = new ArrayList<Element>();
			for (int row = 0; row < numRows; row++) {
				// Each element keeps the col and row it was created at. Shifting moves elements
				// but never changes these, and rearrange relies on them.
				columnVector.add(new Element(col, row));
			}
			this.currentMatrix.add(columnVector);
		}
		this.cloneMatrix(this.currentMatrix, this.previousMatrix);
	}

	/**
	 * Returns a reference to the element in the given row and col.
	 * If row and col are out of bound then null is returned.
	 */
	public Element getElement(int col, int row) {
		Element element = null;
		if (col >= 0 && col < this.currentMatrix.size()) {
			ArrayList<Element> columnVector = this.currentMatrix.get(col);
			if (row>= 0 && row < columnVector.size()) {
				element = columnVector.get(row);
			}
		}
		return element;
	}
	
	/**
	 * Returns a reference to the column vector.
	 */
	public ArrayList<Element> getColumnVector(int col) {
		// Only the upper bound is checked, so a negative col reaches ArrayList.get and throws.
		return (col >= this.currentMatrix.size()) ? null : this.currentMatrix.get(col);
	}
	
	public int getNumRows() {
		int i = 0;
		// This reads column 0 only, so all columns are taken to have the same length. It gives 0
		// when there are no columns.
		if (this.currentMatrix.size() != 0) {
			ArrayList<Element> columnVector = this.currentMatrix.get(0);			
			i = columnVector.size();
		}
		return i;
	}

	public int getNumColumns() {
		return this.currentMatrix.size();
	}

	public int getNumUnoccupiedElementsInColumn(int col) {
		return this.getNumUnoccupiedElementsInSubmatrix(col, col, 0, this.getNumRows() - 1);
	}

	/**
	 * Returns the number of unoccupied elements in the submatrix formed by colStart:rowStart and colEnd:rowEnd.
	 */
	public int getNumUnoccupiedElementsInSubmatrix(int colStart, int colEnd, int rowStart, int rowEnd) {
		// Bounds are inclusive. Upper ends are clamped to the matrix but lower ends are not, so
		// they must be non-negative. On a 4-column matrix, cols 2..9 counts columns 2 and 3 only.
		int numUnoccupiedElements = 0;
		int colCountMax = this.getNumColumns() - 1;
		for (int col = colStart; col <= Math.min(colEnd, colCountMax); col++) {
			ArrayList<Element> columnVector = this.getColumnVector(col);
			if (columnVector == null) continue;
			int rowCountMax = columnVector.size() - 1;
			for (int row = rowStart; row <= Math.min(rowEnd, rowCountMax); row++) {
				Element elem = columnVector.get(row);
				if (!elem.isOccupied()) {
					numUnoccupiedElements++;
				}
			}
		}
		return numUnoccupiedElements;
	}

	public void rearrange() {
		this.cloneMatrix(this.currentMatrix, this.previousMatrix);
		// Each element goes back to its recorded position, which undoes shifts. Copies are placed,
		// so later changes to current leave the snapshot as it was.
		for (ArrayList<Element> colVecList : this.previousMatrix) {
			for (Element elem : colVecList) {
				int originalCol = elem.getX();
				int originalRow = elem.getY();
				this.currentMatrix.get(originalCol).set(originalRow, new Element(originalCol, originalRow, elem.getToken()));
			}
		}
	}

	public void shift() {
		for (ArrayList<Element> columnVector : this.currentMatrix) {
			this.shiftVector(columnVector);
		}
	}

	public void commit() {
		// Shifting before the snapshot means the saved state, and any later revert, has free cells
		// at the front of each column.
		this.shift();
		this.cloneMatrix(this.currentMatrix, this.previousMatrix);
	}
	
	public void revert() {
		// This discards everything since the last commit, rearrange or construction.
		this.cloneMatrix(this.previousMatrix, this.currentMatrix);
	}
	
	private void cloneMatrix(ArrayList<ArrayList<Element>> source, ArrayList<ArrayList<Element>> target) {
		// This is a deep copy with new Elements and new Tokens of the same content, so no Token
		// object is shared. Identity with Token.PLACEHOLDER_TOKEN is lost and only content
		// comparison still matches.
		target.clear();
		for (ArrayList<Element> columnVector : source) {
			ArrayList<Element> clonedVector = new ArrayList<Element>();
			for (Element elem : columnVector) {
				Element clonedElem = new Element(elem.getX(), elem.getY());
				if (elem.getToken() != null) {
					Token clonedToken = new Token(elem.getToken().get());
					clonedElem.setToken(clonedToken);
				}
				clonedVector.add(clonedElem);
			}
			target.add(clonedVector);
		}
	}
	
	/**
	 * Scan the vector and move all unoccupied elements to the front, keeping their order.
	 */
	private void shiftVector(ArrayList<Element> vector) {
		int numElements = vector.size();
		int swapIndex = 0;
		// Only unoccupied elements keep their order. Occupied ones may be reordered, so [A, B,
		// free] becomes [free, B, A].
		for (int i = 0; i < numElements; i++) {
			Element elem = vector.get(i);
			if (!elem.isOccupied()) {
				if (swapIndex < i) {
					Element swappedElem = vector.get(i);
					vector.set(i, vector.get(swapIndex));
					vector.set(swapIndex, swappedElem);
				}
				swapIndex++;
			}
		}
	}
	
	
}
