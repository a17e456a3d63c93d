/*
 * Hands out named sprite regions from one packed atlas and caches each lookup. It also has a
 * static helper that loads a standalone image file as a 72x72 region. init must be called before
 * getInstance, which throws otherwise.
 */
package com.jallero.candy.frenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public final class TextureManager
{
  private static TextureManager instance = null;
  private TextureAtlas atlas;
  /**
   * Maps a region name to whatever the atlas returned; a name the atlas lacks is cached as null
   * too, so later lookups return null without searching again.
   */
  private HashMap regionCache;
  
  public static TextureManager getInstance()
  {
    if (instance == null) {
      throw new RuntimeException("TextureMgr isn't initialized yet");
    }
    return instance;
  }
  
  /**
   * The path is first rewritten by GameApp.getImagePath. Any failure while resolving or loading is
   * printed and yields null. On success the result covers the top-left 72x72 pixels of the
   * texture.
   */
  public static TextureRegion loadAbsoluteRegion(String path)
  {
    try
    {
      path = GameApp.instance.getImagePath(path);
      Texture t = new Texture(Gdx.files.absolute(path));
      return new TextureRegion(t, 72, 72);
    }
    catch (Throwable e)
    {
      System.out.println(e);
    }
    return null;
  }
  
  public static void init()
  {
    // Each call replaces the instance with one that has an empty cache and no atlas loaded.
    instance = new TextureManager();
  }
  
  private TextureManager()
  {
    this.regionCache = new HashMap();
  }
  
  public final TextureRegion getRegion(String img)
  {
	    TextureRegion region;
    if (this.regionCache.containsKey(img))
    {
      region = (TextureRegion)this.regionCache.get(img);
    }
    else
    {
      // The atlas is loaded lazily on the first lookup
      if (this.atlas == null)
      {
        this.atlas = new TextureAtlas(Gdx.files.internal("images/game.atlas"));
        // Nearest filtering is set on the first texture the atlas holds, so pixel edges stay sharp
        // when its regions are scaled.
        this.atlas.getTextures().iterator().next().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
      }
      region = this.atlas.findRegion(img);
      this.regionCache.put(img, region);
    }
    return region;
  }
}
