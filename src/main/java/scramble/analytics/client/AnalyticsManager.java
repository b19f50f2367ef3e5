/*
 * Static facade that forwards analytics events and start and stop calls to one tracker installed
 * by setEventTracker. The setter must be called before any other method, since none of them checks
 * the tracker for null.
 */
package scramble.analytics.client;

public class AnalyticsManager {
	
	static AppEventTrackerInterface eventTracker = null;
	
	public static void setEventTracker(AppEventTrackerInterface evtTracker){
		eventTracker = evtTracker;
	}
	
	public static void event(String eventName, int eventCriticality){
		eventTracker.event(eventName, eventCriticality);
	}

	public static void event(String eventName, int eventCriticality,
			Object... args) {
		eventTracker.event(eventName, eventCriticality, args);
	}
	
	public static void onStart() {
		eventTracker.onStart();
	}
	
	public static void onStop() {
		eventTracker.onStop();
	}
}
