package scramble.g2d;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.garvatix.scramble.desktop.DesktopLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.gdx.ScreenHeadlessApplication;

/**
 * Runs the desktop program's game headless, the way DesktopLauncher joins it, and acts on it as a
 * player does: taps and swipes on what the screen shows. Preferences go to ~/.prefs/scramble-test.
 */
public class GameDriver {

	public static final String PREFS = ".prefs/scramble-test/";
	public final HeadlessApplication app;

	public GameDriver(DesktopLauncher events, Runnable beforeStart) {
		Game game = DesktopLauncher.createGame(events);
		beforeStart.run();
		app = new ScreenHeadlessApplication(game, 480, 800, PREFS);
	}

	public static void clearPreferences() {
		deleteAll(new java.io.File(System.getProperty("user.home"), PREFS));
	}

	private static void deleteAll(java.io.File file) {
		java.io.File[] files = file.listFiles();
		if (files != null) {
			for (java.io.File child : files) deleteAll(child);
		}
		file.delete();
	}

	public <T> T gl(Callable<T> task) {
		CompletableFuture<T> result = new CompletableFuture<>();
		app.postRunnable(() -> {
			try {
				result.complete(task.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			return result.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError("GL thread task failed", e);
		}
	}

	public void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
			sleep(50);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public Screen screen() {
		return gl(() -> ((Game) app.getApplicationListener()).getScreen());
	}

	public <T extends Screen> T waitForScreen(Class<T> type) {
		waitFor(type.getSimpleName(), () -> type.isInstance(((Game) app.getApplicationListener()).getScreen()));
		sleep(600); // let the screen's entry animation settle
		return type.cast(screen());
	}

	/** From the main menu, as a player: Play, the pack, the level. */
	public void openLevel(String pack, int level) {
		waitForScreen(scramble.screen.MainScreen.class);
		tap("Play");
		openLevelFromPacks(pack, level);
	}

	/** From the pack chooser: the pack, then the level, until its letters lie still. */
	public void openLevelFromPacks(String pack, int level) {
		waitForScreen(scramble.screen.PackChooserScreen.class);
		tap(pack);
		waitForScreen(scramble.screen.LevelChooserScreen.class);
		tap("Level " + level);
		waitForScreen(scramble.screen.GameScreen.class);
		sleep(1500);
	}

	/** Every visible control of the screen that takes input, on the GL thread. */
	public List<UIControl> controls() {
		return gl(() -> {
			List<UIControl> all = new ArrayList<>();
			UIControl stage = (UIControl) Gdx.input.getInputProcessor();
			if (stage != null) collect(stage, all);
			return all;
		});
	}

	private static void collect(UIControl control, List<UIControl> all) {
		if (!control.visible) return;
		all.add(control);
		for (int i = 0; i < control.children.size; i++) collect(control.children.items[i], all);
		if (control instanceof UIScrollView) collect(((UIScrollView) control).content, all);
	}

	/** Taps the image or button that shows the drawable. */
	public void tap(com.badlogic.gdx.scenes.scene2d.utils.Drawable drawable) {
		for (UIControl c : controls()) {
			if ((c instanceof UIImage && ((UIImage) c).drawable == drawable)
					|| (c instanceof UIButton && ((UIButton) c).regionUpDrawable == drawable)) {
				tap(c);
				return;
			}
		}
		throw new AssertionError("No image " + drawable + " on " + screen());
	}

	public <T extends UIControl> List<T> controls(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (UIControl c : controls()) if (type.isInstance(c)) found.add(type.cast(c));
		return found;
	}

	public UILabel label(String text) {
		for (UILabel label : controls(UILabel.class)) if (text.equals(label.getText())) return label;
		StringBuilder all = new StringBuilder();
		for (UILabel label : controls(UILabel.class)) all.append(label.getText()).append("|");
		throw new AssertionError("No label " + text + " on " + screen() + ": " + all);
	}

	public boolean hasLabel(String text) {
		for (UILabel label : controls(UILabel.class)) if (text.equals(label.getText())) return true;
		return false;
	}

	/** Taps the control that holds the label with the text, or the label itself. */
	public void tap(String text) {
		tap(label(text));
	}

	public void tap(UIControl control) {
		int[] p = centre(control);
		gl(() -> Gdx.input.getInputProcessor().touchDown(p[0], p[1], 0, 0));
		sleep(50);
		gl(() -> Gdx.input.getInputProcessor().touchUp(p[0], p[1], 0, 0));
		sleep(300);
	}

	/** Touches the first control, drags over the others in order and lets go on the last. */
	public void swipe(List<? extends UIControl> path) {
		int[] first = centre(path.get(0));
		gl(() -> Gdx.input.getInputProcessor().touchDown(first[0], first[1], 0, 0));
		int[] p = first;
		for (UIControl c : path) {
			int[] from = p, to = centre(c);
			for (int step = 1; step <= 4; step++) {
				int x = from[0] + (to[0] - from[0]) * step / 4, y = from[1] + (to[1] - from[1]) * step / 4;
				gl(() -> Gdx.input.getInputProcessor().touchDragged(x, y, 0));
				sleep(20);
			}
			p = to;
		}
		int[] last = p;
		gl(() -> Gdx.input.getInputProcessor().touchUp(last[0], last[1], 0, 0));
		sleep(300);
	}

	/** The centre of the control in screen coordinates (y down). */
	public int[] centre(UIControl c) {
		return gl(() -> new int[] { (int) (c.actualX + c.actualWidth / 2),
				(int) (Gdx.graphics.getHeight() - (c.actualY + c.actualHeight / 2)) });
	}

	public float opacity(UIControl c) {
		return gl(() -> c.actualOpacity);
	}

	public boolean isAlive() {
		return mainLoopThread().isAlive();
	}

	private Thread mainLoopThread() {
		try {
			java.lang.reflect.Field f = HeadlessApplication.class.getDeclaredField("mainLoopThread");
			f.setAccessible(true);
			return (Thread) f.get(app);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void stop() {
		app.exit();
		try {
			mainLoopThread().join(10000);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
