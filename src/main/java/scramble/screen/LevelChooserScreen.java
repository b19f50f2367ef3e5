/*
 * Lists the levels of the current pack in a scrolling list, one button per level. Each button
 * shows a miniature of the level's letter grid, its name, a lock or unlock icon and a solved or
 * unsolved label. Each time the screen is shown, loadPack reloads the pack's level list and
 * scrolls near the current level. Tapping an unlocked entry records it as the current level, then
 * builds, loads and pushes a GameScreen.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.assets.Assets;
import scramble.g2d.Position;
import scramble.g2d.UIButton;
import scramble.g2d.UICollectionView;
import scramble.g2d.UICollectionViewItem;
import scramble.g2d.UICollectionViewItemButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIFont;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListView;
import scramble.g2d.UIListener;
import scramble.g2d.UIScrollView;
import scramble.game.GameContext;
import scramble.game.level.LevelInfo;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

public class LevelChooserScreen extends BaseScreen {
    /**
     * The panel is 380 × 485. The scroll view inside it is 374 × 479, which leaves a 3-unit margin
     * on each side.
     */
    private final float SCROLL_VIEW_WIDTH = 380f;
    private final float SCROLL_VIEW_HEIGHT = 485f;
    private final float SCROLL_ENTRY_HEIGHT = 80f;
    
    /**
     * The miniature grid fills a 60 × 60 square, offset 10 units from the entry's left and bottom
     * edges.
     */
    private final float PUZZLE_GRID_MARGIN = 10f;
    private final float PUZZLE_GRID_WIDTH = 60f;
    private final float PUZZLE_GRID_HEIGHT = 60f;

    private UIListView<LevelInfo> listView;
    private UIScrollView scrollView;
    
    public LevelChooserScreen() {
        super(true);
        
        // The list creates a LevelInfoItem for each level; the item's content is filled in later
        // by init.
        listView = new UIListView<LevelInfo>() {
            @Override
            protected UICollectionViewItem<LevelInfo> createViewItem(
                    LevelInfo item) {
                return new LevelInfoItem();
            }
        };
        
        scrollView = new UIScrollView(listView);
        scrollView.width.set(374f); // margin 3
        scrollView.x.center();
        scrollView.y.top(3f);
        scrollView.height.set(479f); // margin 3
        
        UIImage scrollPanel = stage.add(new UIImage(Assets.hud.panelScroll));
        scrollPanel.width.set(SCROLL_VIEW_WIDTH);
        scrollPanel.height.set(SCROLL_VIEW_HEIGHT);
        scrollPanel.x.center();
        scrollPanel.y.top(170f);
        scrollPanel.add(scrollView);
        stage.add(scrollPanel);
        
        UILabel backButtonLabel = new UILabel(Translate.translate("Button.Back"), Assets.font.normal);
        backButtonLabel.y.center();
        backButtonLabel.hAlignment = Align.center;
        
        UIButton backButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
        backButton.setSize(200f, 60f);
        backButton.x.center();
        backButton.y.bottom(10f);
        backButton.add(backButtonLabel);
        backButton.listener = new UIListener() {
            @Override
            public void onTap(UIControl sender, float x, float y, int pointer) {
                back();
            }
        };
        stage.add(backButton);
    }
    
    public void loadPack() {
        int packIndex = C.levelManager.getCurrentPackIndex();
        C.levelManager.loadLevelList(packIndex);
        // If the level manager returns no list, the previous items and scroll position are left as
        // they are.
        ArrayList<LevelInfo> levels = C.levelManager.getLevelList(packIndex);
        if (levels != null) {
            listView.setItems(levels);
            // Scrolls down one entry fewer than the current level index. For example, with
            // invScale 1 and index 5, the offset is 4 × 80 = 320.
            float scrollEntryActualHeight = SCROLL_ENTRY_HEIGHT / C.resolution.invScale;
            scrollView.scrollToVertically((C.levelManager.getCurrentLevelIndex() - 1) * scrollEntryActualHeight);
            scrollView.invalidate();
        }
    }
    
    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        
        // loadPack runs on every show, so progress made in a game is reflected when the player
        // returns to this screen.
        loadPack();
        
        super.show();
        
        AnalyticsManager.event("Screen.LevelChooser", Criticality.NORMAL,
                "packIndex", C.levelManager.getCurrentPackIndex()
                );
    }
    
    @Override
    public void render(float deltaTime) {
        super.updateBackground(deltaTime);
        
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        stage.render(deltaTime);
    }
    
    /**
     * One row of the level list. Locked rows refuse touches and are drawn faded, and the lock
     * state is re-read every frame.
     */
    private class LevelInfoItem extends UICollectionViewItemButton<LevelInfo> {
        private ArrayList<UIImage> puzzleGrid;
        private final UILabel nameLabel;
        private final UILabel statsLabel;
        
        private final UIImage lockIcon;
        private final UIImage unlockIcon;
        
        public LevelInfoItem() {
            super(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);

            this.listener = new UIListener() {
                @Override
                public void onTap(UIControl sender, float x, float y, int pointer) {
                    // The new GameScreen is constructed before loadData and pushed only
                    // afterwards, so it registers its board before the puzzle is loaded and
                    // appears already filled.
                    int pickedLevelIndex = item.index;
                    C.levelManager.setCurrentLevelIndex(pickedLevelIndex);
                    GameScreen gameScreen = new GameScreen();
                    gameScreen.loadData();
                    GameContext.pushScreen(gameScreen);
                }
            };

            height.set(SCROLL_ENTRY_HEIGHT);
            width.set(SCROLL_VIEW_WIDTH);
            
            puzzleGrid = new ArrayList<UIImage>();
            
            nameLabel = add(new UILabel("", Assets.font.normal));
            nameLabel.x.left(90f);
            nameLabel.y.bottom(30f);
            
            statsLabel = add(new UILabel("", Assets.font.light2));
            statsLabel.x.left(90f);
            statsLabel.y.bottom(10f);

            lockIcon = add(new UIImage(Assets.hud.levelLocked));
            lockIcon.setSize(30f, 30f);
            lockIcon.y.center();
            lockIcon.x.right(30f);
            
            unlockIcon = add(new UIImage(Assets.hud.levelUnlocked));
            unlockIcon.setSize(30f, 30f);
            unlockIcon.y.center();
            unlockIcon.x.right(30f);
        }
        
        @Override
        public void init(UICollectionView<LevelInfo> owner, LevelInfo item) {
            super.init(owner, item);
            nameLabel.setText(Translate.translateFormat("LevelChooserScreen.LevelName", item.index));
            
            int size = item.size;
            // For size 4, each slot is 15 × 15.
            float slotWidth = PUZZLE_GRID_WIDTH / size;
            float slotHeight = PUZZLE_GRID_HEIGHT / size;
            
            int charIndex = 0;
            for (int i = 0; i < size; ++i) {
                for (int j = 0; j < size; ++j) {
                    // i sets the column and j the row counted from the bottom, so gridString
                    // character k lands in column k / size and row k % size from the bottom.
                    float x = PUZZLE_GRID_MARGIN + i * slotWidth;
                    float y = PUZZLE_GRID_MARGIN + j * slotHeight;
                    
                    UIImage slot = new UIImage(Assets.hud.puzzleSlotUp);
                    slot.x.set(x, Position.LEFT);
                    slot.y.set(y, Position.BOTTOM);
                    slot.setSize(slotWidth, slotHeight);
                    
                    UIFont font;
                    // Grids smaller than 4 use light2 and larger grids use light3, which suits the
                    // smaller slots.
                    if (size < 4) {
                        font = Assets.font.light2;
                    } else {
                        font = Assets.font.light3;
                    }
                    
                    String ch = item.gridString.substring(charIndex, charIndex+1);
                    UILabel label = slot.add(new UILabel(ch, font));
                    label.hAlignment = Align.center;
                    label.y.center();
                    label.color(0, 0, 0);
                    
                    add(slot);
                    
                    ++charIndex;
                }
            }
            
            refresh();
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer,
                int button) {
            // Returning false for locked levels keeps the tap from reaching the button, so its
            // listener never opens a locked level.
            return item.unlocked ? super.touchDown(screenX, screenY, pointer, button) : false;
        }
        
        @Override
        public boolean touchUp(int screenX, int screenY, int pointer,
                int button) {
            return item.unlocked ? super.touchUp(screenX, screenY, pointer, button) : false;
        }
        
        @Override
        protected void act(float delta) {
            super.act(delta);
            // The lock state is refreshed every frame, so an unlock made elsewhere shows without
            // rebuilding the list.
            updateLockingStatus();
        }
        
        @Override
        public void refresh() {
        }
        
        public void updateLockingStatus() {
            if (item.unlocked) {
                setActualOpacity(1f);
                unlockIcon.visible = true;
                lockIcon.visible = false;
            } else {
                // Locked rows are drawn at 40% opacity with only the lock icon visible.
                setActualOpacity(0.4f);
                unlockIcon.visible = false;
                lockIcon.visible = true;
            }
            
            // An unlocked level counts as solved unless it is the frontier level: the unlocked
            // level index within the unlocked pack. That frontier level and all locked levels are
            // shown as unsolved.
            if (item.unlocked && ((C.levelManager.getCurrentPackIndex() != C.levelManager.getUnlockedPackIndex())
                 || (item.index != C.levelManager.getUnlockedLevelIndex()))) {
                statsLabel.setText(Translate.translate("LevelChooserScreen.LevelSolved"));
            } else {
                statsLabel.setText(Translate.translate("LevelChooserScreen.LevelUnsolved"));
            }
        }
    }
}
