/*
 * Contract for analytics backends: plain events and events with extra arguments, each with an
 * integer criticality, plus start and stop hooks.
 */
package scramble.analytics.client;

public interface AppEventTrackerInterface {
	
	public void event(String eventName, int eventCriticality);
	public void event(String eventName, int eventCriticality, Object... args);
	public void onStart();
	public void onStop();
}
