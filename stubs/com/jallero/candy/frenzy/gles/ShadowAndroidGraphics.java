/*
 * checkGL20 always answers true, where libGDX's own asks EGL for an ES 2 config.
 */
package com.jallero.candy.frenzy.gles;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's OpenGL ES 2 under Robolectric (a shadow, registered by the test's
 * Config shadows). libGDX's AndroidGraphics.checkGL20() asks EGL for
 * an ES 2 config; Robolectric has no native EGL, and its EGL classes (javax.microedition.khronos.egl)
 * load outside the sandbox, where no shadow reaches them. This answers the check as a device with
 * OpenGL ES 2 does, so AndroidApplication.initialize(...) goes on; the GL thread never gets a
 * surface, so nothing is drawn.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
