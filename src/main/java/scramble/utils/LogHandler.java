package scramble.utils;

/**
 * Where Log sends its lines: the console, libGDX's logger or a crash reporter.
 */
public interface LogHandler {

	public void v(String tag, String msg);

	public void i(String tag, String msg);

	public void e(String tag, String msg);

	public void e(String tag, String msg, Throwable e);

	public void report(String msg, Throwable ex);

	public void report(String msg);
}
