/*
 * Computes and draws the border around the playable cells of an 8x8 board. computeEdges must run
 * first: it clears the shared static list and key set, scans every cell, and records border pieces
 * (column, row and kind) through addEdge, which drops duplicates. drawEdges then walks that list
 * twice, drawing each piece with the tile image whose index equals its kind. All state is static,
 * so only one border exists at a time.
 */
package com.jallero.candy.frenzy.board;

import com.jallero.candy.frenzy.TextureManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public final class BorderRenderer {
	/**
	 * Rows are flipped against this value, so higher row numbers draw lower on screen: y =
	 * boardHeight - (row * 66 + offset).
	 */
	public static int boardHeight = 1024;
	private static TextureRegion[] tileRegions = new TextureRegion[14];
	private static Array edges = new Array();
	private static HashMap seenEdges = new HashMap();

	static {
		// Slots 1 to 13 are filled; slot 0 stays null, and drawEdges reads only slots 1 to 12.
		for (int i = 1; i <= 13; i++)
			tileRegions[i] = TextureManager.getInstance().getRegion("kbg" + i);

	}

	/**
	 * For column 3, row 5, kind 12 the key is "3_5_12". A repeat of all three values is ignored,
	 * and computeEdges also probes these keys to see which corners a cell already has.
	 */
	private static void addEdge(BorderPiece e) {
		String key = new StringBuilder(String.valueOf(e.column)).append("_").append(e.row).append("_").append(e.kind)
				.toString();
		if (!seenEdges.containsKey(key)) {
			seenEdges.put(key, true);
			edges.add(e);
		}

	}

	public static void drawEdges(Batch batch) {
		for (int i = 0; i < edges.size; i++) {

			BorderPiece e = (BorderPiece) edges.get(i);
			switch (e.kind) {
			case 2:
				// With the default boardHeight, kind 2 at column 2, row 3 draws at x = 2*66+22 =
				// 154 and y = 1024-(3*66+350) = 476. Kinds differ only in their 12 or 22 x offset
				// and 350 or 360 y offset.
				batch.draw(tileRegions[2], e.column * 66 + 22, boardHeight - (e.row * 66 + 350));
				break;
			case 4:
				batch.draw(tileRegions[4], e.column * 66 + 22, boardHeight - (e.row * 66 + 360));
				break;
			case 6:
				batch.draw(tileRegions[6], e.column * 66 + 12, boardHeight - (e.row * 66 + 350));
				break;
			case 8:
				batch.draw(tileRegions[8], e.column * 66 + 12, boardHeight - (e.row * 66 + 360));
				break;
			case 9:
				batch.draw(tileRegions[9], e.column * 66 + 22, boardHeight - (e.row * 66 + 350));
				break;
			case 10:
				batch.draw(tileRegions[10], e.column * 66 + 12, boardHeight - (e.row * 66 + 350));
				break;
			case 11:
				batch.draw(tileRegions[11], e.column * 66 + 22, boardHeight - (e.row * 66 + 360));
				break;

			case 12:
				batch.draw(tileRegions[12], e.column * 66 + 22, boardHeight - (e.row * 66 + 350));
				break;

			default:
				break;
			}
		}
		// Inner corners are drawn after the outer edges so they lie on top.
		for (int i = 0; i < edges.size; i++) {

			BorderPiece e = (BorderPiece) edges.get(i);
			switch (e.kind) {

			case 1:
				batch.draw(tileRegions[1], e.column * 66 + 12, boardHeight - (e.row * 66 + 360));
				break;

			case 3:
				batch.draw(tileRegions[3], e.column * 66 + 12, boardHeight - (e.row * 66 + 350));
				break;

			case 5:
				batch.draw(tileRegions[5], e.column * 66 + 22, boardHeight - (e.row * 66 + 360));
				break;

			case 7:
				batch.draw(tileRegions[7], e.column * 66 + 22, boardHeight - (e.row * 66 + 350));
				break;
			default:
				break;
			}
		}
	}

	// Builds the border pieces around the cells marked 1 on the 8x8 board.
	public static void computeEdges(int[][] board) {
		seenEdges.clear();
		edges.clear();
		// Assumes board is at least 8 by 8. Only the value 1 marks a playable cell; any other
		// value counts as empty.
		for (int row = 0; row < 8; row++)
			for (int col = 0; col < 8; col++)
				if (board[row][col] == 1) {
					// Kind 6 needs the cells at row-1, at col-1 and on the diagonal between them
					// to be non-1, and a neighbour off the board counts as non-1. Kinds 4, 2 and 8
					// make the same test toward row+1/col+1, row-1/col+1 and row+1/col-1.
					if (((row == 0 || row - 1 >= 0 && board[row - 1][col] != 1)
							&& (col == 0 || col - 1 >= 0 && board[row][col - 1] != 1))
							&& (row - 1 >= 0 && col - 1 >= 0 && board[row - 1][col - 1] != 1 || row == 0 || col == 0))
						addEdge(new BorderPiece(col, row, 6));
					if (((row == 7 || row + 1 <= 7 && board[row + 1][col] != 1)
							&& (col == 7 || col + 1 <= 7 && board[row][col + 1] != 1))
							&& (row + 1 <= 7 && col + 1 <= 7 && board[row + 1][col + 1] != 1 || row == 7 || col == 7))
						addEdge(new BorderPiece(col, row, 4));
					if (((row == 0 || row - 1 >= 0 && board[row - 1][col] != 1)
							&& (col == 7 || col + 1 <= 7 && board[row][col + 1] != 1))
							&& (row - 1 >= 0 && col + 1 <= 7 && board[row - 1][col + 1] != 1 || row == 0 || col == 7))
						addEdge(new BorderPiece(col, row, 2));
					if (((row == 7 || row + 1 <= 7 && board[row + 1][col] != 1)
							&& (col == 0 || col - 1 >= 0 && board[row][col - 1] != 1))
							&& (row + 1 <= 7 && col - 1 >= 0 && board[row + 1][col - 1] != 1 || row == 7 || col == 0))
						addEdge(new BorderPiece(col, row, 8));
					// Sides are tested after the corners because a side is added only if the cell
					// has no corner on that side. An isolated cell gets kinds 6, 4, 2 and 8 and no
					// sides. The middle cell of a three-cell strip on row 0 gets only 12 and 11.
					if ((row == 0 || row - 1 >= 0 && board[row - 1][col] != 1)
							&& !seenEdges
									.containsKey(new StringBuilder(String.valueOf(col)).append("_").append(row)
											.append("_6").toString())
							&& !seenEdges.containsKey(
									new StringBuilder(String.valueOf(col)).append("_").append(row).append("_2")
											.toString()))
						addEdge(new BorderPiece(col, row, 12));
					if ((row == 7 || row + 1 <= 7 && board[row + 1][col] != 1)
							&& !seenEdges
									.containsKey(new StringBuilder(String.valueOf(col)).append("_").append(row)
											.append("_4").toString())
							&& !seenEdges.containsKey(
									new StringBuilder(String.valueOf(col)).append("_").append(row).append("_8")
											.toString()))
						addEdge(new BorderPiece(col, row, 11));
					if ((col == 0 || col - 1 >= 0 && board[row][col - 1] != 1)
							&& !seenEdges
									.containsKey(new StringBuilder(String.valueOf(col)).append("_").append(row)
											.append("_6").toString())
							&& !seenEdges.containsKey(
									new StringBuilder(String.valueOf(col)).append("_").append(row).append("_8")
											.toString()))
						addEdge(new BorderPiece(col, row, 10));
					if ((col == 7 || col + 1 <= 7 && board[row][col + 1] != 1)
							&& !seenEdges
									.containsKey(new StringBuilder(String.valueOf(col)).append("_").append(row)
											.append("_2").toString())
							&& !seenEdges.containsKey(
									new StringBuilder(String.valueOf(col)).append("_").append(row).append("_4")
											.toString()))
						addEdge(new BorderPiece(col, row, 9));
				} else {
					// An empty cell whose two orthogonal neighbours on one side are both playable
					// gets a concave piece; the diagonal is not checked. Kind 5 is for row-1 and
					// col-1, 3 for row+1 and col+1, 1 for row-1 and col+1, and 7 for row+1 and
					// col-1.
					if (row - 1 >= 0 && board[row - 1][col] == 1 && col - 1 >= 0 && board[row][col - 1] == 1)
						addEdge(new BorderPiece(col, row, 5));
					if (row + 1 <= 7 && board[row + 1][col] == 1 && col + 1 <= 7 && board[row][col + 1] == 1)
						addEdge(new BorderPiece(col, row, 3));
					if (row - 1 >= 0 && board[row - 1][col] == 1 && col + 1 <= 7 && board[row][col + 1] == 1)
						addEdge(new BorderPiece(col, row, 1));
					if (row + 1 <= 7 && board[row + 1][col] == 1 && col - 1 >= 0 && board[row][col - 1] == 1)
						addEdge(new BorderPiece(col, row, 7));
				}

	}

}
