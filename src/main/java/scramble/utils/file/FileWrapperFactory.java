package scramble.utils.file;

import scramble.utils.FileWrapper;

/**
 * Creates FileWrapper instances for a particular file system
 */
public interface FileWrapperFactory {
	/**
	 * Wraps the named file, either internal or writable
	 */
	public FileWrapper create(String filename, boolean isInternal);

	/**
	 * Wraps the named file in the data storage location
	 */
	public FileWrapper storage(String filename);
}
