/*
 * Checks StringUtils colour conversion and StandardFileWrapper path handling against a temp
 * folder.
 */
package scramble.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import scramble.utils.file.StandardFileWrapper;

/**
 * The text and file helpers.
 */
public class UtilsTest {

	@Test
	public void aColourComesBackAsTheHexItWasReadFrom() {
		// rgbHexToInt followed by toHexBGR returns #FF8000 unchanged.
		assertEquals("#FF8000", StringUtils.toHexBGR(StringUtils.rgbHexToInt("#FF8000")));
	}

	@Test
	public void listedFilesAndBareNamesResolveWhereTheyLie() throws Exception {
		File folder = Files.createTempDirectory("wrapper").toFile();
		new File(folder, "sub").mkdir();
		Files.writeString(new File(folder, "sub/a.txt").toPath(), "a");
		// sub is the only entry in the folder, so it is the first one listed.
		FileWrapper sub = new StandardFileWrapper(folder.getPath()).listFiles().get(0);
		assertTrue(sub.child("a.txt").exists());

		FileWrapper moved = sub.child("b.txt");
		// replace moves a.txt onto b.txt, which then exists.
		sub.child("a.txt").replace(moved);
		assertTrue(moved.exists());

		// A bare file name's parent resolves to the working directory's absolute path.
		assertEquals(new File("").getAbsolutePath(), new StandardFileWrapper("bare.txt").getParent().toString());
	}
}
