package com.jallero.candy.frenzy.grid;

import com.google.android.gms.ads.a.a_2;

/**
 * Singleton class used to track levels in the game.
 */
public final class CellManager {
    /**
     * Lazily created on first getInstance(); the 36 cells are built only once and shared by every
     * screen.
     */
    private static CellManager instance;
    private a_2 cells[];

    private CellManager() {
        // Cells are numbered from 1, so index i holds cell i + 1 (index 35 holds cell 36).
        cells = new a_2[36];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new a_2(i + 1);
        }

    }

    public static CellManager getInstance() {
        if (instance == null) {
            instance = new CellManager();
        }
        return instance;
    }

    /**
     * level must lie from 1 to 36; any other value throws ArrayIndexOutOfBoundsException.
     */
    public final a_2 getCell(final int level) {
        return cells[(level - 1)];
    }

    public final void clearCell(final int cellNumber) {
        // Numbers above 36 are ignored; a number below 1 still throws.
        if (cellNumber - 1 < cells.length) {
            cells[cellNumber - 1].a(false);
        }
    }

    public final a_2[] getCells() {
        return cells;
    }

    /**
     * True only for 36, the highest cell number.
     */
    public final boolean isLastIndex(final int level) {
        return level == cells.length;
    }
}
