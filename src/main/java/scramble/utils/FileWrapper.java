/*
 * An abstract file handle that stores only a name and leaves all other file operations to
 * subclasses. These operations cover existence checks, streams, child and parent navigation,
 * directory creation, deletion, replacement and listing.
 */
package scramble.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileWrapper {
	public final String filename;
	public FileWrapper(String filename) {
		this.filename = filename;
	}
	public abstract boolean exists();
	public abstract InputStream getInputStream() throws IOException;
	public abstract OutputStream getOutputStream() throws IOException;
	public abstract FileWrapper child(String filename);
	public abstract FileWrapper getParent() throws IOException;
	public abstract boolean mkdirs() throws IOException;
	public abstract String getName();
	public abstract boolean deleteDirectory();
	public abstract void delete();
	public abstract void replace(FileWrapper other);
	public abstract List<FileWrapper> listFiles();
}
