package scramble.api.response;

/**
 * An error from the server when the server cannot perform the asked action
 */
public class APIError<T> extends APIResponse<T>{

	/**
	 * An error never carries a body, so getBody returns null.
	 */
	public APIError(long errorCode, String errorMessage) {
		super(Status.ERROR, errorCode, errorMessage, null);
	}
}
