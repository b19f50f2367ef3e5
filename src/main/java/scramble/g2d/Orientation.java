/*
 * Lists the two layout axes, vertical and horizontal, as plain constants.
 */
package scramble.g2d;

public enum Orientation {
	Vertical,
	Horizontal,
}
