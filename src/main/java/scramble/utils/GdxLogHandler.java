/*
 * Routes LogHandler calls to libGDX's application logger: v goes to debug, i to log, and e and
 * report to error. Reports use a fixed "report" tag.
 */
package scramble.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class GdxLogHandler implements LogHandler {

	/**
	 * The level is fixed from Log.verbose when the handler is built. At LOG_INFO, libGDX drops the
	 * debug output that v produces; changing Log.verbose later does not change it. Gdx.app must
	 * already exist.
	 */
	public GdxLogHandler() {
		// initialize the LibGdx log level
		Gdx.app.setLogLevel(Log.verbose ? Application.LOG_DEBUG : Application.LOG_INFO);
	}
	
	@Override
	public void v(String tag, String msg) {
		Gdx.app.debug(tag, msg);
	}

	@Override
	public void i(String tag, String msg) {
		Gdx.app.log(tag, msg);
	}

	@Override
	public void e(String tag, String msg) {
		Gdx.app.error(tag, msg);
	}

	@Override
	public void e(String tag, String msg, Throwable e) {
		Gdx.app.error(tag, msg, e);
	}

	@Override
	public void report(String msg, Throwable ex) {
		Gdx.app.error("report", msg, ex);
	}

	@Override
	public void report(String msg) {
		Gdx.app.error("report", msg);
	}

}
