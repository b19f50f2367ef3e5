/*
 * Two kinds of notification: accomplishments and notices.
 */
package scramble.api.message;

public enum NotificationCategory {
	Accomplishment,
	Notice;
}
