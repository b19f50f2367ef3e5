/*
 * Stand-in for the GPU in headless tests: a GL20 that draws nothing. Objects get fresh ids,
 * shaders compile and link, and every other call does nothing and answers zero.
 */
package stubs.gdx;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class NoDrawGL20 {

	public static GL20 create() {
		final AtomicInteger ids = new AtomicInteger(1);
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					Class<?> type = method.getReturnType();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						int pname = (Integer) args[1];
						boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
						((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), ok ? 1 : 0);
					} else if (name.equals("glGetIntegerv") && (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE) {
						((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), 4096);
					}
					if (type == int.class) {
						return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.getAndIncrement() : 0;
					}
					if (type == boolean.class) {
						return false;
					}
					if (type == String.class) {
						return "";
					}
					return null;
				});
	}
}
