package scramble.game.puzzle.generator.container;

/**
 * One cell of a Matrix. The column and row it was created at never change; any token, the
 * placeholder included, occupies it.
 */
public class Element {

	private final int x;
	private final int y;
	private Token token;

	public Element(int col, int row) {
		this(col, row, null);
	}

	public Element(int col, int row, Token token) {
		this.x = col;
		this.y = row;
		this.token = token;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	public boolean isOccupied() {
		return token != null;
	}
}
