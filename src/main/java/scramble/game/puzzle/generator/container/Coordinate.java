package scramble.game.puzzle.generator.container;

/**
 * A column (x) and row (y) of a Matrix.
 */
public class Coordinate {

	public int x;
	public int y;

	public Coordinate() {
	}

	public Coordinate(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
