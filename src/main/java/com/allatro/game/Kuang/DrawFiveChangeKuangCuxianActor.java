/*
 * Draws only the outer frame of a 5-by-5 grid from the first and sixth entries of
 * DrawChangeKuang's yr and xl, so initDate must have run before construction.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DrawFiveChangeKuangCuxianActor extends Actor{

    private DrawKuangWaiActor kuangWaiActor;

    public DrawFiveChangeKuangCuxianActor(DrawChangeKuang drawChangeKuang){
        int in = 5;
        kuangWaiActor = new DrawKuangWaiActor(drawChangeKuang.yr[0],drawChangeKuang.yr[in],drawChangeKuang.xl[0],drawChangeKuang.xl[in]);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        kuangWaiActor.draw(batch,parentAlpha);
    }

}
