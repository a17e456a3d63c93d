/*
 * Boots a libGDX headless application once per JVM and then swaps in graphics, input and GL
 * objects the game can run against. Each start call builds and creates a fresh GameApp with a new
 * bridge. Tests drive the game through frames, tap and drag, which call render or feed the current
 * input processor directly. They then read the counters that the PlatformBridge methods raise.
 */
package com.jallero.candy.frenzy;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the game on libGDX's headless backend: a GL that answers every call (shaders compile and
 * link), a 576x1024 screen, a fixed frame time and a PlatformBridge that counts what it is asked.
 */
public final class Headless implements PlatformBridge {
	/**
	 * Each counter rises by one per call of its bridge method, and all start at zero on a new
	 * bridge.
	 */
	public int adsShown, adsLoaded, bannersShown, bannersHidden, soundSaves;
	public GameApp app;

	public static Headless start() {
		// The globals are set only on the first call; later calls reuse them and only build a new
		// game.
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the backend's own loop from rendering, so frames advance only
			// when frames() calls render.
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			// Set after the application starts, so the game sees a 576 by 1024 screen and exactly
			// 1/30 s per frame.
			Gdx.graphics = new MockGraphics() {
				@Override public int getWidth() { return 576; }
				@Override public int getHeight() { return 1024; }
				@Override public int getBackBufferWidth() { return 576; }
				@Override public int getBackBufferHeight() { return 1024; }
				@Override public float getDeltaTime() { return 1 / 30f; }
			};
			// This input keeps the processor the game sets, so tap and drag can reach the current
			// screen.
			Gdx.input = new MockInput() {
				private InputProcessor processor;
				@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
				@Override public InputProcessor getInputProcessor() { return processor; }
			};
			// Every GL20 call lands in one handler. It writes 1 into the result buffer for the
			// compile and link status queries, so shaders count as built. It returns 1 for int,
			// false for boolean, an empty string for String and null otherwise.
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
					(proxy, method, args) -> {
						String name = method.getName();
						if ((name.equals("glGetShaderiv") && (Integer) args[1] == GL20.GL_COMPILE_STATUS)
								|| (name.equals("glGetProgramiv") && (Integer) args[1] == GL20.GL_LINK_STATUS)) {
							((IntBuffer) args[2]).put(0, 1);
						}
						Class<?> type = method.getReturnType();
						return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
					});
		}
		Headless bridge = new Headless();
		bridge.app = new GameApp(bridge);
		bridge.app.create();
		return bridge;
	}

	/** Renders frames at 30 a second for the given seconds. */
	public void frames(float seconds) {
		// The loop renders seconds times 30 frames; for 2.5 s, i runs from 0 to 74, giving 75
		// renders.
		for (int i = 0; i < seconds * 30; i++) {
			app.render();
		}
	}

	/** A tap at stage coordinates, through the current screen's input processors. */
	public void tap(float x, float y) {
		InputProcessor input = Gdx.input.getInputProcessor();
		// Stage y grows upward and touch y grows downward, so a tap at stage y 1000 arrives as
		// screen y 24.
		input.touchDown((int) x, (int) (1024 - y), 0, 0);
		input.touchUp((int) x, (int) (1024 - y), 0, 0);
	}

	/** A drag from one stage point to another, through the current screen's input processors. */
	public void drag(float x1, float y1, float x2, float y2) {
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) x1, (int) (1024 - y1), 0, 0);
		// Only one drag event is sent, straight to the end point, and the release happens there.
		input.touchDragged((int) x2, (int) (1024 - y2), 0);
		input.touchUp((int) x2, (int) (1024 - y2), 0, 0);
	}

	/** The stage of the current screen: the last processor of its multiplexer. */
	public Object stage() {
		InputMultiplexer multiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
		return multiplexer.getProcessors().peek();
	}

	/** A 72x72 icon for every package, written once. */
	@Override public String getImagePath(String imageName) {
		FileHandle icon = Gdx.files.absolute(System.getProperty("java.io.tmpdir") + "/frenzy-icon.png");
		// The blank image is written only when the file is missing, so later calls and runs reuse
		// it from the temp folder.
		if (!icon.exists()) {
			PixmapIO.writePNG(icon, new Pixmap(72, 72, Pixmap.Format.RGBA8888));
		}
		return icon.path();
	}
	@Override public void showAd() { adsShown++; }
	@Override public void loadAd() { adsLoaded++; }
	@Override public void showBannerAd() { bannersShown++; }
	@Override public void hideBannerAd() { bannersHidden++; }
	@Override public String getAdPackage1() { return "ad.one"; }
	@Override public String getAdPackage2() { return "ad.two"; }
	@Override public String getAdPackage3() { return "ad.three"; }
	@Override public void saveSoundSetting() { soundSaves++; }
}
