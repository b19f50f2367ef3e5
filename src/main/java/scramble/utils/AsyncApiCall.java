/*
 * The execute step produces an APIResponse, and onComplete then consumes that result.
 */
package scramble.utils;

import scramble.api.response.APIResponse;

public interface AsyncApiCall<T> {
	public APIResponse<T> execute();
	public void onComplete(APIResponse<T> response);
}
