/*
 * Actor that draws a DrawChangeKuang's thick lines in the actor's color with its alpha replaced by
 * parentAlpha, restoring the batch color afterwards.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DrawNotChangeKuangCuxianActor extends Actor{

    private DrawChangeKuang drawKuangActor;

    public DrawNotChangeKuangCuxianActor(DrawChangeKuang drawChangeKuang){
        drawKuangActor = drawChangeKuang;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();
        Color mColor = getColor();
        // getColor returns the actor's own Color, so this also leaves its alpha at the last
        // parentAlpha.
        mColor.a = parentAlpha;
        batch.setColor(mColor);

        drawKuangActor.drawCuxian(batch);

        batch.setPackedColor(color);
    }

}
