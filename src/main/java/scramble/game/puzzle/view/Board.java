/*
 * Builds and runs the play area of a letter-grid word puzzle, with a grid of letter slots at the
 * top and rows of empty word slots below. load() clears any previous level, fills the grid from a
 * Matrix, plans and lays out the word slots, restores hints already shown and adds a tutorial for
 * two specific levels. An accepted selection flies its grid slots into the matching word slots.
 * After the last slot arrives, the remaining grid slots in each column are compacted and animated,
 * and once none remain the level completion screen is pushed. slotGrid, solutionWordMap and
 * wordSignatures are shared state that every loader, hint method and animation reads.
 */
package scramble.game.puzzle.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

import scramble.C;
import scramble.Constants;
import scramble.assets.Assets;
import scramble.g2d.Position;
import scramble.g2d.UIControl;
import scramble.g2d.UIFont;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.game.GameContext;
import scramble.game.level.PackInfo;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;
import scramble.game.puzzle.model.PuzzleSlotData;
import scramble.game.puzzle.model.SolutionData;
import scramble.game.tutorial.Tutorial;
import scramble.game.tutorial.Tutorial2X2;
import scramble.game.tutorial.Tutorial3X3;
import scramble.i18n.Translate;
import scramble.screen.GameScreen;
import scramble.screen.LevelCompletionScreen;

public class Board extends UIGroup {

	/**
	 * Delay given with the completion listener, which only the last slot of a flying sequence
	 * carries.
	 */
	private static final float ANIMATION_COMPLETION_LISTENER_DELAYED_TIME = 0.4f;

	private static final float SLOT_FLY_ANIMATION_MAX_TIME = 0.3f;

	/**
	 * Each grid slot's intro lasts this long, starting after a delay of
	 * SLOT_LOADING_DELAY_UNIT_TIME times a per-slot factor.
	 */
	private static final float SLOT_LOADING_ANIMATION_TIME = 0.25f;
	private static final float SLOT_LOADING_DELAY_UNIT_TIME = 0.15f;

	private static final float SLOT_SHIFT_ANIMATION_MAX_TIME = 0.4f;

	/**
	 * Logical board size that all region offsets and centering math refer to.
	 */
	private static final float BOARD_WIDTH = 420;
	private static final float BOARD_HEIGHT = 720;

	private static final float MARGIN_W = 10f;
	private static final float MARGIN_H = 10f;

	/**
	 * planSolutionRegion tries layouts of 1 up to this many lines and keeps the first one that
	 * fits.
	 */
	private static final int MAX_NUM_LINES = 5;
	private static final float H_OCCUPATION_RATIO = 0.9f;
	private static final float W_OCCUPATION_RATIO = 0.9f;
	private static final float SOLUTION_REGION_OFFSET_Y = 400f;
	private static final float SOLUTION_REGION_W = BOARD_WIDTH;
	private static final float SOLUTION_REGION_H = 140;
	/**
	 * Caps slot height, so a one-line layout gets min(120, 80) * 0.9 = 72 rather than 108.
	 */
	private static final float MAX_SLOT_HEIGHT = 80;

	/**
	 * Grid origin and extent; loadPuzzleRegion and startSlotShiftAnimation must compute slot
	 * positions from these same values.
	 */
	public static final float PUZZLE_REGION_OFFSET_X = 30;
	public static final float PUZZLE_REGION_OFFSET_Y = 0;
	public static final float PUZZLE_REGION_W = 360;
	public static final float PUZZLE_REGION_H = 360;

	private int packIndex;
	private int levelIndex;

	/**
	 * Outer list is indexed by column. Each inner list holds only non-placeholder slots, and
	 * shifting reorders it so list index and slot row stay in step.
	 */
	private ArrayList<ArrayList<PuzzleSlot>> slotGrid = new ArrayList<ArrayList<PuzzleSlot>>();

	private UIFont solutionSlotFont = null;
	/**
	 * Keyed by the concatenated token text of a word, so two words with the same text share one
	 * entry, holding the later word's slots.
	 */
	private Map<String, ArrayList<SolutionSlot>> solutionWordMap = new HashMap<String, ArrayList<SolutionSlot>>();
	/**
	 * Signatures in layout order; a position here is the word index used by hints, blinking and
	 * the completion screen.
	 */
	private ArrayList<String> wordSignatures = new ArrayList<String>();
	private final GameScreen gameScreen;
	private UILabel selectedTokenSequenceLabel;

