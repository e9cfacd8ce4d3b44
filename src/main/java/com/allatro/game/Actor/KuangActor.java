/*
 * Reveals a texture region from left to right over animationTime seconds by cropping both the
 * drawn width and the U range instead of squeezing the image.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class KuangActor extends BaseActor {
    private float animationTime=0,time,wwidth;
    private float u1,u2,v1,v2,uu1;
    public KuangActor(TextureRegion textureRegion){
        setTextureRegion(textureRegion);
        this.u1 = textureRegion.getU();
        this.u2 = textureRegion.getU2();
        // V is swapped so the region's lower texture row lands on the actor's bottom edge, since
        // libGDX's V grows downward; this draws the image upright.
        this.v1 = textureRegion.getV2();
        this.v2 = textureRegion.getV();
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }
    /**
     * time is not reset here, so a new duration continues from the time already elapsed.
     */
    public void setAnimationTime(float animationTime){
        this.animationTime = animationTime;
    }
    public float getAnimationTime(){
        return animationTime;
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        if(!isVisible())
            return;
        // Progress advances only while visible and stops once time reaches animationTime. With the
        // default of 0 this never runs, wwidth stays 0 and nothing shows. For example,
        // animationTime 0.5 and time 0.25 give scale 0.5: half the width, with uu1 halfway from u1
        // to u2.
        if(time < animationTime){
            time +=delta;
            float scale = MathUtils.clamp(time / animationTime, 0, 1);
            uu1 =  MathUtils.clamp((u2 - u1) * scale + u1, u1, u2);
            wwidth =MathUtils.clamp(getWidth() * scale, 0, getWidth());
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();
        batch.setColor(getColor());
        batch.draw(getTextureRegion().getTexture(),getX(), getY(), wwidth, getHeight(), u1, v1, uu1, v2);
        batch.setPackedColor(color);
    }
}
