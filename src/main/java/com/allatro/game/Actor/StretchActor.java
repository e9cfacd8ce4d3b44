/*
 * Stretches a texture region horizontally like a one-axis nine-patch. Left and right strips of the
 * given pixel widths keep their size, and the middle fills the rest of the actor's width. The
 * constructor turns the pixel widths into u coordinates inside the region. draw emits up to three
 * quads tinted with the actor's colour and then restores the batch colour.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class StretchActor extends BaseActor {
    float uLeft;
    float uRight;
    float regionU1;
    float regionU2;
    float regionV1;
    float regionV2;
     float left,right;
    public StretchActor(TextureRegion textureRegion,float left,float right) {
        super(textureRegion);
        this.left=left;
        this.right=right;
        this.regionU1 = textureRegion.getU();
        this.regionU2 = textureRegion.getU2();
        this.regionV1 = textureRegion.getV();
        this.regionV2 = textureRegion.getV2();
        float textureUMax = regionU2 - regionU1;
        // Pixel offset becomes a u offset. For example, a 100 px region spanning u 0.2 to 0.4 with
        // left 10 gives 0.02, so uLeft is 0.22.
        float u1 = left / textureRegion.getRegionWidth() * textureUMax;
        uLeft = MathUtils.clamp(u1 + regionU1, regionU1, regionU2); //限制一下u的范围
        // Same region with right 10 gives 90/100*0.2 = 0.18, so uRight is 0.38.
        float u2 = (textureRegion.getRegionWidth() - right) / textureRegion.getRegionWidth() * textureUMax;
        uRight = MathUtils.clamp(u2 + regionU1, regionU1, regionU2);
        }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float color = batch.getPackedColor();
        batch.setColor(getColor());
        if (left > 0 && left < getTextureRegion().getRegionWidth()) { //left落在纹理区域内时才绘制左部分
            batch.draw(getTextureRegion().getTexture(), getX(), getY(), left, getHeight(), regionU1, regionV1, uLeft, regionV2);
        }
        float mW = getWidth() - left - right;
        // uScale compares the drawn middle width with the source middle width. Below 1, only part
        // of the middle texture is sampled, which crops rather than squashes it. For example,
        // region 100 with borders of 10 and an actor width of 60 gives mW 40 and uScale 0.5.
        float uScale = mW /(getTextureRegion().getRegionWidth() - right - left);        if (mW > 0) {
            batch.draw(getTextureRegion().getTexture(), getX() + left, getY(), mW, getHeight(), uLeft, regionV1,uLeft + (uRight - uLeft) * Math.min(uScale, 1), regionV2);
        }
        // The right strip is drawn only when its width lies strictly between zero and the region
        // width.
        if (right < getTextureRegion().getRegionWidth() && right > 0) {
            batch.draw(getTextureRegion().getTexture(), getX() + getWidth() - right, getY(), right, getHeight(), uRight, regionV1, regionU2, regionV2);
        }
        batch.setPackedColor(color);
    }
}
