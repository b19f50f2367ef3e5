/*
 * Resolves a relative path to a libGDX file handle in the app's data storage, preferring external
 * storage and falling back to local storage. Both methods check in the same order, so they agree
 * on one location.
 */
package scramble.utils.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;

public class FileUtils {
	/**
	 * Used to check for data files in the same location that they would be
	 * stored
	 */
	public static boolean isStoredFilesAvailable(String relativePath) throws IOException {
		if (Gdx.files.isExternalStorageAvailable()) {
			FileHandle root = Gdx.files.external(relativePath);
			return root.exists();
		} else if (Gdx.files.isLocalStorageAvailable()) {
			FileHandle root = Gdx.files.local(relativePath);
			return root.exists();
		}
		return false;
	}

	public static FileHandle getStorageFile(String relativePath) throws IOException {
		FileHandle result;
		if (Gdx.files.isExternalStorageAvailable()) {
			result = Gdx.files.external(relativePath);
		} else if (Gdx.files.isLocalStorageAvailable()) {
			result = Gdx.files.local(relativePath);
		} else {
			// Neither storage is available, so there is no place to read or write data files.
			throw new IOException("Data directory not available");
		}
		return result;
	}
}
