/*
 * Holds one slot's token and grid position. The position changes through shiftTo, and the
 * identified flag can only be set to true after construction.
 */
package scramble.game.puzzle.model;

import scramble.game.puzzle.generator.container.Token;

/**
 * Defines a puzzle slot's data, which is the pair of a token and its position.
 */
public class PuzzleSlotData {

	private int col;
	private int row;
	private Token token;
	private boolean identified;
	
	public PuzzleSlotData(int col, int row, Token token) {
		this.col = col;
		this.row = row;
		this.token = token;
		// A slot holding a null-content token, such as the placeholder, starts identified; token
		// must be non-null because equals reads it.
		this.identified = Token.PLACEHOLDER_TOKEN.equals(this.token);
	}
	
	public void setIdentified() {
		this.identified = true;
	}
	
	public boolean isIdentified() {
		return this.identified;
	}
		
	public int getCol() {
		return this.col;
	}
	
	public int getRow() {
		return this.row;
	}
	
	public Token getToken() {
		return this.token;
	}
	
	public void shiftTo(int col, int row) {
		this.col = col;
		this.row = row;
	}
	
}
