/*
 * Gives the current wall-clock time as a decimal count of milliseconds since the Unix epoch.
 */
package scramble.utils;

import java.util.Date;

public class DateTimeUtils {

	public static String getNumMillisSinceEpochString() {
		Date now = new Date();
		long timeInMillisSinceEpoch = now.getTime();
		return Long.toString(timeInMillisSinceEpoch);
	}

}
