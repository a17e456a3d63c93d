/*
 * Holds one board candy's grid cell, kind and special state, and draws its texture with a
 * selection overlay on top while selected. setKind and setSpecial choose the texture region by
 * building a name from the kind and special value. The constructor sizes the actor from that
 * region and centres its origin. setCell and swapCellWith change only the grid cell, never the
 * drawn position.
 */
package com.jallero.candy.frenzy.hud;

import com.jallero.candy.frenzy.TextureManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One candy on the board; row and col are grid cells, separate from the actor's pixel position.
 */
public final class CandyActor extends Actor {
	private int row = 0;
	private int col = 0;
	private int kind = 1;
	private int special = 0;
	private boolean selected = false;
	private boolean dimmed = false;
	private TextureRegion selectedTexture;
	private TextureRegion texture;

	public CandyActor() {
	}

	public CandyActor(int row, int col, int kind) {
		this.row = row;
		this.col = col;
		this.special = 0;
		// setKind must run before the size is set because it assigns the texture; for kind 10 it
		// also replaces the zeroed special with 4.
		this.setKind(kind);
		this.selected = false;
		this.selectedTexture = TextureManager.getInstance().getRegion("choose");
		this.setSize(this.texture.getRegionWidth(), this.texture.getRegionHeight());
		this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
		this.setScale(1.0F);
	}

	public final int getSpecial() {
		return this.special;
	}

	/**
	 * Other kinds leave special as it was, so a candy changed away from kind 10 keeps special 4;
	 * kind 3 loads region "candy3".
	 */
	public final void setKind(int kind) {
		this.kind = kind;
		// kind 10 is the king candy, which is always special type 4
		if(kind == 10) {
			this.special = 4;
			this.texture = TextureManager.getInstance().getRegion("candyking");
		} else {
			this.texture = TextureManager.getInstance().getRegion("candy" + kind);
		}

	}

	public final void setCell(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * True only for the four orthogonal neighbours: a candy at (2,3) is adjacent to (2,4) and
	 * (3,3) but not to (3,4) or to itself, and null gives false.
	 */
	public final boolean isAdjacent(CandyActor actor) {
		boolean adjacent = false;
		if(actor != null) {
			if(actor.row == this.row && (actor.col - 1 == this.col || actor.col + 1 == this.col)) {
				adjacent = true;
			} else if(actor.col == this.col && (actor.row - 1 == this.row || actor.row + 1 == this.row)) {
				adjacent = true;
			}
		}

		return adjacent;
	}

	public final int getRow() {
		return this.row;
	}

	/**
	 * For kind 3, special 1 loads "candy3a", 2 loads "candy3b" and 3 loads "candybomb3"; any other
	 * value, such as 0 or 4, is stored but the current texture stays.
	 */
	public final void setSpecial(int special) {
		this.special = special;
		if(special == 1) {
			this.texture = TextureManager.getInstance().getRegion("candy" + this.kind + "a");
		} else if(special == 2) {
			this.texture = TextureManager.getInstance().getRegion("candy" + this.kind + "b");
		} else if(special == 3) {
			this.texture = TextureManager.getInstance().getRegion("candybomb" + this.kind);
		}

	}

	/**
	 * Exchanges grid cells only; both actors keep their pixel positions.
	 */
	public final void swapCellWith(CandyActor actor) {
		int row = this.row;
		int col = this.col;
		this.row = actor.row;
		this.col = actor.col;
		actor.row = row;
		actor.col = col;
	}

	public final int getCol() {
		return this.col;
	}

	public final int getKind() {
		return this.kind;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(this.texture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(), this.getWidth(),
				this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		// The overlay uses the same origin, scale and rotation, so it stays aligned with the candy
		// while the candy is transformed.
		if(this.selected) {
			batch.draw(this.selectedTexture, this.getX(), this.getY(), this.getOriginX(), this.getOriginY(),
					this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
		}

	}
}
