/*
 * Static front for logging that passes each message, with a shared tag, to a replaceable
 * LogHandler. init swaps the tag, the handler and the verbose flag together.
 */
package scramble.utils;

public class Log {

    private static String tag = "Fabrica";
    /**
     * Public so callers such as HttpUtils can skip building verbose messages. v checks it again.
     */
    public static boolean verbose = true;

    private static LogHandler handler = new DefaultLogHandler();

    private Log() { }

    public static void init(String tag, LogHandler handler, boolean verbose) {
        Log.tag = tag;
        Log.handler = handler;
        Log.verbose = verbose;
    }

    public static void i(String msg) {
        handler.i(tag, msg);
    }

    public static void v(String msg) {
        if (verbose) {
            handler.v(tag, msg);
        }
    }

    public static void e(String msg) {
        handler.e(tag, msg);
    }

    public static void e(String msg, Throwable e) {
        handler.e(tag, msg, e);
    }

    /**
     * Unlike the other methods, report passes no tag to the handler.
     */
    public static void report(String msg, Throwable ex) {
        handler.report(msg, ex);
    }

    public static void report(String message) {
        handler.report(message);
    }
}
