/*
 * Implements FileWrapper over java.io.File for plain file systems, where the stored filename is
 * the path itself. Child wrappers append a slash and the child name to that path. Parent and
 * listing calls build new wrappers from Files.
 */
package scramble.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import scramble.utils.FileWrapper;

public class StandardFileWrapper extends FileWrapper {
	private final File file;

	public StandardFileWrapper(String filename) {
		super(filename);
		file = new File(filename);
	}

	public StandardFileWrapper(FileWrapper parent, String child) {
		this(parent.filename + "/" + child);
	}

	public StandardFileWrapper(File file) {
		// The filename holds the whole path, so later child paths start from the file's folder.
		super(file.getPath());
		this.file = file;
	}

	@Override
	public boolean exists() {
		return file.exists();
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return new FileInputStream(file);
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return new FileOutputStream(file);
	}

	@Override
	public boolean mkdirs() throws IOException {
		return file.mkdirs();
	}

	@Override
	public FileWrapper getParent() throws IOException {
		// Using the absolute form lets a bare relative name such as data.txt still yield its
		// containing folder.
		return new StandardFileWrapper(file.getAbsoluteFile().getParent());
	}

	@Override
	public String toString() {
		return file.toString();
	}

	@Override
	public void replace(FileWrapper destFile) {
		if (destFile.exists()) {
			destFile.delete();
		}
		// The move is a rename to the destination's path. When the rename fails, the source stays
		// where it was and the exception names both files.
		if (!file.renameTo(new File(destFile.filename))) {
			throw new IllegalStateException("Unable to move " + file + " to " + destFile);
		}
	}

	@Override
	public void delete() {
		file.delete();
	}

	@Override
	public FileWrapper child(String child) {
		return new StandardFileWrapper(this, child);
	}

	@Override
	public boolean deleteDirectory() {
		return deleteRecursively(file);
	}

	private boolean deleteRecursively(File f) {
		// Children are deleted first because a directory must be empty before File.delete
		// succeeds. Their results are ignored, but a child that fails to delete leaves the
		// directory non-empty, so the final delete reports false.
		if (f.isDirectory()) {
			for (File c : f.listFiles()) {
				deleteRecursively(c);
			}
		}
		return f.delete();
	}

	@Override
	public List<FileWrapper> listFiles() {
		List<FileWrapper> result = new ArrayList<FileWrapper>();
		for (File fh : file.listFiles()) {
			result.add(new StandardFileWrapper(fh));
		}
		return result;
	}

	@Override
	public String getName() {
		return file.getName();
	}
}
