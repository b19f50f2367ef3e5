/*
 * Failure kinds for recording, file lookup and API calls.
 */
package scramble.utils;

public enum ErrorCode {
	RecordingTooShort,
	FileNotFound,
	ApiError,
	RecordingFailed
}
