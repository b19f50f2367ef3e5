/*
 * Holds an amount of game currency as a long and formats it with US digit grouping, so 1234567
 * prints as 1,234,567.
 */
package scramble.api.currency;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class GameCurrency {

	DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.US);
	
	private long value;
	public long getValue() { return value; }
	
	public GameCurrency() {
		value = 0;
	}
	
	public GameCurrency(long value) {
		set(value);
	}
	
	/**
	 * Returns true only when the stored amount actually changed.
	 */
	public boolean set(long value) {
		boolean changed = false;
		if (this.value != value) {
			this.value = value;
			changed = true;
		}
		return changed;
	}
	
	public String toString() {
		return formatter.format(value);
	}
}
