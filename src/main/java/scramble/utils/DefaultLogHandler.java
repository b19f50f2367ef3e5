/*
 * Writes log lines to the standard streams, each starting with a bracketed month/day and 24-hour
 * time stamp. Info and verbose lines go to stdout; errors and reports go to stderr. The variants
 * that take a Throwable also print its stack trace.
 */
package scramble.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultLogHandler implements LogHandler {

	protected final SimpleDateFormat f = new SimpleDateFormat("[MM/dd HH:mm:ss] ");
	
	@Override
	public void i(String tag, String msg) {
		System.out.print(f.format(new Date()));
		System.out.print(tag);
		System.out.print(": ");
		System.out.println(msg);
	}

	@Override
	public void e(String tag, String msg) {
		System.err.print(f.format(new Date()));
		System.err.print(tag);
		System.err.print(": ");
		System.err.println(msg);
	}

	@Override
	public void e(String tag, String msg, Throwable e) {
		// Adds the exception's class name and message to the one-line entry, then prints the full
		// trace.
		e(tag, msg + " - " + e.getClass().getName() + ": " + e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void v(String tag, String msg) {
		System.out.print(f.format(new Date()));
		System.out.print("[v] ");
		System.out.print(tag);
		System.out.print(": ");
		System.out.println(msg);
	}

	@Override
	public void report(String msg, Throwable ex) {
		System.err.print(f.format(new Date()));
		System.err.print("[report] ");
		System.err.println(msg);
		ex.printStackTrace();
		// Marks where the report's stack trace ends.
		System.err.println("[report] end");
	}

	@Override
	public void report(String msg) {
		System.err.print(f.format(new Date()));
		System.err.print("[report] ");
		System.err.println(msg);
	}

}
