/*
 * Exercises the offline puzzle tools end to end. One test runs EncryptLevels on a copy of the
 * level sources and loads the packs it writes through LevelManager. Another captures the grid
 * GeneratePuzzle prints, rebuilds it as columns and searches it with a backtracking tracer
 * (solvable and trace) that removes each found word's cells so the letters above fall. The
 * remaining tests call PuzzleGenerator and Matrix directly. The encrypt test sets the shared
 * C.directory, so LevelManager reads whichever folder was set last.
 */
package scramble.game.puzzle;

import static org.junit.Assert.*;

import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import scramble.C;
import scramble.game.level.LevelManager;
import scramble.game.puzzle.cipher.EncryptLevels;
import scramble.game.puzzle.generator.GeneratePuzzle;
import scramble.game.puzzle.generator.algorithm.PuzzleGenerator;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;

/**
 * The level tools: EncryptLevels writes what the game reads, GeneratePuzzle prints a solvable
 * puzzle, and the generator's rules.
 */
public class LevelToolsTest {

	@Test
	public void encryptLevelsWritesPacksTheGameReadsBack() throws Exception {
		File base = Files.createTempDirectory("levels").toFile();
		new FileHandle(new File("PuzzleSource/Levels")).copyTo(new FileHandle(new File(base, "PuzzleSource")));
		new File(base, "Data/Levels").mkdirs();
		// EncryptLevels gets the temp folder as its only argument, ending in a slash; by then the
		// folder holds a copy of PuzzleSource/Levels and an empty Data/Levels.
		EncryptLevels.main(new String[] { base.getPath() + "/" });

		// The fresh output and the checked-in Data folder must load alike: pack 1 level 1 is grid
		// WDOR solving to WORD, and pack 15 level 2 has size 7.
		for (String dir : new String[] { base.getPath() + "/Data", "Data" }) {
			C.directory = new FileHandle(new File(dir));
			LevelManager levels = new LevelManager();
			// Packs 1 to 15 are all loaded on each new LevelManager before getLevelInfo is asked
			// about packs 1 and 15.
			for (int pack = 1; pack <= 15; pack++) levels.loadLevelList(pack);
			assertEquals("WDOR", levels.getLevelInfo(1, 1).gridString);
			assertEquals("WORD", levels.getLevelInfo(1, 1).solutionString);
			assertEquals(7, levels.getLevelInfo(15, 2).size);
		}
		// The encrypted text of pack 3 must equal the checked-in file exactly, not just decode to
		// the same levels.
		assertEquals(new FileHandle(new File("Data/Levels/pack_3")).readString(), new FileHandle(new File(base, "Data/Levels/pack_3")).readString());
	}

	@Test
	public void generatePuzzlePrintsAFullSolvablePuzzleEveryRun() {
		// Each of the 30 runs captures and checks its own printed puzzle.
		for (int run = 0; run < 30; run++) {
			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// main prints to System.out, so output goes to a buffer; the finally block restores
			// the real stream even if main throws, or later output would land in the buffer.
			System.setOut(new PrintStream(printed));
			try {
				GeneratePuzzle.main(new String[0]);
			} finally {
				System.setOut(out);
			}
			String[] rows = printed.toString().split("\n");
			List<List<String>> columns = new ArrayList<>();
			for (int x = 0; x < 5; x++) columns.add(new ArrayList<>());
			// Rows are read bottom up, so index 0 of each column is its bottom cell and removing a
			// cell lets the ones above shift down. Printed cell i goes to column 4 - i, mirroring
			// the grid left to right, which keeps every adjacency the tracer uses.
			for (int y = rows.length - 1; y >= 0; y--) {
				String[] cells = rows[y].trim().split(" ");
				for (int i = 0; i < 5; i++) columns.get(4 - i).add(cells[i]);
			}
			// All 25 letters of the three words must appear once each; sorting both arrays
			// compares them as multisets, so for example the four Os and two Ms must match.
			char[] letters = String.join("", columns.stream().map(c -> String.join("", c)).toArray(String[]::new)).toCharArray();
			char[] expected = "INTRODUCTIONTOPROGRAMMING".toCharArray();
			Arrays.sort(letters);
			Arrays.sort(expected);
			assertArrayEquals(expected, letters);
			// The printed grid is the failure message, so a failing run shows its layout.
			assertTrue(printed.toString(), solvable(columns, Arrays.asList("INTRODUCTION", "TO", "PROGRAMMING")));
		}
	}

