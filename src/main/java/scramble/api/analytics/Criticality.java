/*
 * Event criticality levels as ints spaced by 100, where a lower number means more critical.
 */
package scramble.api.analytics;

public class Criticality {
	public static final int CRITICAL = 0;
	public static final int HIGH = 100;
	public static final int NORMAL = 200;
	public static final int LOW = 300;
}
