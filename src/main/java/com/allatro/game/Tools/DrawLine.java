/*
 * Draws a red polyline through the points passed to setPosition, which appends a point instead of
 * moving the actor.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class DrawLine extends Actor {

    private Array<Vector2> arrays=new Array<Vector2>();
    public ShapeRenderer shaderRederer=new ShapeRenderer();

    public DrawLine() {
    }

    @Override
    public void setPosition(float x, float y) {
        arrays.add(new Vector2(x,y));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch is ended so the shape renderer can draw with the same projection and
        // transform. It is begun again before returning because the caller expects it active.
        batch.end();
        shaderRederer.setProjectionMatrix(batch.getProjectionMatrix());
        shaderRederer.setTransformMatrix(batch.getTransformMatrix());
        shaderRederer.begin(ShapeRenderer.ShapeType.Line);
        for(int i=0;i<arrays.size;i++){
            if(i+1<arrays.size){
                Vector2 cloc=arrays.get(i);
                Vector2 nloc=arrays.get(i+1);
                shaderRederer.setColor(Color.RED);
                // Neighbouring points make one segment, scaled by 100: (1,2) then (3,2) draws from
                // (100,200) to (300,200). Fewer than two points draw nothing.
                shaderRederer.line(cloc.x*100,cloc.y*100,nloc.x*100,nloc.y*100);
            }
        }
        shaderRederer.end();
        batch.begin();
    }

}
