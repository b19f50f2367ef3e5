/*
 * Shows the end-of-level screen. The solved words appear as letter cards that flip one after
 * another, followed by a score line, a button to earn game credit and a continue button. The
 * constructor builds everything once, with the score label hidden and the credit button's
 * highlight cleared. render then counts down a timer and reveals both when it expires.
 * loadFlippingCards wraps the words into lines and passes each line to addFlippingCardLine, which
 * places one FlippingCard per character with a staggered flip delay.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

import scramble.C;
import scramble.ads.video.VideoAdCheckResult;
import scramble.ads.video.VideoAdManager;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.ad.InterstitialLocation;
import scramble.api.analytics.Criticality;
import scramble.assets.Assets;
import scramble.g2d.Position;
import scramble.g2d.UIBlinker;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIFont;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.game.puzzle.view.Board;
import scramble.i18n.Translate;
import scramble.social.constants.SocialEnums;
import scramble.utils.BaseScreen;

public class LevelCompletionScreen extends BaseScreen
{
	/**
	 * Cards fill 90% of a slot in each direction, which leaves a gap between neighbouring letters.
	 */
	private static final float W_OCCUPATION_RATIO = 0.9f;
	private static final float H_OCCUPATION_RATIO = 0.9f;

	/**
	 * Seconds added to a card's flip delay for each slot further along its line, so the letters of
	 * a line flip left to right.
	 */
	private static final float FLIPPING_CARD_DELAY = 0.12f;

	/**
	 * Size of the group that holds all cards; addFlippingCardLine centres the lines within these
	 * bounds.
	 */
	private static final float FLIPPING_CARD_REGION_W = 420;
	private static final float FLIPPING_CARD_REGION_H = 140;
	private static final float FLIPPING_CARD_REGION_OFFSET_Y = 300;

	/**
	 * Counted down in render; the score label and the credit highlight appear once it is no longer
	 * positive.
	 */
	private float timer = 0;

	private final GameScreen gameScreen;

	private ArrayList<String> wordList;
	private Board.SolutionFloorplan flippingCardFloorplan;

	private UILabel scoreLabel;
	private ClaimCreditButton claimCreditButton;

	public LevelCompletionScreen(GameScreen gameScreen, ArrayList<String> wordList, Board.SolutionFloorplan flippingCardFloorplan)
	{
		super(true);

		this.gameScreen = gameScreen;
		this.wordList = wordList;
		this.flippingCardFloorplan = flippingCardFloorplan;

		// Score
		int score = C.levelManager.calculateScore();
		String scoreText = getCongratulationWords() + " " + Translate.translateFormat("LevelCompletionScreen.Score", score);
		scoreLabel = new UILabel(scoreText, Assets.font.normal);
		scoreLabel.hAlignment = Align.center;
		scoreLabel.y.top(250);
		scoreLabel.visible = false;
		stage.add(scoreLabel);

		// This is the fourth slot's delay plus one full flip of two 0.4 s halves: 3 × 0.12 + 0.8 =
		// 1.16 s. The score therefore shows once the fourth card of a line has finished turning.
		timer = 3 * FLIPPING_CARD_DELAY + 0.8f;

		// Flipping cards
		UIGroup flippingCardGroup = new UIGroup();
		stage.add(flippingCardGroup);
		flippingCardGroup.setSize(FLIPPING_CARD_REGION_W, FLIPPING_CARD_REGION_H);
		flippingCardGroup.x.center();
		flippingCardGroup.y.top(FLIPPING_CARD_REGION_OFFSET_Y);
		loadFlippingCards(flippingCardGroup, flippingCardFloorplan);

		// Claim credit label
		final UILabel claimCreditLabel = stage.add(new UILabel(Translate.translate("LevelCompletion.ClaimCredit"), Assets.font.light3));
		claimCreditLabel.hAlignment = Align.center;
		claimCreditLabel.y.bottom(FLIPPING_CARD_REGION_H);
		claimCreditLabel.setActualOpacity(0.6f);
		claimCreditLabel.color(255, 165, 0);

		// Claim credit button
		VideoAdCheckResult checkResult = VideoAdManager.isReady();
		if (C.veSettings.preferredRewardMethod == SocialEnums.RewardMethod.Video && checkResult.isReady)
		{
			claimCreditButton = new ClaimCreditButton(SocialEnums.RewardMethod.Video, Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown, new Runnable()
			{
				@Override
				public void run()
				{
					// Hides the orange hint label once the video reward has been claimed.
					claimCreditLabel.visible = false;
				}
			});
		}
		else
		{
			claimCreditButton = new ClaimCreditButton(SocialEnums.RewardMethod.Offerwall, Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown, null);
		}
		claimCreditButton.setSize(250, 50);
		claimCreditButton.x.center();
		claimCreditButton.y.bottom(80);
		// Cleared here so that no blinker shows until render's timer expires and installs one.
		claimCreditButton.highlight = null;
		stage.add(claimCreditButton);

		// Continue button
		final UILabel continueButtonLabel = new UILabel(Translate.translate("Button.Continue"), Assets.font.light1);
		continueButtonLabel.y.center();
		continueButtonLabel.hAlignment = Align.center;

		final UIButton continueButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
		continueButton.setSize(250, 50);
		continueButton.x.center();
		continueButton.y.bottom(20);
		continueButton.add(continueButtonLabel);
		continueButton.listener = new UIListener()
		{
			@Override
			public void onTap(UIControl sender, float x, float y, int pointer)
			{
				continueToNextLevel();
				attemptToSwitchBackground();
				C.appEvents.displayAd(InterstitialLocation.LOCATION_LEVEL_START, true);
			}
		};
		stage.add(continueButton);

		// From pack index 3 onward, show the rating reminder at level index 4
		if (C.levelManager.getCurrentPackIndex() >= 3 && C.levelManager.getCurrentLevelIndex() == 4)
		{
			C.appEvents.onShowRatingReminder();
		}

	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(stage);
		super.show();

		int packIndex = C.levelManager.getCurrentPackIndex();
		int levelIndex = C.levelManager.getCurrentLevelIndex();

		AnalyticsManager.event("GP.PuzzleSolved." + packIndex + "." + levelIndex, Criticality.HIGH);
		AnalyticsManager.event("GP.PuzzleSolved", Criticality.HIGH, "packIndex", packIndex, "levelIndex", levelIndex, "unlockedPackIndex", C.levelManager.getUnlockedPackIndex(), "unlockedLevelIndex", C.levelManager.getUnlockedLevelIndex());
	}

	@Override
	public void render(float dt)
	{
		super.updateBackground(dt);

		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		/* Start rendering */
		stage.render(dt);

		// One frame's dt may push the timer below zero; any non-positive value counts as expired.
		if (timer > 0) timer -= dt;
		else
		{
			scoreLabel.visible = true;

			// The null check creates the blinker only once, on the first expired frame, instead of
			// on every frame.
			if (claimCreditButton.highlight == null)
			{
				claimCreditButton.highlight = new UIBlinker(Assets.hud.highlighter);
			}
		}
	}

	private void continueToNextLevel()
	{
		// The result of incrementLevel decides whether the game screen reloads its data before
		// this screen calls back(); back() is called in both cases.
		if (C.levelManager.incrementLevel())
		{
			gameScreen.loadData();
			back();
		}
		else
		{
			back();
		}
	}

	private String getCongratulationWords()
	{
		Random random = new Random();
		int idx;

		// Packs up to 2 pick Congrat0 or Congrat1, packs 3 to 6 pick Congrat2 to Congrat5, and
		// later packs pick Congrat3 to Congrat8. For example, pack 7 with nextInt(6) returning 5
		// gives the key LevelCompletionScreen.Congrat8.
		if (C.levelManager.getCurrentPackIndex() <= 2)
		{
			idx = random.nextInt(2);
		}
		else if (C.levelManager.getCurrentPackIndex() <= 6)
		{
			idx = random.nextInt(4) + 2;
		}
		else
		{
			idx = random.nextInt(6) + 3;
		}

		return Translate.translate("LevelCompletionScreen.Congrat" + idx);
	}

	/**
	 * Greedy word wrap over wordList: words join the current line while they fit, and each
	 * finished line goes to addFlippingCardLine with its width in slots, excluding the trailing
	 * space. With a null or invalid floorplan it adds no cards and returns false. An empty word
	 * list adds no cards but returns true.
	 */
	private boolean loadFlippingCards(UIGroup flippingCardGroup, Board.SolutionFloorplan flippingCardFloorplan)
	{
		if (flippingCardFloorplan != null && flippingCardFloorplan.isValid)
		{
			int parsedLineCount = 0;
			ArrayList<String> line = new ArrayList<String>();
			int slotCount = 0;
			for (String word : wordList)
			{
				// Add 1 for the space after the word
				slotCount += word.length() + 1;
				// The + 1 lets the last word's trailing space overflow the line, so a word ending
				// exactly at the line end still fits.
				if (slotCount <= flippingCardFloorplan.numSlotsPerLine + 1)
				{
					line.add(word);
				}
				else
				{
					// The word does not fit on this line: take it out and start the next line with it
					slotCount -= word.length() + 2;
					// The subtraction removes the word, its space, and the previous word's
					// trailing space. With 10 slots per line and the words ABC, DEFG, HI, the
					// count goes 4, 9, then 12 > 11, so 12 − 4 = 8, which is the width of "ABC
					// DEFG".
					addFlippingCardLine(flippingCardGroup, flippingCardFloorplan, line, slotCount, parsedLineCount);

					// Next line
					line.clear();
					line.add(word);
					// The new line's count includes this word's trailing space, matching how the
					// loop counts.
					slotCount = word.length() + 1;
					parsedLineCount++;
				}
			}

			if (line.size() > 0)
			{
				// The last space character should have been excluded
				slotCount--;
				// After the decrement the count is the line width without its trailing space; HI
				// alone gives 3 − 1 = 2.
				addFlippingCardLine(flippingCardGroup, flippingCardFloorplan, line, slotCount, parsedLineCount);
			}

			return true;
		}

		return false;
	}

	/**
	 * Places one card per character and leaves one empty slot between words. slotIdx restarts at
	 * zero for each line, so every line starts flipping at the same moment and proceeds left to
	 * right.
	 */
	private void addFlippingCardLine(UIGroup flippingCardGroup, Board.SolutionFloorplan solutionFloorplan, ArrayList<String> line, int slotCount, int lineIdx)
	{
		int slotIdx = 0;

		// Centres the line horizontally: with 8 slots of width 40, startX = (420 − 320) / 2 = 50.
		float startX = ((FLIPPING_CARD_REGION_W - slotCount * solutionFloorplan.slotWidth) / 2);
		// Centres the block of numLines rows around the middle of the region; each line is then
		// offset by lineIdx slot heights.
		float startY = FLIPPING_CARD_REGION_H / 2 - solutionFloorplan.numLines / 2f * solutionFloorplan.slotHeight;
		for (String word : line)
		{
			int wordLength = word.length();
			for (int i = 0; i < wordLength; i++)
			{
				String token = word.substring(i, i + 1);

				float x = startX + slotIdx * solutionFloorplan.slotWidth;
				float y = startY + lineIdx * solutionFloorplan.slotHeight;

				// Each card is 90% of its slot, and its delay grows with slot position, so the
				// letter in slot 5 waits 0.6 s.
				FlippingCard card = flippingCardGroup.add(new FlippingCard(token, solutionFloorplan.slotWidth * W_OCCUPATION_RATIO, solutionFloorplan.slotHeight * H_OCCUPATION_RATIO, slotIdx * FLIPPING_CARD_DELAY));
				card.x.set(x, Position.LEFT);
				card.y.set(y, Position.TOP);
				slotIdx++;
			}

			// add 1 for the word separator
			slotIdx++;
		}
	}

	/**
	 * Button whose tap either plays a rewarded video or opens the store for the free game-credit
	 * pack. The optional callback runs before either action.
	 */
	private class ClaimCreditButton extends UIButton
	{
		private UIImage gameCreditIcon;
		private UILabel claimCreditButtonLabel;

		private Runnable clickCallback;

		/**
		 * The reward setters run after the label exists, because both of them write its text and
		 * replace the listener.
		 */
		public ClaimCreditButton(final SocialEnums.RewardMethod rewardMethod, Drawable up, Drawable down, Runnable clickCallback)
		{
			super(up, down);

			// Game credit icon
			gameCreditIcon = add(new UIImage(Assets.hud.iconGameCredits));
			gameCreditIcon.setSize(30, 30);
			gameCreditIcon.y.center();
			gameCreditIcon.x.right(5);

			// Claim credit label
			claimCreditButtonLabel = add(new UILabel("", Assets.font.light1));
			claimCreditButtonLabel.y.center();
			claimCreditButtonLabel.hAlignment = Align.center;

			this.clickCallback = clickCallback;

			if (rewardMethod == SocialEnums.RewardMethod.Video)
			{
				setRewardViaVideo();
			}
			else
			{
				setRewardViaOfferwall();
			}
		}

		private void setRewardViaVideo()
		{
			// Get reward amount
			int rewardedAmount = C.veSettings.completeVideoViewGameCreditRewardAmount;
			String labelText;
			// Amounts below 2, including 0, use the singular text.
			if (rewardedAmount < 2)
			{
				labelText = Translate.translateFormat("Button.ClaimCredit.Singular", rewardedAmount);
			}
			else
			{
				labelText = Translate.translateFormat("Button.ClaimCredit.Plural", rewardedAmount);
			}
			claimCreditButtonLabel.setText(labelText);

			listener = new UIListener()
			{
				@Override
				public void onTap(UIControl sender, float x, float y, int pointer)
				{
					if (clickCallback != null) clickCallback.run();

					// After the video starts, the button switches to store mode, so a second tap
					// opens the pack store instead of playing another video.
					VideoAdManager.play();

					claimCreditButtonLabel.setText(Translate.translate("CreditStoreScreen.FreeGameCredit"));

					setRewardViaOfferwall();
				}
			};
		}

		private void setRewardViaOfferwall()
		{
			claimCreditButtonLabel.setText(Translate.translate("CreditStoreScreen.FreeGameCredit"));

			listener = new UIListener()
			{
				@Override
				public void onTap(UIControl sender, float x, float y, int pointer)
				{
					if (clickCallback != null) clickCallback.run();
					C.appEvents.onOpenPackStore(C.currencyPackManager.getFreeGameCurrencyPack());
				}
			};
		}
	}

	/**
	 * Card showing one letter. After its delay it shrinks its back face to zero width, then widens
	 * again showing the front face and the letter.
	 */
	private static class FlippingCard extends UIControl
	{
		public static final float FLIPPING_ANIMATION_HALF_PERIOD = 0.4f;

		/**
		 * These are read from Assets.hud when the class is first initialised, so the assets must
		 * exist before the first card is created.
		 */
		private static final Drawable back = Assets.hud.buttonDefaultUp, front = Assets.hud.puzzleSlotDown;

		private final float originalWidth;

		private float animationDelayTimer;
		private float flippingAnimationTimer;

		private UIImage cardImage;
		private UILabel contentLabel;

		public FlippingCard(String token, float width, float height, float animationDelay)
		{
			setSize(width, height);
			originalWidth = width;

			animationDelayTimer = animationDelay;
			flippingAnimationTimer = FLIPPING_ANIMATION_HALF_PERIOD;

			cardImage = add(new UIImage(back));
			cardImage.setSize(width, height);
			cardImage.x.center();
			cardImage.y.center();

			// The width here is already 90% of the slot, so slots wider than about 44.4 get the
			// normal font.
			UIFont font = width > 40 ? Assets.font.normal : Assets.font.light2;

			contentLabel = add(new UILabel(token, font));
			contentLabel.hAlignment = Align.center;
			contentLabel.y.center();
			contentLabel.color(0, 0, 0);
			contentLabel.visible = false;
		}

		@Override
		protected void act(float dt)
		{
			// The delay runs until it is strictly negative, so the flip starts on the frame after
			// it crosses zero.
			if (animationDelayTimer >= 0) animationDelayTimer -= dt;
			else
			{
				// The flip timer runs from 0.4 down to −0.4, so theta sweeps from π/2 to −π/2 and
				// |sin| scales the width 1 → 0 → 1. At a timer of 0.2, theta is π/4 and the width
				// is about 71% of the original.
				if (flippingAnimationTimer > -FLIPPING_ANIMATION_HALF_PERIOD)
				{
					float theta = MathUtils.PI / 2 * (flippingAnimationTimer / FLIPPING_ANIMATION_HALF_PERIOD);
					float scalingFactor = (float) Math.sin(theta);
					// In the second half (sin ≤ 0) the card swaps to the front face and fades the
					// letter in with the same |sin|.
					if (scalingFactor <= 0)
					{
						cardImage.drawable = front;
						contentLabel.visible = true;
						contentLabel.setActualOpacity(Math.abs(scalingFactor));
					}
					cardImage.width.value = originalWidth * Math.abs(scalingFactor);
					flippingAnimationTimer -= dt;
				}
				else
				{
					// Ensure that the size is restored at the end of the animation
					cardImage.width.value = originalWidth;
				}
				// The layout is refreshed on every frame once the delay has passed, including
				// after the flip ends.
				cardImage.invalidate();
			}
		}

		/**
		 * Both layer overrides are empty, so the card draws nothing of its own in them.
		 */
		@Override
		protected void renderHudLayer(SpriteBatch spriteBatch)
		{
			// NoOp
		}

		@Override
		protected void renderFontLayer(SpriteBatch spriteBatch)
		{
			// NoOp
		}
	}
}
