/*
 * Desktop crash reporter held as a lazily created singleton, reached only through get because the
 * constructor is private.
 */
package scramble.analytics.client;

public class CrashReporterDesktop implements CrashReporterInterface {
	
	// ===============================================================================
	// singleton
	// ===============================================================================
	private static CrashReporterDesktop crashReporter = null;
	
	public static CrashReporterDesktop get(){
		if(crashReporter == null){
			crashReporter = new CrashReporterDesktop();
		}
		return crashReporter;
	}

	// ===============================================================================
	// constructor
	// ===============================================================================
	private CrashReporterDesktop(){
	}

	/**
	 * Discards the report: on desktop the tag and exception are neither sent nor logged.
	 */
	@Override
	public void reportCrash(String exceptionTag, Exception ex) {
		
	}

}
