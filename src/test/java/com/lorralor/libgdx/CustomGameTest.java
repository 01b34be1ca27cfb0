/*
 * Tests CustomGame's screen switching, background loading and platform handlers against the fake
 * Gdx from GdxFake. The screens below write each construction, init, dispose and load to the
 * static events list. setUp clears that list before building and creating a new 1024x600 game, so
 * each test can assert the exact order of those steps.
 */
package com.lorralor.libgdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorralor.libgdx.graphics.g2d.Shape;
import com.lorralor.libgdx.resource.MusicManager;
import com.lorralor.libgdx.resource.Resource;
import com.lorralor.libgdx.utils.AndroidAdHandler;
import com.lorralor.libgdx.utils.AndroidMarketHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class CustomGameTest {
	/**
	 * Static so that the static nested screens, which the game builds from their classes, can
	 * write to it.
	 */
	static final List<String> events = new ArrayList<String>();
	@Rule
	public final GdxFake gdx = new GdxFake();
	CustomGame game;

	public static class A extends CustomScreen {
		public A(CustomGame game) {
			super(game);
			events.add("new A");
		}

		@Override
		public void init() {
			events.add("init A");
		}

		@Override
		public void dispose() {
			super.dispose();
			events.add("dispose A");
		}
	}

	public static class B extends CustomScreen {
		public B(CustomGame game) {
			super(game);
			events.add("new B");
		}

		@Override
		public void init() {
			events.add("init B");
		}
	}

	/** Queues two counted loads around a texture; loadResource finds the texture already loaded. */
	public static class Next extends CustomScreen {
		/**
		 * Adds no event, so the background loading test sees only the loads, loadResource and
		 * init.
		 */
		public Next(CustomGame game) {
			super(game);
		}

		@Override
		protected void prepareBkLoadResource() {
			addBkLoadResource(counted("load 1"));
			addBkLoadTexRegResource("logo.png");
			addBkLoadResource(counted("load 2"));
		}

		private Resource<String> counted(final String name) {
			return new Resource<String>(name) {
				@Override
				protected String processLoad() {
					events.add(name);
					return name;
				}
			};
		}

		@Override
		protected void loadResource() {
			// Records the region's width, which shows that the logo queued for background loading
			// is ready here.
			events.add("loadResource " + mTexMgr.createTextureRegion("logo.png").getRegionWidth());
		}

		@Override
		public void init() {
			events.add("init Next");
		}
	}

	public static class Broken extends CustomScreen {
		public Broken(CustomGame game) {
			super(game);
			// Throwing from the constructor leaves the game unable to build this screen.
			throw new IllegalStateException("no data");
		}
	}

	/** Plays its music while it shows. */
	public static class Loading extends LoadingScreen {
		static Music music;

		public Loading(CustomGame game) {
			super(game);
			MusicManager.setPath("data/sound/");
			// Kept in a static field so the test can check it after the game has replaced this
			// screen.
			music = mMusicMgr.createMusic("0274.ogg");
			music.play();
		}
	}

	@Before
	public void setUp() {
		events.clear();
		game = new CustomGame(1024, 600);
		game.create();
	}

	@Test
	public void changeScreenCachesScreensAndDisposesTheOldOneOnlyWhenAsked() {
		// Trace: A is built and inited, then B the same way. Going back to the cached A only inits
		// it, and asking for A while it shows adds nothing. changeScreen(B, true) disposes A
		// before initing B, so the next A is new.
		game.changeScreen(A.class);
		CustomScreen a = (CustomScreen) game.getScreen();
		// The shown screen's stage becomes the input processor.
		assertSame(a.mStage, gdx.processor);
		game.changeScreen(B.class);
		game.changeScreen(A.class);
		assertSame(a, game.getScreen());
		game.changeScreen(A.class);
		game.changeScreen(B.class, true);
		game.changeScreen(A.class);
		assertTrue(a != game.getScreen());
		assertEquals(Arrays.asList("new A", "init A", "new B", "init B", "init A", "dispose A", "init B", "new A",
				"init A"), events);
	}

	@Test
	public void theScreenShownAfterADisposedOneStillHasShape() throws Exception {
		Field shape = Shape.class.getDeclaredField("instance");
		shape.setAccessible(true);
		game.changeScreen(A.class);
		game.changeScreen(B.class, true);
		// Disposing A must not leave Shape's static instance null for B.
		assertNotNull(shape.get(null));
	}

	@Test
	public void backgroundLoadingShowsTheLoadingScreenAndLoadsOneResourceAFrame() {
		game.changeScreen(A.class);
		// A is disposed at once, and the plain LoadingScreen shows while Next's three queued
		// resources wait.
		game.changeScreenWithBkLoading(Next.class, LoadingScreen.class, true);
		assertEquals(LoadingScreen.class, game.getScreen().getClass());
		gdx.delta = 0.2f; // a slow frame loads nothing
		game.render();
		assertEquals(Arrays.asList("new A", "init A", "dispose A"), events);
		gdx.delta = 1 / 60f;
		// Each 1/60 s frame loads one resource: load 1 here, then the texture with no event, then
		// load 2. In that last frame loadResource and init also run, and Next replaces the loading
		// screen.
		game.render();
		assertEquals("load 1", events.get(3));
		game.render();
		assertEquals(4, events.size());
		assertEquals(LoadingScreen.class, game.getScreen().getClass());
		game.render();
		assertEquals(Next.class, game.getScreen().getClass());
		assertEquals(Arrays.asList("load 2", "loadResource 1024", "init Next"), events.subList(4, 7));
	}

	@Test
	public void theLoadingScreenReleasesWhatItOwnsWhenItHandsOver() {
		game.changeScreen(A.class);
		// B queues nothing, so the first render hands over, and the loading screen's music must be
		// stopped by then.
		game.changeScreenWithBkLoading(B.class, Loading.class, true);
		assertTrue(Loading.music.isPlaying());
		game.render();
		assertEquals(B.class, game.getScreen().getClass());
		assertFalse(Loading.music.isPlaying());
	}

	@Test
	public void aTargetThatCannotBeBuiltLeavesTheCurrentScreenAndSaysSo() {
		game.changeScreen(A.class);
		try {
			// Broken's constructor throws, the call reaches the test as a GdxRuntimeException, and
			// A stays shown.
			game.changeScreenWithBkLoading(Broken.class, LoadingScreen.class, true);
			throw new AssertionError("no exception");
		} catch (GdxRuntimeException expected) {
		}
		assertEquals(A.class, game.getScreen().getClass());
	}

	@Test
	public void messagesAdsAndMarketReachTheirHandlers() {
		final List<Integer> ads = new ArrayList<Integer>();
		game.setAdHandler(new AndroidAdHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				ads.add(msg.what);
			}
		}));
		Activity app = Robolectric.buildActivity(Activity.class).get();
		game.setMarketHandler(new AndroidMarketHandler(app, "market://details?id=x"));
		game.changeScreen(B.class);
		CustomScreen screen = (CustomScreen) game.getScreen();
		screen.showAd(true);
		screen.showAd(false);
		// The ad messages run only when the main looper is idled: show sends 1 and hide sends 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(1, 0), ads);
		screen.goToMarket();
		assertEquals("market://details?id=x", shadowOf(app).getNextStartedActivity().getDataString());
		// Messages and market errors both open a text dialog, and GdxFake records its title.
		screen.showMessage("hello");
		// goToMarket catches a handler that throws and shows the fixed error text followed by the
		// exception's message.
		game.setMarketHandler(() -> {
			throw new IllegalStateException("offline");
		});
		game.goToMarket();
		assertEquals(Arrays.asList("hello", "Error occurred when connecting to market. offline"), gdx.dialogs);
	}
}
