/*
 * Plays one numbered level. The constructor fetches and starts the Level, builds a LevelStage
 * around it, adds the goal, fail, pause and complete dialogs, a pause button and up to three ad
 * buttons, then shows the goal dialog. Each frame, render paints the background, board cubes, top
 * bar, moves-or-time icon and HUD into the stage's batch, then draws and advances the stage's
 * actors on top. Button presses come back through onClick. advanceLevel and retryLevel leave the
 * level through a LoadingScreen, or go back to the shared menu after the last level.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.hud.FailDialog;
import com.jallero.candy.frenzy.hud.GoalDialog;
import com.jallero.candy.frenzy.hud.LevelCompleteDialog;
import com.jallero.candy.frenzy.hud.PauseDialog;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.jallero.candy.frenzy.hud.HudRenderer;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.jallero.candy.frenzy.widgets.TouchHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jallero.candy.frenzy.grid.Level;

/**
 * Runs one level of the game.
 */
public final class LevelScreen extends BaseScreen implements ButtonListener {
    /**
     * Assigned only at the end of the constructor, so while a LevelScreen is being built this
     * still refers to the previous one, or is null before the first.
     */
    public static LevelScreen instance;
    private Level level;
    private TextureManager assets;
    private TextureRegion backgroundRegion, topBarRegion, movesRegion,
            timeRegion, cubeRegion;

    private GameBoard stage;

    private HudRenderer hud = new HudRenderer();
    private ButtonActor pauseButton;
    private ButtonActor ad1Button;
    private ButtonActor ad2Button;
    private ButtonActor ad3Button;

    /**
     * levelNumber must lie from 1 to 36, as required by LevelManager.getLevel.
     */
    public LevelScreen(final int levelNumber) {
        // start() runs on every construction, so retryLevel, which builds a new LevelScreen for
        // the same number through a LoadingScreen, starts the level again.
        level = LevelManager.getInstance().getLevel(levelNumber);
        level.start();
        assets = TextureManager.getInstance();

        stage = new LevelStage(this, level);

        backgroundRegion = assets.getRegion("gamebg");
        cubeRegion = assets.getRegion("cube");
        topBarRegion = assets.getRegion("topbg");
        movesRegion = assets.getRegion("moves");
        timeRegion = assets.getRegion("time");

        stage.addActor(new GoalDialog(stage.getScorer()));
        stage.addActor(new FailDialog());
        stage.addActor(new PauseDialog());
        stage.addActor(new LevelCompleteDialog(level));
        GoalDialog.instance.show();

        pauseButton = new ButtonActor(assets.getRegion("pausebutton"), "pausebutton");
        pauseButton.setPosition(510, 980);
        pauseButton.setListener(this);
        stage.addActor(pauseButton);


        // Each ad button is created only if loadAbsoluteRegion returns a region; otherwise its
        // field stays null and nothing is added. The three buttons sit 100 pixels apart, at x 110,
        // 210 and 310.
        TextureRegion ad1 = TextureManager.loadAbsoluteRegion(GameApp.instance.getAdPackage1());
        if (ad1 != null) {
            ad1Button = new ButtonActor(ad1, "ad1");
            ad1Button.setListener(this);
            ad1Button.setPosition(110, 30);
            stage.addActor(ad1Button);
        }

        TextureRegion ad2 = TextureManager.loadAbsoluteRegion(GameApp.instance.getAdPackage2());
        if (ad2 != null) {
            ad2Button = new ButtonActor(ad2, "ad2");
            ad2Button.setListener(this);
            ad2Button.setPosition(210, 30);
            stage.addActor(ad2Button);
        }


        TextureRegion ad3 = TextureManager.loadAbsoluteRegion(GameApp.instance.getAdPackage3());
        if (ad3 != null) {
            ad3Button = new ButtonActor(ad3, "ad3");
            ad3Button.setListener(this);
            ad3Button.setPosition(310, 30);
            stage.addActor(ad3Button);
        }

        instance = this;
    }

    public final void advanceLevel() {
        // For example, finishing level 5 when it is not the last sets a LoadingScreen(6), which
        // after its delays builds LevelScreen(6). After the last level the game returns to
        // MenuScreen.instance, the menu built earlier, rather than to a new one.
        if (LevelManager.getInstance().isLastLevel(level.getNumber())) {
            GameApp.instance.setScreen(MenuScreen.instance);
        } else {
            GameApp.instance
                    .setScreen(new LoadingScreen(level.getNumber() + 1));
        }
    }

    @Override
    public final void onClick(final Pressable button) {

        // Buttons are told apart by name in independent ifs. The pause dialog opens only while the
        // stage reports that it is not locked.
        if ("ad1".equals(button.getName())) {
            GameApp.instance.loadAd();
        }
        if ("ad2".equals(button.getName())) {
            GameApp.instance.showBannerAd();

        }
        if ("ad3".equals(button.getName())) {
            GameApp.instance.hideBannerAd();
        }

        if ("pausebutton".equals(button.getName())) {
            if (!stage.isLocked()) {
                PauseDialog.instance.show();
            }
        }
    }

    public final void retryLevel() {
        GameApp.instance.setScreen(new LoadingScreen(level.getNumber()));
    }



    @Override
    public final void render(final float delta) {
        super.render(delta);
        Batch batch = stage.getBatch();

        batch.begin();
        // Drawn opaque: a fading actor, such as a striped candy's blast, leaves its alpha in the batch.
        batch.setColor(1, 1, 1, 1);
        batch.draw(backgroundRegion, 0, 0, 576, 1024);
        // Draws one cube for each entry equal to 1 in the 8 by 8 grid from getMask(). Rows grow
        // downward: row 0, column 0 sits at x 22, y boardHeight - 350; column 7 sits at x 484 and
        // row 7 at y boardHeight - 812.
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (level.getMask()[row][col] == 1) {
                    batch.draw(cubeRegion, col * 66 + 22, 0
                            + (BorderRenderer.boardHeight - (row * 66 + 350)),
                            66, 66);
                }
            }
        }
        // Anchored to the top edge: a bar 100 pixels tall is drawn at y 924, so its top meets y
        // 1024.
        batch.draw(topBarRegion, 0, 1024 - (topBarRegion.getRegionHeight()));

        // Only one of the moves and time icons is drawn, chosen by hasMoveLimit().
        if (level.hasMoveLimit()) {
            batch.draw(movesRegion,
                    (257),
                    930);
        } else {
            batch.draw(timeRegion,
                    (263),
                    930);
        }
        hud.draw(batch, level,
                220, 990);


        batch.end();
        // Actors are drawn after batch.end, so dialogs and buttons lie over the background, cubes
        // and bar.
        stage.draw();
        stage.act();
    }

    @Override
    public final void show() {
        super.show();
        InputMultiplexer multiplexer = new InputMultiplexer();
        // TouchHandler comes before the stage, so it sees each event first. Catching the back key
        // sends it to the stage's keyDown rather than to the system.
        multiplexer.addProcessor(new TouchHandler(stage));
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }
}
