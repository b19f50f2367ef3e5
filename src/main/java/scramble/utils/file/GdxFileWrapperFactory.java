/*
 * Supplies GdxFile wrappers. Storage files resolve through FileUtils, and its checked failure when
 * no storage exists is rethrown unchecked with the filename as the message.
 */
package scramble.utils.file;

import java.io.IOException;

import scramble.utils.FileWrapper;

/**
 * Used to create a factory suitable for use for GdxFiles
 */
public class GdxFileWrapperFactory implements FileWrapperFactory {
	@Override
	public FileWrapper create(String filename, boolean isInternal) {
		return new GdxFile(filename, isInternal);
	}

	@Override
	public FileWrapper storage(String filename) {
		try {
			return new GdxFile(FileUtils.getStorageFile(filename));
		} catch (IOException e) {
			throw new RuntimeException(filename, e);
		}
	}
}