	/** The words can be traced in order, each letter beside the last, letters falling after each. */
	private static boolean solvable(List<List<String>> columns, List<String> words) {
		// With no words left, every word has been found.
		if (words.isEmpty()) return true;
		// Any cell may start the next word; the first start from which trace succeeds ends the
		// search.
		for (int c = 0; c < columns.size(); c++) {
			for (int r = 0; r < columns.get(c).size(); r++) {
				if (trace(columns, words, c, r, new ArrayList<>())) return true;
			}
		}
		return false;
	}

	private static boolean trace(List<List<String>> columns, List<String> words, int c, int r, List<int[]> path) {
		String word = words.get(0);
		// Positions outside the grid or above the top of a shortened column fail; after earlier
		// words are removed, columns can differ in height.
		if (c < 0 || c >= columns.size() || r < 0 || r >= columns.get(c).size()) return false;
		// A cell may be used once per word; this also rejects the dc = dr = 0 step from the
		// neighbour loop below.
		for (int[] p : path) if (p[0] == c && p[1] == r) return false;
		// The cell must hold the next letter, indexed by the path length: for TO with one cell
		// already on the path, it compares with O.
		if (!word.substring(path.size(), path.size() + 1).equals(columns.get(c).get(r))) return false;
		path.add(new int[] { c, r });
		// Once the path covers the whole word, rest copies each column without the path's cells,
		// keeping order; the remaining cells close up, which is how letters fall before the next
		// word.
		if (path.size() == word.length()) {
			List<List<String>> rest = new ArrayList<>();
			for (int i = 0; i < columns.size(); i++) {
				List<String> column = new ArrayList<>();
				for (int j = 0; j < columns.get(i).size(); j++) {
					final int ci = i, rj = j;
					if (path.stream().noneMatch(p -> p[0] == ci && p[1] == rj)) column.add(columns.get(i).get(j));
				}
				rest.add(column);
			}
			// True is returned only if every remaining word can be traced in the reduced grid.
			if (solvable(rest, words.subList(1, words.size()))) return true;
		} else {
			// Otherwise the next letter is sought in all eight neighbouring cells, diagonals
			// included.
			for (int dc = -1; dc <= 1; dc++) for (int dr = -1; dr <= 1; dr++) if (trace(columns, words, c + dc, r + dr, path)) return true;
		}
		// On failure the cell is popped so the caller's shared path is back to its state before
		// this call, as backtracking needs.
		path.remove(path.size() - 1);
		return false;
	}

	private static ArrayList<ArrayList<Token>> words(String... words) {
		ArrayList<ArrayList<Token>> list = new ArrayList<>();
		// Each word becomes a token list through GeneratePuzzle.assembleTokenList, in the given
		// order.
		for (String word : words) list.add(GeneratePuzzle.assembleTokenList(word));
		return list;
	}

	@Test
	public void duplicateWordsGiveNoPuzzle() {
		// Repeating GO makes generate return null instead of a matrix.
		assertNull(new PuzzleGenerator().generate(words("GO", "UP", "GO")));
	}

	@Test
	public void revertAfterRearrangeUndoesAFailedPlacement() {
		Matrix matrix = new Matrix(2, 2);
		// revert after rearrange must undo a token set in between, leaving the cell unoccupied.
		matrix.rearrange();
		matrix.getElement(0, 0).setToken(new Token("X"));
		matrix.revert();
		assertFalse(matrix.getElement(0, 0).isOccupied());
	}

	@Test
	public void placeholdersFillTheCellsTheWordsLeave() {
		Matrix matrix = null;
		while (matrix == null) matrix = new PuzzleGenerator().generate(words("CAT", "DOG", "SUN", "OWL", "PIG", "COW", "SKY", "SEA", "ICE"));
		// Nine three-letter words hold 27 letters; the matrix must be 6 columns wide, and the
		// loops below also read 6 rows.
		assertEquals(6, matrix.getNumColumns());
		int placeholders = 0;
		for (int c = 0; c < 6; c++) {
			for (int r = 0; r < 6; r++) {
				// Every cell holds a token; a placeholder is a token whose value is null.
				assertNotNull(matrix.getElement(c, r).getToken());
				if (matrix.getElement(c, r).getToken().get() == null) placeholders++;
			}
		}
		// 36 cells minus 27 letters leaves 9 placeholders.
		assertEquals(36 - 27, placeholders);
	}
}
