/*
 * Desktop event tracker that only writes events to the error log, and only when Log.verbose is
 * set; its start and stop hooks do nothing.
 */
package scramble.analytics.client;

import scramble.utils.Log;

public class AppEventTrackerDesktop implements AppEventTrackerInterface {
	
	private static AppEventTrackerDesktop instance = null;
	
	/**
	 * Lazily creates the single instance on first use; the private constructor leaves this as the
	 * only way in.
	 */
	public static AppEventTrackerDesktop get(){
		if(instance == null){
			instance = new AppEventTrackerDesktop();
		}
		return instance;
	}

	public void event(String eventName, int eventCriticality) {
		if(Log.verbose) Log.e("[a] " + eventName + ", criticality = " + eventCriticality);
	}
	
	public void event(String eventName, int eventCriticality, Object... args) {
		if(Log.verbose) {
			StringBuilder sb = new StringBuilder();
			// Each argument is quoted and followed by a space, so the args 3 and "x" add '3' 'x'
			// to the logged line.
			for(Object object : args){
				sb.append("'"); sb.append(object); sb.append("' ");
			}
			
			Log.e("[a] " + eventName + ", criticality = " + eventCriticality + ", " + sb.toString());
		}
	}
	
	public void onStart(){
	}
	
	public void onStop(){
	}
	
	private AppEventTrackerDesktop(){
	}

}
