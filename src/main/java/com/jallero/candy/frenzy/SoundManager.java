/*
 * Loads the game's background music and its one-shot sound effects once into a process-wide
 * singleton, then plays them by small integer id. init must run before instance is used, and only
 * after libGDX's audio and file modules exist, because the constructor loads every asset eagerly.
 * The static soundEnabled flag gates both playSound and playMusic. Turning it off through
 * setSoundEnabled also stops anything already playing. Turning it back on restarts nothing, so
 * callers must call playMusic again.
 */
package com.jallero.candy.frenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class SoundManager
{
  /**
   * Null until init runs; obstacle hits call it directly, so init must come before any of them.
   */
  public static SoundManager instance;
  
  private Sound bombSound;
  private Sound bombSound1;
  private Sound bombSound2;
  private Sound changePropSound;
  private Sound freshSound;
  private Sound iceBreakSound;
  private Music music;
  private Sound loseSound;
  private Sound notSwapSound;
  private Sound stoneBreakSound;
  private Sound winSound;

  /**
   * Static, so it can be read or preset before init creates the singleton.
   */
  public static boolean soundEnabled = true;
  
  private SoundManager()
  {
	this.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/bg.mp3"));
	this.bombSound = Gdx.audio.newSound(Gdx.files.internal("sounds/candybomb.mp3"));
	this.bombSound1 = Gdx.audio.newSound(Gdx.files.internal("sounds/candybomb1.ogg"));
	this.freshSound = Gdx.audio.newSound(Gdx.files.internal("sounds/fresh.ogg"));
	this.iceBreakSound = Gdx.audio.newSound(Gdx.files.internal("sounds/icebreak.mp3"));
	this.loseSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lose.mp3"));
	this.notSwapSound = Gdx.audio.newSound(Gdx.files.internal("sounds/notswap.ogg"));
	this.stoneBreakSound = Gdx.audio.newSound(Gdx.files.internal("sounds/stonebreak.mp3"));
	this.winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));
	this.bombSound2 = Gdx.audio.newSound(Gdx.files.internal("sounds/candybomb2.ogg"));
	this.changePropSound = Gdx.audio.newSound(Gdx.files.internal("sounds/changeprop.mp3"));
  }

  public static void init()
  {
    // Repeated calls keep the first instance, so the assets are loaded only once.
    if (instance == null) {
      instance = new SoundManager();
    }
  }
  
  public static boolean isSoundEnabled()
  {
    return soundEnabled;
  }
  
  /**
   * Ids 2 to 11 each map to one effect; any other id, such as 0 or 1, plays nothing. An exception
   * thrown during playback is caught and dropped, so it never reaches the calling game logic.
   */
  public final void playSound(int id)
  {
    if (!soundEnabled) {
      return;
    }
    try
    {
      switch (id)
      {
      case 2: 
        this.bombSound.play();
        break;
      case 10: 
        this.bombSound2.play();
        break;
      case 3: 
        this.bombSound1.play();
        break;
      case 11: 
        this.changePropSound.play();
        break;
      case 4: 
        this.freshSound.play();
        break;
      case 5: 
        this.iceBreakSound.play();
        break;
      case 6: 
    	  this.loseSound.play();
    	  break;
      case 7: 
        this.notSwapSound.play();
        break;
      case 8: 
    	  this.stoneBreakSound.play();
    	  break;
      case 9: 
    	  this.winSound.play();
    	  break;
      }
    }
    catch (Exception e) {}
  }
  
  public final void setSoundEnabled(boolean enabled)
  {
    // The flag is written first, so playSound and playMusic are already blocked while the stops
    // below run.
    soundEnabled = enabled;
    if (!enabled) {
      try
      {
        this.bombSound.stop();
        this.bombSound1.stop();
        this.music.stop();
        this.freshSound.stop();
        this.iceBreakSound.stop();
        this.loseSound.stop();
        this.notSwapSound.stop();
        this.stoneBreakSound.stop();
        this.winSound.stop();
        this.bombSound2.stop();
        this.changePropSound.stop();
      }
      catch (Exception ex) {}
    }
  }
  
  public final void playMusic()
  {
    if (!soundEnabled) {
      return;
    }
    try
    {
      // The volume is set to half, and looping is switched on after play so the track repeats each
      // time it reaches its end.
      this.music.setVolume(0.5F);
      this.music.play();
      this.music.setLooping(true);
    }
    catch (Exception ex) {}
  }
}
