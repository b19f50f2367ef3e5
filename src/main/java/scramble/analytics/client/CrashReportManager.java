/*
 * Static facade passing crash reports to the reporter installed by setCrashReporter, which must be
 * set before any report.
 */
package scramble.analytics.client;

public class CrashReportManager {
	
	static CrashReporterInterface crashReporter = null;
	
	public static void setCrashReporter(CrashReporterInterface crashRpter){
		crashReporter = crashRpter;
	}
	
	public static void reportCrash(String exTag, Exception ex){
		crashReporter.reportCrash(exTag, ex);
	}

}
