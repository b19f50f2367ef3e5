/*
 * Runs an AsyncApiCall's execute on a new thread, then posts onComplete to the libGDX application
 * thread.
 */
package scramble.utils;

import com.badlogic.gdx.Gdx;

import scramble.api.response.APIResponse;

public class AsyncApiExecutor {
	public static <T> void execute(final AsyncApiCall<T> call) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// If execute throws, this thread ends and onComplete is never posted.
				final APIResponse<T> response = call.execute();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						call.onComplete(response);
					}
				});
			}
		};
		thread.start();
	}
}
