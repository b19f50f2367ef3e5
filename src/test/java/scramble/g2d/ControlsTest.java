/*
 * Starts one headless desktop game for the whole class and checks single controls, texture
 * disposal, screen-to-world snapping and sound sharing against it. Work that needs GL, a camera or
 * Gdx globals runs inside driver.gl on the game's thread. Shape records the last x and width it
 * was drawn with, so layout can be checked without reading pixels.
 */
package scramble.g2d;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.XmlReader;
import com.garvatix.scramble.desktop.DesktopLauncher;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import scramble.C;
import scramble.assets.TextureAsset;
import scramble.audio.SoundHolder;
import scramble.screen.MainScreen;
import scramble.utils.ScreenToWorld;

/**
 * The controls, assets and audio the screens are built from, in the running desktop game.
 */
public class ControlsTest {

	/**
	 * One running game is shared by every test in the class, along with the static state on C.
	 */
	private static GameDriver driver;

	@BeforeClass
	public static void start() {
		driver = new GameDriver(new DesktopLauncher(), () -> {});
		driver.waitForScreen(MainScreen.class);
	}

	@AfterClass
	public static void stop() {
		driver.stop();
	}

	/** A drawable that remembers where it was last drawn. */
	private static class Shape extends BaseDrawable {
		/**
		 * Set on any draw and never cleared; each test makes new Shapes.
		 */
		boolean drawn;
		float x, width;

		@Override
		public void draw(Batch batch, float x, float y, float width, float height) {
			drawn = true;
			this.x = x;
			this.width = width;
		}
	}

	@Test
	public void aCheckedButtonShowsItsCheckedImage() {
		Shape up = new Shape(), down = new Shape(), checked = new Shape();
		UIButton button = new UIButton(up, down, checked);
		button.checked = true;
		// A null batch is enough because Shape ignores the batch it is given.
		button.renderHudLayer(null);
		assertTrue(checked.drawn);
		// With three drawables given, the down image is expected to also serve as the checked-down
		// image.
		assertEquals(down, button.checkedDownDrawable);
	}

	@Test
	public void aRightToLeftBarFillsFromItsRightEdgeInsideThePadding() {
		Shape front = new Shape();
		UIProgressBar bar = new UIProgressBar(new Shape(), front);
		bar.direction = Direction.RightToLeft;
		bar.actualX = 10;
		bar.actualWidth = 106;
		bar.actualHeight = 20;
		bar.position = 0.5f;
		bar.act(0);
		driver.gl(() -> {
			// The SpriteBatch is made and disposed on the game thread, which holds the GL context.
			SpriteBatch batch = new SpriteBatch();
			bar.renderHudLayer(batch);
			batch.dispose();
			return null;
		});
		assertEquals(50, front.width, 0.001f);
		assertEquals(10 + 106 - 3, front.x + front.width, 0.001f);
	}

	@Test
	public void aCompletionCallbackCanChainAnotherAnimation() {
		UIContext context = new UIContext();
		UIButton control = new UIButton(null, null);
		boolean[] chained = { false };
		driver.gl(() -> {
			control.update(context, 0);
			// The completion callback starts a second 0.1 s animation; ten updates of 0.05 s give
			// 0.5 s, enough for both to finish.
			control.animate(0.1f, () -> control.animate(0.1f, () -> chained[0] = true));
			for (int i = 0; i < 10; i++) control.update(context, 0.05f);
			return null;
		});
		assertTrue(chained[0]);
	}

	@Test
	public void disposingAnAssetFreesItsOwnTextureButNotASharedOne() {
		driver.gl(() -> {
			TextureAsset own = new TextureAsset("Hud.png") {};
			own.dispose();
			// A handle of 0 after dispose shows the texture the asset loaded itself was freed.
			assertEquals(0, own.texture.getTextureObjectHandle());

			Texture shared = new Texture(C.getTextureFile("Hud.png"));
			// Built from a texture it did not load, with true, the asset's dispose must leave that
			// texture alive; the test frees it itself.
			new TextureAsset(shared, true) {}.dispose();
			assertNotEquals(0, shared.getTextureObjectHandle());
			shared.dispose();
			return null;
		});
	}

	@Test
	public void snappingRoundsToTheNearestCellLeftOfTheOriginToo() {
		Vector3 snapped = new Vector3();
		driver.gl(() -> {
			OrthographicCamera camera = new OrthographicCamera(480, 800);
			camera.position.set(0, 10, 0);
			camera.direction.set(0, -1, 0);
			camera.up.set(0, 0, -1);
			camera.update();
			// screen x 3 lies 237 left of the centre, x 466 lies 226 right of it
			ScreenToWorld.snapToWorldCoords(camera, 3, 400, 10, 0, snapped);
			// With cells of 10, −237 rounds to −240, not toward zero to −230, and 226 rounds to
			// 230.
			assertEquals(-240, snapped.x, 0.001f);
			ScreenToWorld.snapToWorldCoords(camera, 466, 400, 10, 0, snapped);
			assertEquals(230, snapped.x, 0.001f);
			return null;
		});
	}

	@Test
	public void aSoundHolderLeavesTheSharedSoundToAudio() {
		AtomicInteger disposed = new AtomicInteger();
		Sound sound = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (p, m, a) -> {
			if (m.getName().equals("dispose")) disposed.incrementAndGet();
			return m.getReturnType() == long.class ? 0L : null;
		});
		// Gdx.audio is saved and swapped for a proxy that hands back the fake sound for every
		// call, then restored inside the same game-thread task.
		com.badlogic.gdx.Audio audio = Gdx.audio;
		driver.gl(() -> {
			Gdx.audio = (com.badlogic.gdx.Audio) Proxy.newProxyInstance(Sound.class.getClassLoader(),
					new Class<?>[] { com.badlogic.gdx.Audio.class }, (p, m, a) -> sound);
			// Sound must be on so that playAlways actually reaches the sound.
			C.settings.soundEnabled = true;
			SoundHolder holder = new SoundHolder();
			holder.loadProperties(null, null, new XmlReader().parse("<Sound id='Test' src='test-shared.ogg'/>"), "Test");
			holder.playAlways();
			holder.dispose();
			Gdx.audio = audio;
			return null;
		});
		// Disposing the holder must not dispose the sound itself.
		assertEquals(0, disposed.get());
		// Gdx.audio is already restored here, so getting the same instance shows C.audio kept the
		// sound it handed out rather than loading it again.
		assertSame(sound, C.audio.newSound("test-shared.ogg"));
	}
}
