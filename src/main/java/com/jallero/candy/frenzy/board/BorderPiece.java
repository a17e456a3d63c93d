/*
 * Constructor takes column before row, unlike the board actions; all three fields are fixed once
 * built.
 */
package com.jallero.candy.frenzy.board;

/**
 * One piece of the board frame: the cell it belongs to and its kind, 1 to 13.
 */
final class BorderPiece {
	final int column;
	final int row;
	final int kind;

	BorderPiece(final int column, final int row, final int kind) {
		this.column = column;
		this.row = row;
		this.kind = kind;
	}
}
