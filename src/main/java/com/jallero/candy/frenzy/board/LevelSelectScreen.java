/*
 * Lets the player choose among 36 levels, laid out as three swipeable pages of 4 by 3 level
 * buttons, with a row of three page indicators and a sound toggle. The constructor asks
 * LevelManager for each level to choose the button image and to disable locked levels.
 * onPageScroll moves the indicator highlight as the pager reports its position. onClick either
 * toggles sound or starts the pressed level through a LoadingScreen.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.SoundManager;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.hud.BallSelector;
import com.jallero.candy.frenzy.hud.LevelLabel;
import com.jallero.candy.frenzy.hud.LevelScroller;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.jallero.candy.frenzy.widgets.TouchHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jallero.candy.frenzy.grid.Level;

/**
 * Used by the player to select a level to play.
 */
public final class LevelSelectScreen extends BaseScreen implements ButtonListener {
    private Stage stage;
    private TextureRegion backgroundRegion, soundOnRegion, soundOffRegion;
    private LevelScroller pager;
    private TextureManager assets;
    private Table table;
    private ButtonActor soundButton;
    private BallSelector pages[];

    public LevelSelectScreen() {
        // Three pages of 4 rows by 3 columns give 36 buttons, one for each cell held by
        // LevelManager.
        pages = new BallSelector[3];
        assets = TextureManager.getInstance();
        stage = new LevelSelectStage(this);
        soundOnRegion = assets.getRegion("soundon");
        soundOffRegion = assets.getRegion("soundoff");
        backgroundRegion = assets.getRegion("gamebg");
        table = new Table();
        stage.addActor(table);
        table.setFillParent(true);
        table.setBackground(new TextureRegionDrawable(backgroundRegion));
        pager = new LevelScroller(this);
        pager.setFlingTime(0.1f);
        pager.updateSpacing(50);
        pager.setScrollbarsOnTop(true);
        // Counts up across all pages, not per page: the cell at page index 1, row 2, column 1 gets
        // 12 + 2 * 3 + 1 + 1 = 20.
        int levelNumber = 1;

        for (int page = 0; page < 3; page++) {
            Table pageTable = new Table().pad(0, 50, 50, 50);
            pageTable.defaults().pad(0, 28, 28, 28);

            for (int row = 0; row < 4; row++) {
                pageTable.row();

                for (int col = 0; col < 3; col++) {
                    Level level = LevelManager.getInstance().getLevel(levelNumber);

                    // The region name is "xing" followed by getStars(); when isLocked() is true, "suo" is
                    // used instead and the button is made untouchable.
                    String regionName = "xing" + level.getStars();
                    if (level.isLocked()) {
                        regionName = "suo";
                    }
                    // levelNumber++ gives the label the current number, then moves the counter on
                    // for the next cell.
                    LevelLabel btn = new LevelLabel(assets.getRegion(regionName),
                            levelNumber++);
                    pageTable.add(btn);

                    if (level.isLocked()) {
                        btn.setTouchable(Touchable.disabled);
                    }
                    btn.setListener(this);

                }
            }

            // add cells to the pager.
            pager.addItem(pageTable);
            // Indicators are placed 60 pixels apart, at x 210, 270 and 330 for pages 0 to 2.
            pages[page] = new BallSelector();
            pages[page].setPosition(210 + page * 60, 180);
            stage.addActor(pages[page]);
        }

        // add pager to the table
        table.add(pager).expand().fill();
        // Only the first indicator starts highlighted, until onPageScroll reports a matching
        // position.
        pages[0].setSelected(true);

        // While sound is on, the button shows the soundoff image, and while sound is off it shows
        // the soundon image. onClick swaps the image in step with the setting.
        if (SoundManager.isSoundEnabled()) {
            soundButton = new ButtonActor(soundOffRegion, "btnSound");
        } else {
            soundButton = new ButtonActor(soundOnRegion, "btnSound");
        }
        soundButton.setListener(this);
        soundButton.setPosition(480, 20);
        stage.addActor(soundButton);
    }


    public final void onPageScroll(final float pos) {

        // Positions are compared exactly, as floats. Only 8, 650 and 1292 change the highlight,
        // selecting indicator 0, 1 or 2; any other value leaves the current highlight in place.
        if (pos == 8) {
            pages[0].setSelected(true);
            pages[1].setSelected(false);
            pages[2].setSelected(false);
        }
        if (pos == 650) {
            pages[0].setSelected(false);
            pages[1].setSelected(true);
            pages[2].setSelected(false);
        }
        if (pos == 1292) {
            pages[0].setSelected(false);
            pages[1].setSelected(false);
            pages[2].setSelected(true);
        }

    }

    @Override
    public final void onClick(final Pressable button) {
        if ("btnSound".equals(button.getName())) {
            // Turning sound on also starts the music. The setting is saved after either branch.
            if (SoundManager.isSoundEnabled()) {
                SoundManager.instance.setSoundEnabled(false);
                soundButton.setRegion(soundOnRegion);
            } else {
                SoundManager.instance.setSoundEnabled(true);
                SoundManager.instance.playMusic();
                soundButton.setRegion(soundOffRegion);
            }
            GameApp.instance.saveSoundSetting();
        } else {
            // Any button not named btnSound is treated as a level button whose name is the level
            // number. A name that is not an int makes parseInt throw NumberFormatException.
            GameApp.instance
                    .setScreen(new LoadingScreen(Integer.parseInt(button
                            .getName())));
        }

    }

    @Override
    public final void render(final float delta) {
        super.render(delta);

        Batch batch = stage.getBatch();
        batch.begin();
        // The background is stretched to the stage's full size before the stage acts and draws its
        // actors on top.
        batch.draw(backgroundRegion, 0, 0, stage.getWidth(), stage.getHeight());
        batch.end();
        stage.act();
        stage.draw();
    }

    @Override
    public final void show() {
        super.show();
        // TouchHandler sees input before the stage. Catching the back key lets LevelSelectStage's
        // keyDown return to the menu.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(new TouchHandler(stage));
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }
}
