/*
 * Error-status API response for the mock services, carrying an error code and message but a null
 * body.
 */
package scramble.mockup.api;

import scramble.api.response.APIResponse;

public class MockupAPIError<T> extends APIResponse<T> {

	public MockupAPIError(long errorCode, String errorMessage) {
		super(Status.ERROR, errorCode, errorMessage, null);
	}

}
