/*
 * Command-line tool that encrypts the level packs. For packs 1 through 15 it reads
 * PuzzleSource/Levels/pack_N.json under the base directory and writes the text, encrypted by
 * FileCipher, to Data/Levels/pack_N with no extension.
 */
package scramble.game.puzzle.cipher;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import scramble.utils.crypt.FileCipher;

public class EncryptLevels {
    private static FileCipher fileCipher = new FileCipher();
    public static void main(String[] args) throws Exception {
        String baseDir;
        // The base directory is the first argument if given, else the current directory; it must
        // end with a separator because paths are joined by plain concatenation.
        if (args.length > 0) {
            baseDir = args[0];
        }
        else {
            baseDir = "./";
        }
        String puzzleSourceDir = baseDir + "PuzzleSource/Levels/";
        String destinationDir = baseDir + "Data/Levels/";

        for (int i = 1; i <= 15; i++) {
            String fileName = "pack_" + i;

            String sourceData = readFile(puzzleSourceDir + fileName + ".json");
            FileHandle dstFile = new FileHandle(destinationDir + fileName);
            fileCipher.encryptToFile(sourceData, dstFile);
        }
    }

    private static String readFile(String filePath) throws IOException {
        byte[] encoded = Files.readAllBytes(Paths.get(filePath));
        // Decodes the bytes with the platform default charset.
        return new String(encoded);
    }
}
