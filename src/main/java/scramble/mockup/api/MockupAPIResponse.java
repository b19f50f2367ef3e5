/*
 * Mock API response that defaults to an OK status with error code 0, no message and the given
 * body, or takes all four fields explicitly.
 */
package scramble.mockup.api;

import scramble.api.response.APIResponse;

public class MockupAPIResponse<T> extends APIResponse<T> {

	public MockupAPIResponse(T body) {
		super(Status.OK, 0, null, body);
	}

	public MockupAPIResponse(Status status, long errorCode, String message, T body) {
		super(status, errorCode, message, body);
	}

}
