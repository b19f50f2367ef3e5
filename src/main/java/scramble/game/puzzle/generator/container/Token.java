/*
 * Wraps a string as a puzzle token with a shared null-content placeholder; equals matches two null
 * contents or two equal strings, and reads the argument, so it must be non-null.
 */
package scramble.game.puzzle.generator.container;

public class Token {
	
	static public Token PLACEHOLDER_TOKEN = new Token(null);
	
	private String content;
	
	public Token(String content) {
		this.content = content;
	}
	
	public String get() {
		return this.content;
	}
	
	@Override
	public String toString() {
		return this.content;
	}
	
	public boolean equals(Token other) {
		if (this.content == null && other.get() == null) {
			return true;
		} else if (this.content != null && other.get() != null) {
			return this.content.equals(other.get());
		} else {
			return false;
		}
	}

}
