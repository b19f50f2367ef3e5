/*
 * Base of every API reply, carrying a status, a numeric error code, a message and a typed body,
 * all set through the four-argument constructor. Successes use OK with code 0 and an empty
 * message, and errors use ERROR with a null body.
 */
package scramble.api.response;

/**
 * A response to any request sent to the API.
 */
public abstract class APIResponse<T> {

    protected Status status;
	public Status getStatus() { return status; }
	
	protected long errorCode;
	public long getErrorCode() { return errorCode; }
	
	protected String message;
	public String getMessage() { return message; }

	protected T body;
	public T getBody() { return body; }

	public APIResponse() {}
	
	public APIResponse(Status status, long errorCode, String message, T body) {
		this.status = status;
		this.errorCode = errorCode;
		this.message = message;
		this.body = body;
	}

	public enum Status {
		OK,
		ERROR;
	}

}
