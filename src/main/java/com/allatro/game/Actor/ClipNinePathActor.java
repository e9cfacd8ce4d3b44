/*
 * Draws the left and right end strips of a region, each stretched over the actor's full height,
 * with the left strip's starting texture coordinate pushed inward when the actor begins left of
 * clipX.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ClipNinePathActor extends Actor {
    private TextureRegion region;
    private float left, right, top, bottom;
    private float clipX, clipY, clipWidth, clipHeight;
    private float regionU1, regionU2, regionV1, regionV2;

    public ClipNinePathActor(TextureRegion textureRegion, float left, float right, float top, float bottom, float clipX, float clipY, float clipWidth, float clipHeight) {
        this.region = textureRegion;

        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;

        this.clipX = clipX;
        this.clipY = clipY;
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        //左边
        if (left > 0 && left > clipX) {
            float regionU;
            if (getX() >= clipX) {
                regionU = region.getU();
            } else {
                // The hidden pixel width becomes a fraction of the actor width, then of the u
                // span. For example, x 0, clipX 20 and width 200 move the start u a tenth of the
                // span, while the strip's screen position and width stay the same.
                float offset = (clipX - getX()) / getWidth();
                offset *= region.getU2() - region.getU();
                regionU = region.getU() + offset;
            }
            // The strip ends at the u fraction left / width, so its texels match its share of the
            // actor width.
            batch.draw(region.getTexture(),
                    getX(), getY(),
                    left, getHeight(),
                    regionU, region.getV(),
                    region.getU() + (left / getWidth()) * (region.getU2() - region.getU()), region.getV2());
        }

        //右边
        if (right > 0) {
            // Mirrors the left strip: right pixels wide against the actor's right edge, ending at
            // the region's u2.
            batch.draw(region.getTexture(),
                    getX() + getWidth() - right, getY(),
                    right, getHeight(),
                    region.getU2() - (right / getWidth()) * (region.getU2() - region.getU()), region.getV(),
                    region.getU2(), region.getV2());
        }
   }
}
