package scramble.utils;

/**
 * Logs the elements of the current thread's stack trace between the given indices.
 */
public class StackTraceUtils {

	public static void printStackTrace (int fromIndex, int toIndex) {
    	StackTraceElement[] ste = Thread.currentThread().getStackTrace();
    	
    	
    	for (int i = Math.min(fromIndex, ste.length), end = Math.min(toIndex, ste.length); i < end; i++) {
    	    StackTraceElement s = ste[i];
    	    
    	   Log.i(String.format("%s - %s - %s():%d", s.getClassName(), s.getFileName(), s.getMethodName(), s.getLineNumber()));
    	}
    }
}
