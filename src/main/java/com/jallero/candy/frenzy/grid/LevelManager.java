/*
 * Holds all 36 levels in one shared array, built on the first getInstance call and handed out by
 * number. Level numbers run one above the array index, and getLevel, unlockLevel and isLastLevel
 * all convert between the two.
 */
package com.jallero.candy.frenzy.grid;


/**
 * Singleton class used to track levels in the game.
 */
public final class LevelManager {
    /**
     * Lazily created on first getInstance(); the 36 levels are built only once and shared by every
     * screen.
     */
    private static LevelManager instance;
    private Level levels[];

    private LevelManager() {
        // Levels are numbered from 1, so index i holds level i + 1 (index 35 holds level 36).
        levels = new Level[36];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new Level(i + 1);
        }

    }

    public static LevelManager getInstance() {
        if (instance == null) {
            instance = new LevelManager();
        }
        return instance;
    }

    /**
     * level must lie from 1 to 36; any other value throws ArrayIndexOutOfBoundsException.
     */
    public final Level getLevel(final int level) {
        return levels[(level - 1)];
    }

    public final void unlockLevel(final int levelNumber) {
        // Numbers above 36 are ignored; a number below 1 still throws.
        if (levelNumber - 1 < levels.length) {
            levels[levelNumber - 1].setLocked(false);
        }
    }

    /**
     * Returns the manager's own array rather than a copy, so changing an entry here changes what
     * getLevel returns.
     */
    public final Level[] getLevels() {
        return levels;
    }

    /**
     * True only for 36, the highest level number.
     */
    public final boolean isLastLevel(final int level) {
        return level == levels.length;
    }
}