	private UIImage puzzleRegionBackground;
	private UILabel levelStatsLabel;
	private UIGroup solutionRegionBgGroup;
	private UILabel solutionRegionPromptLabel;

	private Tutorial tutorial;
	private SolutionFloorplan solutionFloorplan;

	/**
	 * The stats label and the selected-sequence label share one info group and are toggled so that
	 * only one shows at a time.
	 */
	public Board(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
		setSize(BOARD_WIDTH, BOARD_HEIGHT);
		UIGroup infoGroup = add(new UIGroup());
		infoGroup.x.center();
		infoGroup.y.top(-15);
		infoGroup.setSize(100, 10);
		levelStatsLabel = infoGroup.add(new UILabel("", Assets.font.light2));
		levelStatsLabel.hAlignment = Align.center;
		selectedTokenSequenceLabel = infoGroup.add(new UILabel("",
				Assets.font.light2));
		selectedTokenSequenceLabel.hAlignment = Align.center;
		selectedTokenSequenceLabel.visible = false;
		puzzleRegionBackground = add(new UIImage(Assets.hud.panelScroll));
		puzzleRegionBackground.setSize(364, 364);
		puzzleRegionBackground.x.center();
		puzzleRegionBackground.y.top(-2);
		puzzleRegionBackground.setActualOpacity(0.5f);
		addSolutionRegionBackground();
	}

	public void updateSelectedTokenSequence(final String sequenceStr) {
		selectedTokenSequenceLabel.setText(sequenceStr);
		selectedTokenSequenceLabel.visible = true;
		levelStatsLabel.visible = false;
		selectedTokenSequenceLabel.invalidate();
		levelStatsLabel.invalidate();
	}

	/**
	 * Always returns true so load can fold it into its success flag.
	 */
	public boolean showLevelStats() {
		final String levelStatsStr = Translate.translateFormat(
				"GameScreen.PuzzleStats",
				C.levelManager.getCurrentPackInfo().name,
				C.levelManager.getCurrentLevelInfo().index);
		levelStatsLabel.setText(levelStatsStr);
		selectedTokenSequenceLabel.visible = false;
		levelStatsLabel.visible = true;
		selectedTokenSequenceLabel.invalidate();
		levelStatsLabel.invalidate();
		return true;
	}

	/**
	 * Uses the non-short-circuit &=, so every step still runs after one fails and the result is
	 * false if any step failed.
	 */
	public boolean load(Matrix matrix, SolutionData solutionData, int packIndex,
			int levelIndex) {
		clearBoard();
		this.packIndex = packIndex;
		this.levelIndex = levelIndex;
		boolean success = true;
		success &= showLevelStats();
		success &= loadPuzzleRegion(matrix);
		success &= loadSolutionRegion(solutionData);
		success &= loadTutorial(packIndex, levelIndex);
		return success;
	}

	/**
	 * Slots are marked identified before the fly animation starts, and startSlotFlyAnimation marks
	 * them again.
	 */
	public void acceptSlotSequence(Stack<PuzzleSlot> slotSequence,
			ArrayList<SolutionSlot> solutionWord) {
		final int solutionLength = slotSequence.size();
		for (int i = 0; i < solutionLength; ++i) {
			final PuzzleSlot puzzleSlot = slotSequence.get(i);
			puzzleSlot.data().setIdentified();
		}
		startSlotFlyAnimation(slotSequence, solutionWord);
	}

	public void rejectSlotSequence(Stack<PuzzleSlot> slotSequence) {
		for (PuzzleSlot slot : slotSequence) {
			slot.setState(PuzzleSlot.SlotState.REJECTED);
		}
		startSlotOscillationAnimation(slotSequence);
	}

	public ArrayList<SolutionSlot> getSolutionWord(String signature) {
		return !solutionWordMap.containsKey(signature) ? null : solutionWordMap
				.get(signature);
	}

	/**
	 * getSolutionSlot gives null for an index past the end, which makes this a no-op.
	 */
	public void startBlinkingSolutionSlot(int wordIndex, int tokenIndex) {
		final SolutionSlot solutionSlot = getSolutionSlot(wordIndex, tokenIndex);
		if (solutionSlot != null) {
			solutionSlot.startBlinking();
		}
	}

