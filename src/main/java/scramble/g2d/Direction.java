/*
 * Enumerates the four axis-aligned directions that a flow or layout can run in.
 */
package scramble.g2d;

public enum Direction {
	LeftToRight,
	RightToLeft,
	BottomToTop,
	TopToBottom,
}
