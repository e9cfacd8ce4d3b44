/*
 * Draws the wrapped DrawKuangActor's remaining lines with this actor's colour as tint, then
 * restores the batch colour; its own position and size play no part.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DrawKuangXixianActor extends Actor {
    private DrawKuangActor drawKuangActor;
    public DrawKuangXixianActor(DrawKuangActor kuangActor){
        this.drawKuangActor = kuangActor;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();
        batch.setColor(getColor());
        drawKuangActor.drawXixian(batch);
        batch.setPackedColor(color);

    }
}
