/*
 * Stand-in for the GPU under Robolectric: libGDX's Android backend asks EGL whether OpenGL ES 2.0
 * exists, which Robolectric cannot answer. This shadow answers yes, so the game view is made and
 * the activity's whole lifecycle runs; with no surface the game loop itself never starts, so a
 * finishing activity has no GL thread to wait for when it destroys the graphics.
 */
package stubs.robolectric;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void destroy() {
	}
}
