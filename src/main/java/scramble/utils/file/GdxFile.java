/*
 * Implements the FileWrapper operations over a libGDX FileHandle, so the same calls work on
 * internal assets, external storage or local storage. Each instance holds one handle fixed at
 * construction. Parent, child and listing calls wrap new handles in new instances rather than
 * changing this one.
 */
package scramble.utils.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import scramble.utils.FileWrapper;

public class GdxFile extends FileWrapper {
	private final FileHandle file;

	/**
	 * Wraps the named child of the parent directory
	 */
	public GdxFile(FileHandle parent, String filename) {
		super(filename);
		this.file = parent.child(filename);
	}

	public GdxFile(FileHandle fileHandle) {
		super(fileHandle.name());
		this.file = fileHandle;
	}

	public GdxFile(String filename, boolean isInternal) {
		super(filename);
		// Internal files are read-only assets. Writable files go to external storage when it is
		// available, and otherwise to local storage without checking whether local storage is
		// available.
		if (isInternal) {
			file = Gdx.files.internal(filename);
		} else {
			if (Gdx.files.isExternalStorageAvailable()) {
				file = Gdx.files.external(filename);
			} else {
				file = Gdx.files.local(filename);
			}
		}
	}

	@Override
	public boolean exists() {
		return file.exists();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return file.read();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		// Passing false means the file is overwritten rather than appended to.
		return file.write(false);
	}

	@Override
	public boolean mkdirs() throws IOException {
		return false;
	}

	@Override
	public void replace(FileWrapper destFile) {
		if (destFile.exists()) {
			destFile.delete();
		}
		// destFile must be a GdxFile, or this cast throws ClassCastException. The move is a copy
		// followed by deleting the source.
		file.copyTo(((GdxFile) destFile).file);
		file.delete();
	}

	@Override
	public void delete() {
		file.delete();
	}

	@Override
	public FileWrapper getParent() throws IOException {
		return new GdxFile(file.parent());
	}

	@Override
	public FileWrapper child(String child) {
		return new GdxFile(file.child(child));
	}

	@Override
	public boolean deleteDirectory() {
		return file.deleteDirectory();
	}

	@Override
	public List<FileWrapper> listFiles() {
		List<FileWrapper> result = new ArrayList<FileWrapper>();
		for (FileHandle fh : file.list()) {
			result.add(new GdxFile(fh));
		}
		return result;
	}

	@Override
	public String getName() {
		return file.name();
	}
}