	public void stopBlinkingSolutionSlot(int wordIndex, int tokenIndex) {
		final SolutionSlot solutionSlot = getSolutionSlot(wordIndex, tokenIndex);
		if (solutionSlot != null) {
			solutionSlot.stopBlinking();
		}
	}

	/**
	 * Returns false when the word or token index is past the end, so the caller can tell that no
	 * hint slot exists.
	 */
	public boolean showNextHint(int wordIndex, int tokenIndex) {
		final SolutionSlot solutionSlot = getSolutionSlot(wordIndex, tokenIndex);
		final boolean shown;
		if (solutionSlot != null) {
			solutionSlot.showHint();
			shown = true;
		} else {
			shown = false;
		}

		return shown;
	}

	/**
	 * Re-shows, for each word, as many leading hint letters as the puzzle manager has recorded for
	 * this pack, level and word, clamped to the word length.
	 */
	public boolean showHints() {
		final int numWords = wordSignatures.size();
		for (int wordIndex = 0; wordIndex < numWords; ++wordIndex) {
			final String signature = wordSignatures.get(wordIndex);
			ArrayList<SolutionSlot> solutionWordSlots = solutionWordMap
					.get(signature);
			final int numHintsAlreadyShownForTheWord = C.puzzleManager
					.getHintsAlreadyShownForWord(packIndex, levelIndex,
							wordIndex);
			for (int tokenIndex = 0; tokenIndex < numHintsAlreadyShownForTheWord; ++tokenIndex) {
				if (tokenIndex < solutionWordSlots.size()) {
					solutionWordSlots.get(tokenIndex).showHint();
				}
			}
		}
		return true;
	}

	/**
	 * Removes the tutorial from the board but keeps the field, so later calls remove it again
	 * harmlessly before loadTutorial replaces it.
	 */
	public void hideTutorial() {
		if (tutorial != null) {
			remove(tutorial);
		}
	}

