/*
 * Holds the string constant NULL_USER_KEY, whose value is "NA".
 */
package scramble.api.analytics;

public class AnalyticsConstants {
	public static final String NULL_USER_KEY = "NA";
}
