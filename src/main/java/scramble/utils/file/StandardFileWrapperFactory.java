/*
 * Creates plain file wrappers that use the filename as a path, treating internal files and storage
 * files alike.
 */
package scramble.utils.file;

import scramble.utils.FileWrapper;

public class StandardFileWrapperFactory implements FileWrapperFactory {
	@Override
	public FileWrapper create(String filename, boolean isInternal) {
		return new StandardFileWrapper(filename);
	}

	@Override
	public FileWrapper storage(String filename) {
		return new StandardFileWrapper(filename);
	}
}
