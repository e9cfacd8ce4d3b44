/*
 * Draws the thin lines of the shared DrawChangeKuang through its drawXixian, tinted with this
 * actor's color, and then puts the batch's earlier packed color back so that later draws are not
 * tinted.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DrawNotChangeKuangXixianActor extends Actor{

	private DrawChangeKuang drawKuangActor;
	
	public DrawNotChangeKuangXixianActor(DrawChangeKuang drawKuangActor) {
		this.drawKuangActor=drawKuangActor;
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		float clr=batch.getPackedColor();
		batch.setColor(getColor());
		drawKuangActor.drawXixian(batch);
		batch.setPackedColor(clr);
	}
	
}
