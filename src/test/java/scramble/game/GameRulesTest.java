/*
 * Checks level progress, scoring, saved progress and hints, and word matching against one headless
 * game started for the whole class after the preferences are cleared. levels saves a progress
 * point and builds a fresh LevelManager from it on the game thread, and at then sets that
 * manager's current pack and level. Saved progress is shared by every test, so each one saves its
 * own starting point first. The word-matching test works on SolutionData with hand-built traces
 * and no screen, while the last test plays a level through the driver.
 */
package scramble.game;

import static org.junit.Assert.*;

import com.garvatix.scramble.desktop.DesktopLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import scramble.C;
import scramble.g2d.GameDriver;
import scramble.game.level.LevelManager;
import scramble.game.puzzle.generator.container.Token;
import scramble.game.puzzle.model.PuzzleSlotData;
import scramble.game.puzzle.model.SolutionData;
import scramble.game.puzzle.view.PuzzleSlot;
import scramble.screen.MainScreen;

/**
 * The rules the desktop jobs rest on: levels and score, saved progress and hints, word checking.
 */
public class GameRulesTest {

	/**
	 * One running game for the class; tests in it share its preferences and the static fields on
	 * C.
	 */
	private static GameDriver driver;

	@BeforeClass
	public static void start() {
		GameDriver.clearPreferences();
		driver = new GameDriver(new DesktopLauncher(), () -> {});
		driver.waitForScreen(MainScreen.class);
	}

	@AfterClass
	public static void stop() {
		driver.stop();
	}

	/** A level manager as a new start makes it, with the given saved progress. */
	private LevelManager levels(int pack, int level) {
		// Progress is saved before the manager is built, so initialize and loadPackList read the
		// new unlocked point.
		return driver.gl(() -> {
			C.loadSaveManager.saveProgress(pack, level);
			LevelManager manager = new LevelManager();
			manager.initialize();
			manager.loadPackList();
			return manager;
		});
	}

	private LevelManager at(LevelManager manager, int pack, int level) {
		return driver.gl(() -> {
			manager.setCurrentPackIndex(pack);
			manager.setCurrentLevelIndex(level);
			// The current pack's level list is loaded so the level moves can tell where the pack
			// ends.
			manager.loadLevelList(pack);
			return manager;
		});
	}

	@Test
	public void scoreCountsFinishedPacksAndTheUnlockedLevelsOfTheCurrentPack() {
		// packs 1 and 2 give 100 + 200; pack 3 has 300 points over 5 levels, 2 unlocked
		assertEquals(100 + 200 + 2 * 60, (int) driver.gl(levels(3, 2)::calculateScore));
	}

	@Test
	public void incrementLevelMovesInsideAPackAndUnlocksIt() {
		// Starting from pack 1 level 1 saved and current, one step must move to level 2, unlock it
		// and write it so that a new LoadSaveManager reads 2.
		LevelManager manager = at(levels(1, 1), 1, 1);
		assertTrue(driver.gl(manager::incrementLevel));
		assertEquals(2, manager.getCurrentLevelIndex());
		assertEquals(2, manager.getUnlockedLevelIndex());
		assertEquals(2, new LoadSaveManager().getUnlockedLevelIndex());
	}

	@Test
	public void incrementLevelMovesFromAPacksLastLevelToTheNextPack() {
		// Level 3 is the last of pack 1, so the step crosses into pack 2 level 1 and unlocks pack
		// 2.
		LevelManager manager = at(levels(1, 3), 1, 3);
		assertTrue(driver.gl(manager::incrementLevel));
		assertEquals(2, manager.getCurrentPackIndex());
		assertEquals(1, manager.getCurrentLevelIndex());
		assertEquals(2, manager.getUnlockedPackIndex());
	}

	@Test
	public void incrementLevelStopsAtTheVeryEnd() {
		// Pack 15 level 2 is the final level: incrementLevel returns false and the current indices
		// stay where they were.
		LevelManager manager = at(levels(15, 2), 15, 2);
		assertFalse(driver.gl(manager::incrementLevel));
		assertEquals(15, manager.getCurrentPackIndex());
		assertEquals(2, manager.getCurrentLevelIndex());
	}

	@Test
	public void replayingAnEarlierLevelNeverLowersTheUnlockedLevel() {
		// Progress is unlocked up to pack 3 level 1 while pack 1 level 1 is replayed; the step
		// must keep both the unlocked point and the saved one at pack 3 level 1.
		LevelManager manager = at(levels(3, 1), 1, 1);
		assertTrue(driver.gl(manager::incrementLevel));
		assertEquals(3, manager.getUnlockedPackIndex());
		assertEquals(1, manager.getUnlockedLevelIndex());
		assertEquals(3, new LoadSaveManager().getUnlockedPackIndex());
	}

