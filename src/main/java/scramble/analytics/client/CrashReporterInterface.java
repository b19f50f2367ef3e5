/*
 * Contract for reporting a caught exception under a tag string.
 */
package scramble.analytics.client;

public interface CrashReporterInterface {
	
	public void reportCrash(String exceptionTag, Exception ex);

}
