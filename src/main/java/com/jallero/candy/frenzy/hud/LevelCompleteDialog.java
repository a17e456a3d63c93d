/*
 * Popup for a finished level. It draws a background, up to three stars chosen by comparing the
 * level score with the level's star thresholds, and the current and best scores. It also offers
 * menu, retry and next buttons. Each button reports its click back to this dialog as listener,
 * which hides the dialog and hands control to the menu screen or the level screen. show() makes it
 * visible and slides it in from the left.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.GameApp;
import com.jallero.candy.frenzy.TextureManager;
import com.jallero.candy.frenzy.board.LevelScreen;
import com.jallero.candy.frenzy.board.MenuScreen;
import com.jallero.candy.frenzy.sprites.NumberDisplay;
import com.jallero.candy.frenzy.widgets.ButtonActor;
import com.jallero.candy.frenzy.widgets.ButtonListener;
import com.jallero.candy.frenzy.widgets.Pressable;
import com.jallero.candy.frenzy.widgets.PopupGroup;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jallero.candy.frenzy.grid.Level;

public final class LevelCompleteDialog extends PopupGroup implements ButtonListener {
	private Level progress;
	private TextureRegion background;
	private NumberDisplay scoreLabel;
	private NumberDisplay bestScoreLabel;
	private float centerX = 0.0F;
	private ButtonActor retryButton;
	private ButtonActor menuButton;
	private ButtonActor nextButton;
	private TextureRegion star;
	/**
	 * Overwritten by every construction, so it refers to the dialog built last.
	 */
	public static LevelCompleteDialog instance;

	public LevelCompleteDialog(Level progressValue) {
		this.scoreLabel = new NumberDisplay(TextureManager.getInstance().getRegion("num1"), 17, 24);
		this.bestScoreLabel = new NumberDisplay(TextureManager.getInstance().getRegion("num1"), 17, 24);
		this.progress = progressValue;
		TextureManager textures = TextureManager.getInstance();
		this.background = textures.getRegion("completedbg");
		this.star = textures.getRegion("star3");
		this.setBounds(0.0F, 0.0F, 576.0F, 1024.0F);
		// Integer division rounds an odd gap down, e.g. width 501 gives 37.
		this.centerX = (576 - this.background.getRegionWidth()) / 2;
		this.menuButton = new ButtonActor(textures.getRegion("menubutton"), "menubutton");
		this.menuButton.setListener(this);
		// Button positions are relative to the dialog, so the buttons move with it during the
		// slide-in.
		this.menuButton.setPosition(58.0F, 48.0F);
		this.menuButton.setScale(0.8F);
		this.addActor(this.menuButton);
		this.retryButton = new ButtonActor(textures.getRegion("retrybutton"), "retrybutton");
		this.retryButton.setListener(this);
		this.retryButton.setPosition(272.0F, 48.0F);
		this.retryButton.setScale(0.8F);
		this.addActor(this.retryButton);
		this.nextButton = new ButtonActor(textures.getRegion("nextbutton"), "nextbutton");
		this.nextButton.setListener(this);
		this.nextButton.setPosition(172.0F, 102.0F);
		this.addActor(this.nextButton);
		instance = this;
	}

	@Override
	public final void show() {
		super.show();
		// slide in from the left to the horizontally centred position
		this.setX(-200.0F);
		this.setY(350.0F);
		this.addAction(Actions.moveTo(this.centerX, 350.0F, 0.6F));
	}

	@Override
	public final void onClick(Pressable pressable) {
		// Hiding first means the dialog no longer draws or catches touches when the next screen or
		// level starts. A pressable that matches none of the three buttons only hides the dialog,
		// and distinct buttons mean at most one branch runs.
		this.setVisible(false);
		if(this.menuButton == pressable) {
			GameApp.instance.setScreen(MenuScreen.instance);
		}

		if(this.retryButton == pressable) {
			LevelScreen.instance.retryLevel();
		}

		if(this.nextButton == pressable) {
			LevelScreen.instance.advanceLevel();
		}

	}

	@Override
	protected final void drawContent(Batch batch, float parentAlpha) {
		super.drawContent(batch, parentAlpha);
		// PopupGroup.draw calls this before drawing children, so the background and stars sit
		// beneath the buttons.
		batch.draw(this.background, this.getX(), this.getY());
		// Each star is tested against its own threshold: with thresholds 1000, 2000 and 3000, a
		// score of 2500 draws the first two stars.
		if(this.progress.getScore() >= this.progress.getOneStarScore()) {
			batch.draw(this.star, this.getX() + 79.0F, this.getY() + 168.0F, 80.0F, 80.0F);
		}

		if(this.progress.getScore() >= this.progress.getTwoStarScore()) {
			batch.draw(this.star, this.getX() + 184.0F, this.getY() + 168.0F, 80.0F, 80.0F);
		}

		if(this.progress.getScore() >= this.progress.getThreeStarScore()) {
			batch.draw(this.star, this.getX() + 285.0F, this.getY() + 168.0F, 78.0F, 78.0F);
		}

		// Both numbers are read from the level on every frame, so they show the level's latest
		// score and best score.
		this.scoreLabel.drawNumber(batch, this.progress.getScore(), 320.0F + this.getX(), this.getY() + 265.0F, true);
		this.bestScoreLabel.drawNumber(batch, this.progress.getBestScore(), 140.0F + this.getX(), this.getY() + 265.0F, true);
	}
}
