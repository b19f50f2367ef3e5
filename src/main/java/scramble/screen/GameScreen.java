/*
 * Builds the in-game screen: a header with the logo and a credit button that shows the cached
 * game-currency balance, the puzzle Board, a footer with back, reload and hint buttons, and two
 * dialogs. loadData reads the current pack and level from the level manager, turns the level's
 * grid and solution strings into a Matrix and per-word token lists, and hands them to the shared
 * puzzle manager. That manager also holds the Board registered in the constructor, so a GameScreen
 * must be constructed before loadData is called. The nested hint button spends game credit through
 * the credit manager before asking the puzzle manager to reveal the next hint, and it flashes
 * after a stretch without taps.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.assets.Assets;
import scramble.credit.constants.CreditEnums.CurrencyType;
import scramble.g2d.UIBlinker;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIGroup;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.game.GameContext;
import scramble.game.economy.CreditSpendingCallback;
import scramble.game.hud.dialog.ConfirmationDialog;
import scramble.game.hud.dialog.TipsDialog;
import scramble.game.level.LevelInfo;
import scramble.game.puzzle.PuzzleManager.HintStats;
import scramble.game.puzzle.generator.GeneratePuzzle;
import scramble.game.puzzle.generator.algorithm.PuzzleGenerator;
import scramble.game.puzzle.generator.container.Matrix;
import scramble.game.puzzle.generator.container.Token;
import scramble.game.puzzle.view.Board;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

public class GameScreen extends BaseScreen {
    /**
     * These fields are static, so each new GameScreen reassigns them, and the static
     * showPopupMessage opens the dialog of the most recently constructed screen.
     */
    private static ConfirmationDialog confirmationDialog;
    private static TipsDialog tipsDialog;
    
    private Board board;
    
    private UIButton addGameCreditButton;
    private UILabel gameCreditBalanceLabel;
    
    private HintButton hintButton;
    
    public GameScreen() {
        super(false);
        
        // Separation bar
        final float screenWidth = (Gdx.graphics.getWidth() * C.resolution.invScale);
        
        final UIImage separationBar = stage.add(new UIImage(Assets.hud.separationBar));
        // screenWidth converts the physical width into stage units through invScale; the extra 10
        // units let the centered bar overhang both edges.
        separationBar.setSize(screenWidth + 10f, 3f);
        separationBar.x.center();
        separationBar.y.top(100f);
        separationBar.setActualOpacity(0.5f);
        
        // Board
        board = stage.add(new Board(this));
        board.x.center();
        board.y.top(140f);
        // Shares this screen and its board with the puzzle manager; loadData and the hint button
        // both rely on this registration.
        C.puzzleManager.setBoard(this, board);
        
        // Logo (top-left)
        logo = new UIImage(Assets.hud.gameLogo);
        logo.x.left(0f);
        logo.y.top(0f);
        logo.width.set(250);
        logo.height.set(100);
        logo.setActualOpacity(1.0f);
        stage.add(logo);
        
        // Add game credit button
        addGameCreditButton = new UIButton(Assets.hud.iconAddGameCredits, Assets.hud.iconAddGameCredits);
        addGameCreditButton.setSize(55, 55);
        addGameCreditButton.x.right(30);
        addGameCreditButton.y.top(20);
        // Tapping the credit icon opens the credit store on top of this screen.
        addGameCreditButton.listener = new UIListener() {
            @Override
            public void onTap(UIControl sender, float x, float y, int touchId) {
                GameContext.pushScreen(new CreditStoreScreen());
            }
        };
        stage.add(addGameCreditButton);
        
        // Game credit balance label
        gameCreditBalanceLabel = new UILabel("", Assets.font.normal);
        gameCreditBalanceLabel.hAlignment = Align.center;
        gameCreditBalanceLabel.y.top(50f);
        // The balance label is a child of the credit button, 50 units down from its top, and its
        // text is rewritten every frame by updateGameCreditBalance.
        addGameCreditButton.add(gameCreditBalanceLabel);
        
        // Bottom buttons (back, reload, hint)
        UIGroup footerButtonGroup = stage.add(new UIGroup());
        // The 290-unit group holds back (0 to 50), reload (60 to 110) and the right-aligned
        // 170-unit hint button (120 to 290), which leaves 10 units between each pair.
        footerButtonGroup.width.set(290f);
        footerButtonGroup.x.center();
        footerButtonGroup.y.bottom(15f);
        
        // Back
        UIButton backButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
        backButton.setSize(50f, 50f);
        backButton.x.left(0f);
        backButton.y.bottom(0f);
        backButton.listener = new UIListener() {
            @Override
            public void onTap(UIControl sender, float x, float y,
                    int touchId) {
                back();
            }
        };
            UIImage leftArrowImage = backButton.add(new UIImage(Assets.hud.leftArrow));
            leftArrowImage.setSize(30, 30);
            leftArrowImage.x.center();
            leftArrowImage.y.center();
        footerButtonGroup.add(backButton);

        // Reload
        UIButton reloadButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
        reloadButton.setSize(50f, 50f);
        reloadButton.x.left(60f);
        reloadButton.y.bottom(0f);
        reloadButton.listener = new UIListener() {
            @Override
            public void onTap(UIControl sender, float x, float y,
                    int touchId) {
                
                AnalyticsManager.event("Clicks.ReloadPuzzle", Criticality.NORMAL,
                        "packIndex", C.levelManager.getCurrentPackIndex(),
                        "levelIndex", C.levelManager.getCurrentLevelIndex()
                        );
                
                // Reloading rebuilds the puzzle from the level data and restarts the hint button's
                // flash timer.
                loadData();
            }
        };
            UIImage reloadImage = reloadButton.add(new UIImage(Assets.hud.reload));
            reloadImage.setSize(30, 30);
            reloadImage.x.center();
            reloadImage.y.center();
        footerButtonGroup.add(reloadButton);
            
        // Hint
        hintButton = new HintButton(board, Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
        hintButton.setSize(170f, 50f);
        hintButton.x.right(0f);
        hintButton.y.bottom(0f);
        footerButtonGroup.add(hintButton);
        
        // Confirmation dialog
        confirmationDialog = stage.add(new ConfirmationDialog());
        confirmationDialog.x.center();
        confirmationDialog.y.top(100f);
        
        // Tips dialog
        tipsDialog = stage.add(new TipsDialog());
        tipsDialog.x.center();
        // The dialog is offset upward by its own height, so it starts above the visible area until
        // it is opened.
        tipsDialog.y.top(-tipsDialog.height.value);
    }
    
    /**
     * Rebuilds the current level's puzzle and hands it to the puzzle manager. If the level manager
     * has no info for the current indices, nothing changes and no analytics event is sent.
     */
    public void loadData() {
        int packIdx = C.levelManager.getCurrentPackIndex();
        int levelIdx = C.levelManager.getCurrentLevelIndex();
        // The pack's level list is loaded before getLevelInfo is called, because the level is
        // looked up in that list.
        C.levelManager.loadLevelList(packIdx);
        LevelInfo level = C.levelManager.getLevelInfo(packIdx, levelIdx);
        if (level != null) {
            int gameSize = level.size;
            
            Matrix matrix = new Matrix(gameSize, gameSize);
            
            // gridString is read in row-major order, one character per tile, so it must hold at
            // least size × size characters. For size 3, character 4 becomes row 1, column 1.
            int tileIdx = 0;
            for (int i = 0; i < gameSize; ++i) {
                for (int j = 0; j < gameSize; ++j) {
                    String tokenStr = Character.toString(level.gridString.charAt(tileIdx));
                    matrix.getElement(i, j).setToken(new Token(tokenStr));
                    tileIdx++;
                }
            }
            ArrayList<ArrayList<Token>> tokens = new ArrayList<ArrayList<Token>>();
            // The solution is split on whitespace runs, and each word becomes a list of
            // one-character tokens. For example, "THE UNITED" gives [T,H,E] and [U,N,I,T,E,D].
            // Leading whitespace would produce an empty first word.
            String[] words = level.solutionString.split("\\s+");
            for (String word : words) {
                int wordSize = word.length();
                ArrayList<Token> tks = new ArrayList<Token>();
                for (tileIdx = 0; tileIdx < wordSize; ++tileIdx) {
                    String tokenStr = Character.toString(word.charAt(tileIdx));
                    tks.add(new Token(tokenStr));
                }
                tokens.add(tks);
            }
            
            C.puzzleManager.loadData(matrix, tokens, packIdx, levelIdx);
            // Each newly loaded puzzle also restarts the hint button's idle countdown.
            resetHintTimer();
            
            AnalyticsManager.event("GP.LoadPuzzle", Criticality.HIGH,
                    "packIndex", packIdx,
                    "levelIndex", levelIdx
                    );
        }
    }
    
    public void resetHintTimer() {
        hintButton.resetHintTimer();
    }
    
    public void showTips() {
        tipsDialog.open(null);
    }
    
    /**
     * Builds a fixed three-word puzzle with the puzzle generator instead of from level data, and
     * always loads it as pack 0, level 0. The same token lists are used both as generator input
     * and as the solution.
     */
    public void loadDataTest() {
        // Solution
        ArrayList<ArrayList<Token>> tokens = new ArrayList<ArrayList<Token>>();
        ArrayList<Token> words1 = GeneratePuzzle.assembleTokenList("THE");
        ArrayList<Token> words2 = GeneratePuzzle.assembleTokenList("UNITED");
        ArrayList<Token> words3 = GeneratePuzzle.assembleTokenList("KINGDOM");
        tokens.add(words1);
        tokens.add(words2);
        tokens.add(words3);
        
        PuzzleGenerator generator = new PuzzleGenerator();
        Matrix board = generator.generate(tokens);
        
        ArrayList<ArrayList<Token>> result = new ArrayList<ArrayList<Token>>();
        result.add(words1);
        result.add(words2);
        result.add(words3);
        
        C.puzzleManager.loadData(board, result, 0, 0);
    }
    
    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float deltaTime) {
        // Each frame advances the background, clears the screen, refreshes the balance label from
        // the cached value and then draws the stage.
        super.updateBackground(deltaTime);
        
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        
        updateGameCreditBalance();
        
        stage.render(deltaTime);
    }
    
    /**
     * Static, so it can be called from the static HintButton class; it uses whichever dialog the
     * last constructor stored.
     */
    private static void showPopupMessage(String message) {
        confirmationDialog.open(message, null);
    }
    
    private void showHelpDialog() {
    }
    
    /**
     * Reads only the locally cached balance, so the label already shows the reduced amount while a
     * hint purchase is still waiting for the server.
     */
    private void updateGameCreditBalance() {
        long gameCreditBalance = C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency);
        gameCreditBalanceLabel.setText(Long.toString(gameCreditBalance));
        gameCreditBalanceLabel.invalidate();
    }

    /**
     * A footer button that shows the hint price and trades game credit for one hint. Its act
     * override drives an idle highlight that flashes after a period without taps.
     */
    private static class HintButton extends UIButton {
        /**
         * Together these give a 46-second cycle: 40 seconds idle, 6 seconds of highlight, then
         * back to zero.
         */
        private static final float MAX_FLASH_TIME = 6.0f;
        private static final float MAX_WAIT_TIME = 40.0f;
        /**
         * The blinker is static, so every HintButton uses the same highlighter instance.
         */
        private static final UIBlinker blinker = new UIBlinker(Assets.hud.highlighter);
        
        private Board board;
        private float hintTimer = 0;
        
        private boolean hasUsedAtLeastOneHint = false;
        /**
         * Set while a spend request is in flight, so extra taps are ignored and cannot start a
         * second purchase.
         */
        private boolean waitingForServerResponse = false;
        
        public HintButton(Board board, Drawable buttonUp, Drawable buttonDown) {
            super(buttonUp, buttonDown);
            
            this.board = board;
            resetHintTimer();
            
            // The price is read once at construction and captured by the label and the tap
            // handler. A settings change after that does not reach this button.
            final int gameCreditAmountPerHint = C.veSettings.gameCreditAmountPerHint;
            
            // Number
            UILabel amountOfCreditLabel = add(new UILabel(Integer.toString(gameCreditAmountPerHint), Assets.font.light2));
            amountOfCreditLabel.y.center();
            amountOfCreditLabel.x.left(18f);
            
            // Icon
            UIImage gameCreditIcon = add(new UIImage(Assets.hud.iconGameCredits));
            gameCreditIcon.y.center();
            gameCreditIcon.x.left(33f);
            gameCreditIcon.setSize(30, 30);

            // Text
            UILabel hintExchangeLabel = add(new UILabel(Translate.translate("HintButton.HintExchange"), Assets.font.light2));
            hintExchangeLabel.y.center();
            hintExchangeLabel.x.left(67f);
            
            
            hasUsedAtLeastOneHint = false;
            
            listener = new UIListener() {
                @Override
                public void onTap(UIControl sender, float x, float y, int pointer) {
                    // Every tap restarts the idle countdown and clears the highlight, even a tap
                    // that is then ignored.
                    resetHintTimer();
                    
                    if (!hasUsedAtLeastOneHint) {
                        hasUsedAtLeastOneHint = true;
                    }
                    
                    if (waitingForServerResponse) {
                        return;
                    }
                    long gameCreditBalance = C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency);
                    
                    // The check uses the cached balance, not a fresh server value. If the player
                    // cannot afford a hint, the credit store opens instead.
                    if (gameCreditBalance >= gameCreditAmountPerHint) {
                        // User has enough game credit so that he is allowed to use the hint
                        final HintStats hintStats = C.puzzleManager.hasHintsToShow();
                        // If the puzzle manager has no hint to show, the tap does nothing and no
                        // credit is taken.
                        if (hintStats.showing) {
                            // The price is deducted from the cache before the server call. For
                            // example, with a balance of 10 and a price of 3, the label shows 7
                            // straight away.
                            C.creditManager.setCachedCreditBalance(CurrencyType.GameCurrency, gameCreditBalance - gameCreditAmountPerHint);
                            
                            // Blink the hint slot while the credit is being spent
                            startBlinkingHintSlot(hintStats);
                            
                            // Change flag to indicate waiting on call to server
                            waitingForServerResponse = true;
                            // The hint is revealed only on success. On either outcome, the
                            // in-flight flag is cleared and the slot's blinking is stopped.
                            C.creditManager.spendCredit(CurrencyType.GameCurrency, gameCreditAmountPerHint, new CreditSpendingCallback() {
                                @Override
                                public void onSuccess(CurrencyType currencyType) {
                                    // Had successfully sent update to server, show hint
                                     Gdx.app.postRunnable(new Runnable() {
                                         @Override
                                         public void run() {
                                             // Posted with Gdx.app.postRunnable, so the hint is
                                             // revealed on the rendering thread, whichever thread
                                             // delivers the callback.
                                             C.puzzleManager.showNextHint();
                                         }
                                     });
                                    
                                     // Flip flag
                                     waitingForServerResponse = false;
                                     
                                     // Stop blinking
                                     stopBlinkingHintSlot(hintStats);
                                     
                                     // The logged amount adds the price back onto the cached
                                     // balance, which gives the balance before the purchase. In
                                     // the example, 7 + 3 = 10.
                                     AnalyticsManager.event("Credit.CoinsToHint", Criticality.CRITICAL,
                                             "packIndex", hintStats.packIndex,
                                             "levelIndex", hintStats.levelIndex,
                                             "wordIndex", hintStats.wordIndex,
                                             "tokenIndex", hintStats.tokenIndex,
                                             "gameCreditAmount", C.creditManager.getCachedCreditBalance(CurrencyType.GameCurrency) + gameCreditAmountPerHint,
                                             "gameCreditAmountPerHint", gameCreditAmountPerHint
                                             );
                                }
                                
                                @Override
                                public void onError(CurrencyType currencyType) {
                                    // Shows the failure message; the cached balance is not changed
                                    // here.
                                    showPopupMessage(Translate.translate("Error.FailedToConvertCoinsToHint"));
                                    
                                    // Flip flag
                                    waitingForServerResponse = false;
                                    
                                    // Stop blinking
                                    stopBlinkingHintSlot(hintStats);
                                }
                            });
                        }
                    } else {
                        // User does not have enough game credit, direct user to the credit store,
                        // where he can buy game credit
                        GameContext.pushScreen(new CreditStoreScreen());
                    }
                }
            };
        }
        
        /**
         * Restarts the idle countdown and removes any highlight that is showing.
         */
        public void resetHintTimer() {
            hintTimer = 0;
            highlight = null;
        }

        @Override
        public void act(float dt) {
            // Trace: at 39.99 seconds the timer only grows. From 40 to just under 46, the blinker
            // highlight is set on every frame. The first frame at 46 or later resets the timer to
            // 0 and clears the highlight.
            if (hintTimer < MAX_WAIT_TIME) {
                hintTimer += dt;
            } else if (hintTimer >= MAX_WAIT_TIME && hintTimer < (MAX_WAIT_TIME + MAX_FLASH_TIME)) {
                hintTimer += dt;
                highlight = blinker;
            } else {
                resetHintTimer();
            }
        }
        
        /**
         * Blinks the board slot of the word and token index reported by hasHintsToShow, marking
         * the tile being bought until the server answers.
         */
        private void startBlinkingHintSlot(HintStats hintStats) {
            board.startBlinkingSolutionSlot(hintStats.wordIndex, hintStats.tokenIndex);
        }
        
        private void stopBlinkingHintSlot(HintStats hintStats) {
            board.stopBlinkingSolutionSlot(hintStats.wordIndex, hintStats.tokenIndex);
        }
    }
}
