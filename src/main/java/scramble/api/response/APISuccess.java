package scramble.api.response;

/**
 * A valid response from the server
 */
public class APISuccess<T> extends APIResponse<T>{

	public APISuccess(T body) {
		// A success always has error code 0 and an empty message.
		super(Status.OK, 0, "", body);
	}
}