	@Test
	public void firstStartAnswersPackOneLevelOneAndSavesSurviveANewInstance() {
		driver.gl(() -> {
			// Clearing the "scramble.saved" preferences on the game thread puts the saves back to
			// a first start, so a new manager reports pack 1 level 1 and no hints.
			com.badlogic.gdx.Gdx.app.getPreferences("scramble.saved").clear();
			return null;
		});
		LoadSaveManager first = new LoadSaveManager();
		assertEquals(1, first.getUnlockedPackIndex());
		assertEquals(1, first.getUnlockedLevelIndex());
		assertEquals(0, first.getHintsAlreadyShownForWord(2, 3, 1));

		assertTrue(first.saveProgress(2, 3));
		// Hint counts are kept per pack, level and word index: (2, 3, 1) and (2, 3, 0) hold
		// separate values, and (2, 4, 1) stays 0.
		first.saveHintsAlreadyShownForWord(2, 3, 1, 2);
		first.saveHintsAlreadyShownForWord(2, 3, 0, 1);
		LoadSaveManager next = new LoadSaveManager();
		assertEquals(2, next.getUnlockedPackIndex());
		assertEquals(3, next.getUnlockedLevelIndex());
		assertEquals(2, next.getHintsAlreadyShownForWord(2, 3, 1));
		assertEquals(1, next.getHintsAlreadyShownForWord(2, 3, 0));
		assertEquals(0, next.getHintsAlreadyShownForWord(2, 4, 1));
	}

	private static ArrayList<Token> tokens(String word) {
		ArrayList<Token> tokens = new ArrayList<>();
		// One Token per character, so "GO" becomes the tokens G and O.
		for (char c : word.toCharArray()) tokens.add(new Token(String.valueOf(c)));
		return tokens;
	}

	private static Stack<PuzzleSlotData> trace(String letters) {
		Stack<PuzzleSlotData> trace = new Stack<>();
		int col = 0;
		// Letters are laid out along row 0 at columns 0, 1, 2 and so on; the stack's top is the
		// last letter.
		for (char c : letters.toCharArray()) trace.push(new PuzzleSlotData(col++, 0, new Token(String.valueOf(c))));
		return trace;
	}

	@Test
	public void aWordCountsOnceAndOnlyInItsOwnOrder() {
		SolutionData solution = new SolutionData();
		solution.load(new ArrayList<>(Arrays.asList(tokens("GO"), tokens("UP"))));
		// A reversed word and a word with an extra letter are both refused, and a word already
		// found is refused the second time.
		assertFalse(solution.verifySlotSequence(trace("OG")));
		assertFalse(solution.verifySlotSequence(trace("GOU")));
		assertTrue(solution.verifySlotSequence(trace("GO")));
		assertFalse("found twice", solution.verifySlotSequence(trace("GO")));
		assertTrue(solution.hasIdentified(tokens("GO")));
		assertFalse(solution.hasIdentified(tokens("UP")));
	}

	@Test
	public void aTraceSkipsLettersThatAreNotBesideTheLastOne() {
		driver.gl(() -> {
			// Unlocking pack 3 and rebuilding the level manager makes "Three Up" reachable from
			// the pack chooser.
			C.loadSaveManager.saveProgress(3, 1);
			C.levelManager = new LevelManager();
			C.levelManager.initialize();
			return null;
		});
		driver.openLevel("Three Up", 1);
		PuzzleSlot c = null, t = null;
		for (PuzzleSlot slot : driver.controls(PuzzleSlot.class)) {
			// c is the corner slot at column 0, row 0, and t is two cells away diagonally at
			// column 2, row 2.
			if (slot.data().getCol() == 0 && slot.data().getRow() == 0) c = slot;
			if (slot.data().getCol() == 2 && slot.data().getRow() == 2) t = slot;
		}
		int[] from = driver.centre(c), to = driver.centre(t);
		driver.gl(() -> com.badlogic.gdx.Gdx.input.getInputProcessor().touchDown(from[0], from[1], 0, 0));
		// A single drag event jumps straight to (2, 2) with no event over (1, 1), so the far
		// letter is not beside the last one.
		driver.gl(() -> com.badlogic.gdx.Gdx.input.getInputProcessor().touchDragged(to[0], to[1], 0));
		// The selected slot is read before letting go; it must still be the C the trace began on.
		String traced = driver.gl(() -> C.puzzleManager.getCurrentlySelectedSlot().data().getToken().get());
		driver.gl(() -> com.badlogic.gdx.Gdx.input.getInputProcessor().touchUp(to[0], to[1], 0, 0));
		assertEquals("C", traced);

		List<PuzzleSlot> diagonal = new ArrayList<>();
		// The three slots where column equals row, sorted by column, form the diagonal (0,0),
		// (1,1), (2,2).
		for (PuzzleSlot slot : driver.controls(PuzzleSlot.class)) if (slot.data().getCol() == slot.data().getRow()) diagonal.add(slot);
		diagonal.sort((a, b) -> a.data().getCol() - b.data().getCol());
		// swipe moves in four steps between centres, so the trace passes each diagonal neighbour
		// in turn and the third letter is expected to end up identified.
		driver.swipe(diagonal);
		assertTrue(diagonal.get(2).data().isIdentified());
	}
}
