/*
 * One-shot action run when a sun image lands on a cell. It sets the cell actor's special type,
 * passes piece and candyKind on to onSunArrived, and removes the image.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.hud.CandyActor;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Sets the special type of a cell, applies its score and removes the given
 * image from the stage.
 */
final class SunArrivalAction extends Action {
    private final int type;
    private final int row;
    private final int column;
    private final CandyActor piece;
    private final int candyKind;
    private final Image image;
    private GameBoard screen;

    SunArrivalAction(final GameBoard screen, final int type, final int row,
                    final int column, final CandyActor piece, final int candyKind, final Image image) {
        this.screen = screen;
        this.type = type;
        this.row = row;
        this.column = column;
        // piece and candyKind are passed to onSunArrived unchanged.
        this.piece = piece;
        this.candyKind = candyKind;
        this.image = image;
    }

    @Override
    public final boolean act(final float delta) {

        // Type 3 is kept as given; any other type is replaced by a random 1 or 2.
        if (type == 3)
            screen.gemActors[row][column].setSpecial(type);
        else
            screen.gemActors[row][column].setSpecial(screen.random.nextInt(2) + 1);

        screen.onSunArrived(piece, candyKind);
        // The score and special type are applied before the image is taken off the stage.
        screen.getRoot().removeActor(image);


        return true;
    }
}
