package com.jallero.candy.frenzy.grid;

import com.badlogic.gdx.math.Vector2;

/**
 * Tracks a location in the grid in both row/column and pixel coordinates.
 */
public final class GridPoint {

    public int row, column;
    /**
     * Starts at (0, 0); it is not derived from row and column here.
     */
    public Vector2 position = new Vector2(0, 0);

    public GridPoint(final int row, final int column) {
        this.row = row;
        this.column = column;
    }
}
