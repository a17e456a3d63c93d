/*
 * Runs GameApp in a fixed 576x1024 window, shrunk to fit when the display is under 1088 pixels
 * high.
 */
package com.jallero.candy.frenzy.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jallero.candy.frenzy.GameApp;

/**
 * Stand-in desktop host: runs GameApp on libGDX's LWJGL3 backend in a 576x1024 window, scaled
 * down to fit a smaller display. The stages stretch the 576x1024 view over the window.
 */
public final class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		float scale = Math.min(1f, (Lwjgl3ApplicationConfiguration.getDisplayMode().height - 64) / 1024f);
		config.setTitle("GameApp (desktop stand-in)");
		config.setWindowedMode(Math.round(576 * scale), Math.round(1024 * scale));
		config.setResizable(false);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new GameApp(new DesktopBridge()), config);
	}
}
