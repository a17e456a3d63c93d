/*
 * Drives the menu and level select screens of a Headless game through taps, drags and key presses
 * on the input processor. It checks the screen changes and the counters Headless keeps for ads and
 * sound saves. find and centre locate actors in the stage tree and turn them into stage points to
 * tap, so those positions need not be written out.
 */
package com.jallero.candy.frenzy.board;

import static org.junit.Assert.*;

import com.jallero.candy.frenzy.Headless;
import com.jallero.candy.frenzy.SoundManager;
import com.jallero.candy.frenzy.hud.LevelLabel;
import com.jallero.candy.frenzy.hud.LevelScroller;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Test;

/**
 * The menu and the level select screen, driven by taps and swipes as a player would.
 */
public class ScreensTest {
	/**
	 * Depth first: each child is tested before its own children, so the first match in child order
	 * wins. A null name matches any name, and null comes back when nothing matches.
	 */
	private static Actor find(Group group, Class<?> type, String name) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor) && (name == null || name.equals(actor.getName()))) {
				return actor;
			}
			Actor inner = actor instanceof Group ? find((Group) actor, type, name) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	/**
	 * Converts the actor's middle from its local space to stage coordinates, the point the test
	 * then taps.
	 */
	private static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	@Test
	public void menuShowsAdsTogglesSoundAndStarts() {
		Headless game = Headless.start();
		assertTrue(game.app.getScreen() instanceof MenuScreen);
		// The menu has already shown an ad before any input.
		assertTrue(game.adsShown > 0);
		game.frames(0.5f);

		// Between them the three buttons at y 76 count one interstitial load, one banner shown and
		// one banner hidden.
		game.tap(216, 76);
		game.tap(316, 76);
		game.tap(416, 76);
		assertEquals(1, game.adsLoaded);
		assertEquals(1, game.bannersShown);
		assertEquals(1, game.bannersHidden);

		boolean sound = SoundManager.isSoundEnabled();
		// Each toggle flips the setting, and the first toggle must save it exactly once.
		game.tap(518, 58);
		assertEquals(!sound, SoundManager.isSoundEnabled());
		assertEquals(1, game.soundSaves);
		game.tap(518, 58);
		assertEquals(sound, SoundManager.isSoundEnabled());

		// a press dragged off the start button and a release onto it from elsewhere are no clicks
		Actor start = find(((Stage) game.stage()).getRoot(), ButtonActor.class, "start");
		game.drag(288, 455, 288, 700);
		game.drag(100, 300, 288, 455);
		assertTrue(game.app.getScreen() instanceof MenuScreen);
		// Neither drag may leave the menu, and start's colour must end with red at 1.
		assertEquals(1f, start.getColor().r, 0f);

		game.tap(288, 455);
		assertTrue(game.app.getScreen() instanceof LevelSelectScreen);
		// keyDown returns true when the key is handled. ESCAPE on level select goes back to the
		// single MenuScreen.instance, and the menu also handles BACK.
		assertTrue(Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE));
		assertSame(MenuScreen.instance, game.app.getScreen());
		assertTrue(Gdx.input.getInputProcessor().keyDown(Keys.BACK));
	}

	@Test
	public void levelSelectPagesSnapAndOpensAnUnlockedLevel() {
		Headless game = Headless.start();
		game.app.setScreen(new LevelSelectScreen());
		game.frames(0.5f);
		Stage stage = (Stage) game.stage();
		// Level 36's label takes no touches on a fresh start.
		assertEquals(Touchable.disabled, find(stage.getRoot(), LevelLabel.class, "36").getTouchable());

		LevelScroller pager = (LevelScroller) find(stage.getRoot(), LevelScroller.class, null);
		// a swipe to the left below the buttons
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown(560, 894, 0, 0);
		// 46 drag steps of 10 units, one 1/30 s frame each, move the finger 460 units left. After
		// the release and 2 s the pager must settle at 650, within 0.5.
		for (int x = 550; x >= 100; x -= 10) {
			input.touchDragged(x, 894, 0);
			game.frames(1 / 30f);
		}
		input.touchUp(100, 894, 0, 0);
		game.frames(2);
		assertEquals(650, pager.getScrollX(), 0.5f);

		// Returns to the first page before tapping level 1 at its own centre.
		pager.setScrollX(0);
		game.frames(0.5f);
		Vector2 level1 = centre(find(stage.getRoot(), LevelLabel.class, "1"));
		game.tap(level1.x, level1.y);
		assertTrue(game.app.getScreen() instanceof LoadingScreen);
		game.frames(1.2f);
		assertEquals(1, ((GameBoard) game.stage()).level.getNumber());
	}
}
