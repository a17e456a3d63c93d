/*
 * Parses game.atlas with TextureAtlasData, which reads only the text description, so no texture or
 * GL is needed. Regions are indexed by name, and every listed or loop-built name must be present.
 * The test then checks that there is a single page image on disk and that each strip's size fits
 * the cell size the code splits it by.
 */
package com.jallero.candy.frenzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/**
 * Every region name the code asks TextureManager for is in images/game.atlas, and the strips the
 * code cuts hold whole cells: ten digits, or frames of the split size.
 */
public class AtlasTest {
	private static final String NAMES = "candyking choose cube stone stone2 stone1 ice2 ice1 lock brick1 bomb3 bomb2"
			+ " stonebomb icebomb sun blasttime rowblast colblast topbg moves time pausebutton gou num1 num6 num9"
			+ " boomnum textlevel prog1 prog2 prog3 star1 star2 star3 loading mainbg gamebg maintitle startbutton"
			+ " soundon soundoff xing0 xing1 xing2 xing3 suo ballsel ballunsel goalbg failbg pausebg completedbg"
			+ " playbutton menubutton retrybutton resumebutton nextbutton";

	@Test
	public void atlasHoldsEveryRegionTheCodeNames() {
		File atlas = new File("src/main/assets/images/game.atlas");
		// The page folder is the atlas file's own folder, and false leaves regions unflipped.
		TextureAtlasData data = new TextureAtlasData(new FileHandle(atlas), new FileHandle(atlas.getParentFile()), false);
		Map<String, Region> regions = new HashMap<>();
		for (Region r : data.getRegions()) {
			regions.put(r.name, r);
		}
		StringBuilder names = new StringBuilder(NAMES);
		for (int i = 1; i <= 13; i++) {
			names.append(" kbg").append(i);
		}
		for (int k = 1; k <= 5; k++) {
			// Each k adds four names; for example, k = 2 gives candy2, candy2a, candy2b and
			// candybomb2.
			names.append(" candy").append(k).append(" candy").append(k).append("a candy").append(k).append("b candybomb").append(k);
		}
		for (String name : names.toString().split(" ")) {
			assertNotNull(name, regions.get(name));
		}
		assertEquals(1, data.getPages().size);
		assertTrue(data.getPages().first().textureFile.exists());
		// width, height of one cell as NumberDisplay, BombAnimation and StoneBombAnimation cut them
		int[][] cells = {{17, 24}, {17, 20}, {28, 36}, {22, 30}, {32, 42}, {50, 50}, {100, 100}, {66, 66}, {66, 66}};
		String[] strips = {"num1", "num6", "num9", "boomnum", "textlevel", "bomb3", "bomb2", "stonebomb", "icebomb"};
		for (int i = 0; i < strips.length; i++) {
			Region r = regions.get(strips[i]);
			// A strip must be exactly one cell high and a whole number of cells wide; for example,
			// bomb2 passes at 100 by 300 or 100 by 500.
			assertEquals(strips[i], cells[i][1], r.height);
			assertEquals(strips[i], 0, r.width % cells[i][0]);
			if (i < 5) {
				// The first five strips are digit strips and must hold exactly ten cells, so num1
				// must be 170 px wide.
				assertEquals(strips[i], 10 * cells[i][0], r.width);
			}
		}
		// LevelSelectScreen.onPageScroll's page positions hold only for 108 px level buttons.
		for (String name : "xing0 xing1 xing2 xing3 suo".split(" ")) {
			assertEquals(name, 108, regions.get(name).width);
		}
	}
}