	public int getPackIndex() {
		return packIndex;
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	@Override
	protected void act(float dt) {
	}

	/**
	 * Slots are removed from the group before the collections are cleared, because the collections
	 * hold the only references used to find them.
	 */
	private void clearBoard() {
		for (ArrayList<PuzzleSlot> colVec : slotGrid) {
			for (PuzzleSlot puzzleSlot : colVec) {
				remove(puzzleSlot);
			}
		}
		for (ArrayList<SolutionSlot> solutionWord : solutionWordMap.values()) {
			for (SolutionSlot solutionSlot : solutionWord) {
				remove(solutionSlot);
			}
		}
		hideTutorial();
		slotGrid.clear();
		solutionWordMap.clear();
		wordSignatures.clear();
	}

	/**
	 * Cell size is region size over count; a 3x3 grid gives 120 x 120. Row 0 is drawn at the
	 * bottom: with 3 rows, row 0 sits 240 below the top. Placeholder cells get no slot, so a
	 * column list can be shorter than numRows.
	 */
	private boolean loadPuzzleRegion(Matrix matrix) {
		int numColumns = matrix.getNumColumns();
		int numRows = matrix.getNumRows();
		float slotWidth = PUZZLE_REGION_W / numColumns;
		float slotHeight = PUZZLE_REGION_H / numRows;
		// One random mode in 0..4 per load, shared by all slots so the intro forms one pattern.
		final int loadingAnimationMode = new Random().nextInt(5);
		for (int col = 0; col < numColumns; ++col) {
			ArrayList<PuzzleSlot> colVector = new ArrayList<PuzzleSlot>();
			for (int row = 0; row < numRows; ++row) {
				Token token = matrix.getElement(col, row).getToken();
				if (!Token.PLACEHOLDER_TOKEN.equals(token)) {
					PuzzleSlotData slotData = new PuzzleSlotData(col, row,
							token);
					final float loadingDelayTime = getPuzzleSlotLoadingDelayTime(
							col, row, numColumns, numRows, loadingAnimationMode);
					PuzzleSlot slot = add(new PuzzleSlot(slotData, slotWidth,
							slotHeight, getGridFont(numColumns),
							SLOT_LOADING_ANIMATION_TIME, loadingDelayTime));
					slot.x.set(PUZZLE_REGION_OFFSET_X + col * slotWidth,
							Position.LEFT);
					slot.y.set(PUZZLE_REGION_OFFSET_Y + (numRows - row - 1)
							* slotHeight, Position.TOP);
					colVector.add(slot);
				}
			}
			slotGrid.add(colVector);
		}
		return true;
	}

	/**
	 * distToCenter is the Manhattan distance from the grid center. On 3x3, corner (0,0) has
	 * distance 2 and halfPerimeter is 2. Mode 0 gives that corner 1 (0.15s) and the center 0. Mode
	 * 1 inverts this (corner 0, center 1). Mode 3 sweeps diagonally from (0,0). Mode 4 sweeps from
	 * the far corner, where (2,2) gets 0. Mode 2 gives every slot the same 0.15s.
	 */
	private float getPuzzleSlotLoadingDelayTime(int col, int row,
			int numColumns, int numRows, int mode) {
		final float distToCenter = Math.abs(col - (numColumns - 1) / 2f)
				+ Math.abs(row - (numRows - 1) / 2f);
		final float halfPerimeter = (numColumns + numRows - 2) / 2f;
		final float factor;
		switch (mode) {
		case 0:
			factor = 0.5f * distToCenter;
			break;
		case 1:
			factor = 0.5f * (halfPerimeter - distToCenter);
			break;
		case 3:
			factor = 0.5f * (col + row);
			break;
		case 4:
			factor = halfPerimeter - 0.5f * (col + row);
			break;
		case 2:
		default:
			factor = 1;
			break;

		}
		return SLOT_LOADING_DELAY_UNIT_TIME * factor;
	}

	/**
	 * Greedy line filling: slotCount adds each word length plus one separator, and a line may end
	 * on its trailing separator, hence the +1. Once a word overflows, subtracting word.size() + 2
	 * removes that word and the last separator. Example with 5 slots per line and words AB, CDE:
	 * AB gives 3, then CDE gives 7 > 6, so AB is laid out with width 7 - 5 = 2.
	 */
	private boolean loadSolutionRegion(SolutionData solutionData) {
		updateSolutionRegionPromptText(C.levelManager
				.getCurrentPackIndex());
		ArrayList<ArrayList<Token>> wordList = solutionData.getWordList();
		solutionFloorplan = planSolutionRegion(wordList);
		if (!solutionFloorplan.isValid) {
			return false;
		}
		// Wide layouts, over 10 slots per line, use the smaller light font so letters fit the
		// narrower slots.
		solutionSlotFont = solutionFloorplan.numSlotsPerLine <= 10 ? Assets.font.normal
				: Assets.font.light2;

		ArrayList<ArrayList<Token>> line = new ArrayList<ArrayList<Token>>();
		int slotCount = 0;
		int lineIdx = 0;
		for (ArrayList<Token> word : wordList) {
			slotCount += word.size() + 1;
			if (slotCount <= solutionFloorplan.numSlotsPerLine + 1) {
				line.add(word);
			} else {
				slotCount -= word.size() + 2;
				addSolutionLine(solutionFloorplan, line, slotCount, lineIdx,
						solutionSlotFont);
				line.clear();
				line.add(word);
				slotCount = word.size() + 1;
				lineIdx++;
			}
		}
		if (line.size() > 0) {
			// Drops the trailing separator of the final line before centering it.
			slotCount--;
			addSolutionLine(solutionFloorplan, line, slotCount, lineIdx,
					solutionSlotFont);
		}

		// Runs after all word slots exist so previously bought hints reappear on reload.
		showHints();

		return true;
	}

	/**
	 * Prompt follows the pack size: below 3 a single word, 3 or 4 a phrase, 5 or more phrases.
	 */
	private void updateSolutionRegionPromptText(int packIndex) {
		final PackInfo currentPackInfo = C.levelManager
				.getCurrentPackInfo();
		String promptStr = Translate.translate("GameScreen.Prompt.WordToGuess");
		if (currentPackInfo.size >= 3 && currentPackInfo.size < 5) {
			promptStr = Translate
					.translate("GameScreen.Prompt.PhraseToGuess");
		} else if (currentPackInfo.size >= 5) {
			promptStr = Translate
					.translate("GameScreen.Prompt.PhrasesToGuess");
		}
		if (solutionRegionPromptLabel != null) {
			solutionRegionPromptLabel.setText(promptStr);
		}
	}

	/**
	 * Width spans the whole screen converted to board units through invScale, plus 6. Three
	 * separator bars are stacked 7 units apart at each edge.
	 */
	private void addSolutionRegionBackground() {
		float sw = Gdx.graphics.getWidth() * C.resolution.invScale;
		solutionRegionBgGroup = add(new UIGroup());
		solutionRegionBgGroup.setSize(6 + sw, 135);
		solutionRegionBgGroup.x.center();
		solutionRegionBgGroup.y.top(390);
		UIImage banner = solutionRegionBgGroup.add(new UIImage(
				Assets.hud.panelBanner));
		banner.setActualOpacity(0.3f);
		for (int i = 0; i < 3; ++i) {
			UIImage sepBar = solutionRegionBgGroup.add(new UIImage(
					Assets.hud.separationBar));
			sepBar.setSize(sw / 3.5f, 2);
			sepBar.x.set(0, Position.LEFT);
			sepBar.y.top(i * 7);
			sepBar.setActualOpacity(0.6f);
		}
		for (int i = 0; i < 3; ++i) {
			UIImage sepBar = solutionRegionBgGroup.add(new UIImage(
					Assets.hud.separationBar));
			sepBar.setSize(sw / 3.5f, 2);
			sepBar.x.right(0);
			sepBar.y.top(i * 7);
			sepBar.setActualOpacity(0.6f);
		}
		solutionRegionPromptLabel = solutionRegionBgGroup.add(new UILabel("",
				Assets.font.light2));
		solutionRegionPromptLabel.hAlignment = Align.center;
		solutionRegionPromptLabel.y.top(0);
	}

	/**
	 * Centers the line horizontally; 3 slots of width 64.8 start at (420 - 194.4) / 2 = 112.8.
	 * startY centers all numLines lines vertically around 470. Slots are drawn at 90% of their
	 * cell, leaving a gap.
	 */
	private void addSolutionLine(SolutionFloorplan solutionFloorplan,
			ArrayList<ArrayList<Token>> line, int slotCount, int lineIdx,
			UIFont font) {

		float startX = (BOARD_WIDTH - slotCount * solutionFloorplan.slotWidth) / 2;

		float startY = SOLUTION_REGION_OFFSET_Y + SOLUTION_REGION_H / 2
				- solutionFloorplan.numLines / 2f
				* solutionFloorplan.slotHeight;

		int slotIdx = 0;
		for (ArrayList<Token> word : line) {
			String signature = "";
			ArrayList<SolutionSlot> solutionWord = new ArrayList<SolutionSlot>();
			for (Token token : word) {
				float x = startX + slotIdx * solutionFloorplan.slotWidth;
				float y = startY + lineIdx * solutionFloorplan.slotHeight;
				SolutionSlot slot = add(new SolutionSlot(
						solutionFloorplan.slotWidth * 0.9f,
						solutionFloorplan.slotHeight * 0.9f, token, font));

				slot.x.set(x, Position.LEFT);
				slot.y.set(y, Position.TOP);
				// The signature built here is the key getSolutionWord callers look words up by.
				signature += token.get();
				solutionWord.add(slot);
				++slotIdx;
			}
			solutionWordMap.put(signature, solutionWord);
			wordSignatures.add(signature);
			// Extra increment leaves one empty cell as the space between words, matching the
			// separator counted in slotCount.
			++slotIdx;
		}
	}

	/**
	 * Result of planSolutionRegion. isValid stays false unless a layout fits, and the same
	 * instance is handed to LevelCompletionScreen.
	 */
	public class SolutionFloorplan {
		public int numLines;
		public float slotWidth;
		public float slotHeight;
		public int numSlotsPerLine;
		public boolean isValid = false;
	}

	/**
	 * For n lines, slotHeight = min(120 / n, 80) * 0.9, giving 72, 54, 36, 27, 21.6, and slots per
	 * line = floor(400 / slotHeight), giving 5, 7, 11, 14, 18. The first n whose slots hold the
	 * longest word and whose greedy wrap needs at most n lines wins. numLines is the actual wrap
	 * count, which can be below n. An empty word list succeeds at one line.
	 */
	private SolutionFloorplan planSolutionRegion(
			ArrayList<ArrayList<Token>> wordList) {
		SolutionFloorplan solutionFloorplan = new SolutionFloorplan();
		int maxSolutionLength = 0;
		for (ArrayList<Token> word : wordList) {
			maxSolutionLength = Math.max(maxSolutionLength, word.size());
		}

		for (int numLines = 1; numLines <= MAX_NUM_LINES; ++numLines) {
			float slotHeight = Math.min((SOLUTION_REGION_H - 2 * MARGIN_H)
					/ numLines, MAX_SLOT_HEIGHT)
					* H_OCCUPATION_RATIO;
			float slotWidth = slotHeight;
			int maxNumSlotsPerLine = (int) ((BOARD_WIDTH - 2 * MARGIN_W) / slotWidth);
			if (maxNumSlotsPerLine >= maxSolutionLength) {
				int lineCount = 1;
				int remainingSlotsInTheLine = maxNumSlotsPerLine;
				for (ArrayList<Token> word : wordList) {
					remainingSlotsInTheLine -= word.size() + 1; // considering
																// word
																// separation
																// (space)
					if (remainingSlotsInTheLine < -1) {
						++lineCount;
						remainingSlotsInTheLine = maxNumSlotsPerLine
								- (word.size() + 1);
					}
				}
				if (lineCount <= numLines) {
					solutionFloorplan.isValid = true;
					solutionFloorplan.numLines = lineCount;
					solutionFloorplan.numSlotsPerLine = maxNumSlotsPerLine;
					solutionFloorplan.slotWidth = slotWidth;
					solutionFloorplan.slotHeight = slotHeight;
					return solutionFloorplan;
				}
			}
		}
		return solutionFloorplan; // returns an invalid solution floorplan
	}

	/**
	 * Tutorials appear only on level 1 of pack 1 and of the 3x3 pack; otherwise the field is null
	 * so hideTutorial skips it.
	 */
	private boolean loadTutorial(final int packIndex, final int levelIndex) {
		if (packIndex == 1 && levelIndex == 1) {
			tutorial = add(new Tutorial2X2(BOARD_WIDTH / 2,
					BOARD_HEIGHT / 4, PUZZLE_REGION_W, PUZZLE_REGION_H));
		} else if (packIndex == Constants.PACK_3X3_INDEX && levelIndex == 1) {
			tutorial = add(new Tutorial3X3(BOARD_WIDTH / 2,
					BOARD_HEIGHT / 4, PUZZLE_REGION_W, PUZZLE_REGION_H));
		} else {
			tutorial = null;
		}
		return true;
	}

	@SuppressWarnings("unused")
	private int countNumberOfTokens() {
		int numTokens = 0;
		for (ArrayList<SolutionSlot> word : solutionWordMap.values()) {
			numTokens += word.size();
		}
		return numTokens;
	}

	/**
	 * Resolves word index to signature to slot list; a word or token index past the end yields
	 * null instead of throwing.
	 */
	private SolutionSlot getSolutionSlot(int wordIndex, int tokenIndex) {
		SolutionSlot slot = null;
		if (wordIndex < wordSignatures.size()) {
			final String signature = wordSignatures.get(wordIndex);
			if (solutionWordMap.containsKey(signature)) {
				ArrayList<SolutionSlot> solutionWordSlots = solutionWordMap
						.get(signature);
				if (tokenIndex < solutionWordSlots.size()) {
					slot = solutionWordSlots.get(tokenIndex);
				}
			}
		}
		return slot;
	}

	/**
	 * The result is true when any unidentified slot remains, even if nothing moved, so false means
	 * the grid is empty and the level is finished.
	 */
	private boolean shiftPuzzleGrid() {
		boolean hasSlotsToShift = false;
		for (ArrayList<PuzzleSlot> colVector : slotGrid) {
			hasSlotsToShift |= shiftPuzzleGridVector(colVector);
		}
		if (hasSlotsToShift) {
			startSlotShiftAnimation();
		}
		return hasSlotsToShift;
	}

	/**
	 * Stable compaction: unidentified slots move to the front of the column list in their order,
	 * exchanging grid coordinates with the slot they displace. Column [A*, B, C*, D] with *
	 * identified becomes [B, D, C*, A*]. Because row 0 is drawn lowest, remaining letters fall
	 * downward.
	 */
	private boolean shiftPuzzleGridVector(ArrayList<PuzzleSlot> vector) {
		boolean hasSlotsToShift = false;
		final int numSlots = vector.size();
		int swapIndex = 0;
		for (int i = 0; i < numSlots; ++i) {
			PuzzleSlot slot = vector.get(i);
			if (!slot.data().isIdentified()) {
				hasSlotsToShift = true;
				if (swapIndex < i) {
					PuzzleSlot swappedSlot = vector.get(swapIndex);
					int col = slot.data().getCol();
					int row = slot.data().getRow();
					int swappedCol = swappedSlot.data().getCol();
					int swappedRow = swappedSlot.data().getRow();
					slot.shiftTo(swappedCol, swappedRow);
					swappedSlot.shiftTo(col, row);
					vector.set(i, swappedSlot);
					vector.set(swapIndex, slot);
				}
				++swapIndex;
			}
		}
		return hasSlotsToShift;
	}

	private void startSlotOscillationAnimation(
			final Stack<PuzzleSlot> slotSequence) {
		for (PuzzleSlot puzzleSlot : slotSequence) {
			puzzleSlot.startOscillationAnimation();
		}
	}

	/**
	 * Removing and re-adding each slot moves it to the end of the group's children. Slot i flies
	 * to word slot i, so solutionWord must be at least as long as the sequence.
	 */
	private void startSlotFlyAnimation(Stack<PuzzleSlot> slotSequence,
			final ArrayList<SolutionSlot> solutionWord) {
		for (PuzzleSlot puzzleSlot : slotSequence) {
			remove(puzzleSlot);
			add(puzzleSlot);
		}

		final int solutionLength = slotSequence.size();
		for (int i = 0; i < solutionLength; ++i) {
			final PuzzleSlot puzzleSlot = slotSequence.get(i);
			puzzleSlot.data().setIdentified();
			final UIControl to = solutionWord.get(i);

			Runnable completionListener = null;
			float animationCompletionListenerDelayedTime = 0;
			if (i == solutionLength - 1) {
				animationCompletionListenerDelayedTime = ANIMATION_COMPLETION_LISTENER_DELAYED_TIME;
				completionListener = new Runnable() {
					@Override
					public void run() {
						// Runs after the last letter lands and the extra delay passes, so shifting
						// or completion begins only once the whole word has arrived.
						boolean hasSlotsToShift = shiftPuzzleGrid();
						if (!hasSlotsToShift) {
							GameContext.pushScreen(new LevelCompletionScreen(
									gameScreen, wordSignatures,
									solutionFloorplan));
						}
					}
				};
			}

			// Falls back to the light font if no solution layout set a font.
			UIFont font = solutionSlotFont != null ? solutionSlotFont
					: Assets.font.light2;
			puzzleSlot.moveTo(to.x, to.y, to.width.value, to.height.value,
					SLOT_FLY_ANIMATION_MAX_TIME, font, true, completionListener,
					animationCompletionListenerDelayedTime);
		}
	}

	/**
	 * Row count is the longest column list, and targets use the same bottom-up formula as
	 * loadPuzzleRegion applied to each slot's current column and row. Identified slots are left
	 * where they are.
	 */
	private void startSlotShiftAnimation() {
		int numRows = 0;
		for (ArrayList<PuzzleSlot> colVector : slotGrid) {
			numRows = Math.max(numRows, colVector.size());
		}

		for (ArrayList<PuzzleSlot> colVector : slotGrid) {
			for (PuzzleSlot puzzleSlot : colVector) {
				if (!puzzleSlot.data().isIdentified()) {
					Position x = new Position();
					Position y = new Position();
					float width = puzzleSlot.width.value;
					float height = puzzleSlot.height.value;
					x.set(PUZZLE_REGION_OFFSET_X
							+ puzzleSlot.data().getCol() * width,
							Position.LEFT);
					y.set(PUZZLE_REGION_OFFSET_Y
							+ (numRows - puzzleSlot.data().getRow() - 1)
							* height, Position.TOP);
					puzzleSlot.moveTo(x, y, width, height,
							SLOT_SHIFT_ANIMATION_MAX_TIME, null, false, null, 0);
				}
			}
		}
	}

	/**
	 * Picks the grid font by column count; counts outside 2..7 fall back to the normal font.
	 */
	private UIFont getGridFont(int size) {
		final UIFont font;
		switch (size) {
		case 2:
			font = Assets.font.grid2x2;
			break;
		case 3:
			font = Assets.font.grid3x3;
			break;
		case 4:
			font = Assets.font.grid4x4;
			break;
		case 5:
			font = Assets.font.grid5x5;
			break;
		case 6:
			font = Assets.font.grid6x6;
			break;
		case 7:
			font = Assets.font.grid7x7;
			break;
		default:
			font = Assets.font.normal;
			break;
		}
		return font;
	}
}
