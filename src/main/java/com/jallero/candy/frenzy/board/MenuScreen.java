/*
 * Builds the main menu. The constructor initialises sound, starts music and requests an ad, then
 * places a sound toggle, a title image, a pulsing start button and up to three ad buttons on a
 * MenuStage. onClick opens a new LevelSelectScreen on start, makes the ad calls for the ad
 * buttons, and flips and saves the sound setting. The constructed menu is kept in the static
 * instance, which other screens switch back to.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.SoundManager;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.jallero.candy.frenzy.widgets.TouchHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Main Menu of the game which opens the level select screen on onClick.
 */
public final class MenuScreen extends BaseScreen implements ButtonListener {
    public static MenuScreen instance;
    private TextureRegion backgroundRegion, soundOnRegion, soundOffRegion;
    private Stage stage;
    private ButtonActor soundButton, startButton;
    private Image titleImage;

    private ButtonActor ad1Button;
    private ButtonActor ad2Button;
    private ButtonActor ad3Button;

    public MenuScreen() {
        // SoundManager.init runs before the playMusic and isSoundEnabled calls below use
        // SoundManager.
        SoundManager.init();
        TextureManager assets = TextureManager.getInstance();
        stage = new MenuStage(this);
        SoundManager.instance.playMusic();
        GameApp.instance.showAd();

        soundOnRegion = assets.getRegion("soundon");
        soundOffRegion = assets.getRegion("soundoff");
        backgroundRegion = assets.getRegion("mainbg");

        if (SoundManager.isSoundEnabled()) {
            soundButton = new ButtonActor(soundOffRegion, "btnSound");
        } else {
            soundButton = new ButtonActor(soundOnRegion, "btnSound");
        }
        soundButton.setListener(this);
        soundButton.setPosition(480, 20);
        stage.addActor(soundButton);

        titleImage = new Image(assets.getRegion("maintitle"));
        titleImage.setPosition(15, 650);
        titleImage.setOrigin(titleImage.getWidth() / 2,
                titleImage.getHeight() / 2);
        stage.addActor(titleImage);

        startButton = new ButtonActor(assets.getRegion("startbutton"), "start");
        startButton.setListener(this);
        // Centred horizontally: with a stage 576 wide and a button 200 wide, x is (576 - 200) / 2
        // = 188.
        startButton.setPosition((stage.getWidth() - startButton.getWidth()) / 2, 410);
        stage.addActor(startButton);
        // The origin is set to the centre before the pulse action is added, so scaling grows the
        // button about its middle rather than its bottom-left corner.
        startButton.setOrigin(startButton.getWidth() / 2, startButton.getHeight() / 2);
        // One loop lasts 1.4 s. It begins with a 0.4 s horizontal stretch to 1.08, then a parallel
        // step as long as its 0.8 s inner sequence, then a 0.2 s pause. forever repeats the loop
        // until the action is removed.
        startButton.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.08f, 1f, 0.4f), Actions.parallel(
                        Actions.scaleTo(1f, 1, 0.4f),
                        Actions.sequence(Actions.scaleTo(1f, 1.08f, 0.4f),
                                Actions.scaleTo(1f, 1f, 0.4f))), Actions
                        .delay(0.2f))));


        // Ad buttons are added only when loadAbsoluteRegion returns a region, at x 180, 280 and
        // 380.
        TextureRegion ad1 = TextureManager.loadAbsoluteRegion(GameApp.instance.getAdPackage1());
        if (ad1 != null) {
            ad1Button = new ButtonActor(ad1, "ad1");
            ad1Button.setListener(this);
            ad1Button.setPosition(180, 40);
            stage.addActor(ad1Button);
        }

        TextureRegion ad2 = TextureManager.loadAbsoluteRegion(GameApp.instance.getAdPackage2());
        if (ad2 != null) {
            ad2Button = new ButtonActor(ad2, "ad2");
            ad2Button.setListener(this);
            ad2Button.setPosition(280, 40);
            stage.addActor(ad2Button);
        }


        TextureRegion ad3 = TextureManager.loadAbsoluteRegion(GameApp.instance.getAdPackage3());
        if (ad3 != null) {
            ad3Button = new ButtonActor(ad3, "ad3");
            ad3Button.setListener(this);
            ad3Button.setPosition(380, 40);
            stage.addActor(ad3Button);
        }

        // Set last. LevelScreen.advanceLevel and LevelSelectStage switch to this instance rather
        // than building a new menu.
        instance = this;
    }

    @Override
    public final void onClick(final Pressable button) {

        // Each check is a separate if. The sound button is matched by identity, not by name.
        if ("start".equals(button.getName())) {
            GameApp.instance.setScreen(new LevelSelectScreen());
        }
        if ("ad1".equals(button.getName())) {
            GameApp.instance.loadAd();
        }
        if ("ad2".equals(button.getName())) {
            GameApp.instance.showBannerAd();

        }
        if ("ad3".equals(button.getName())) {
            GameApp.instance.hideBannerAd();
        }
        if (button == soundButton) {
            // Works the same as the toggle on the level select screen: the image shown is the
            // opposite of the current setting, enabling sound also plays music, and the setting is
            // saved either way.
            if (SoundManager.isSoundEnabled()) {
                SoundManager.instance.setSoundEnabled(false);
                soundButton.setRegion(soundOnRegion);
            } else {
                SoundManager.instance.setSoundEnabled(true);
                SoundManager.instance.playMusic();
                soundButton.setRegion(soundOffRegion);
            }
            GameApp.instance.saveSoundSetting();
        }
    }

    @Override
    public final void render(final float delta) {
        super.render(delta);
        Batch batch = stage.getBatch();
        batch.begin();
        batch.draw(backgroundRegion, 0, 0, stage.getWidth(), stage.getHeight());
        batch.end();
        stage.draw();
        stage.act();
    }

    @Override
    public final void show() {
        super.show();
        InputMultiplexer multiplexer = new InputMultiplexer();

        // TouchHandler gets input before the stage. The caught back key reaches MenuStage.keyDown,
        // which exits the app.
        multiplexer.addProcessor(new TouchHandler(stage));
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);
        Gdx.input.setCatchBackKey(true);
    }
}
