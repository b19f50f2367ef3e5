package scramble.utils;

/**
 * Logs the elements of the current thread's stack trace between the given indices.
 */
public class StackTraceUtils {

	public static void printStackTrace (int x_pos, int y_pos) {
    	StackTraceElement[] ste = Thread.currentThread().getStackTrace();
    	
    	
    	for (int i = Math.min(x_pos, ste.length), y = Math.min(y_pos, ste.length); i < y; i++) {
    	    StackTraceElement s = ste[i];
    	    
    	   Log.i(String.format("%s - %s - %s():%d", s.getClassName(), s.getFileName(), s.getMethodName(), s.getLineNumber()));
    	}
    }
}
