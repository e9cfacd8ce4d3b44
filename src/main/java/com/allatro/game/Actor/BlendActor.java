/*
 * Draws its region with additive blending (source alpha, one), so it brightens whatever lies
 * beneath it. Afterwards it restores the batch's previous blend functions and packed colour.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BlendActor extends BaseActor {

    public BlendActor(TextureRegion region) {
        super(region);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();
        batch.setColor(getColor());

        // The current blend functions are saved so that actors drawn later in the same batch keep
        // the normal blending.
        int src = batch.getBlendSrcFunc();
        int des = batch.getBlendDstFunc();

        //设置混合效果
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);

        batch.draw(textureRegion, getX() ,getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());

        //恢复原来的效果
        batch.setBlendFunction(src, des);

        batch.setPackedColor(color);

    }
}
