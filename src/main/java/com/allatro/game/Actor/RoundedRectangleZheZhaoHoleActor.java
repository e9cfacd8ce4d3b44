/*
 * Extends the hole mask by drawing a rounded-rectangle region stretched over the hole, after the
 * four mask strips. The two-region constructor sizes the hole from that region's pixel size.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RoundedRectangleZheZhaoHoleActor extends ZheZhaoHoleActor {
    TextureRegion roundRectangleRegion;

    public RoundedRectangleZheZhaoHoleActor(TextureRegion backTextureRegion, TextureRegion roundRectangleRegion, float x, float y, float width, float height) {
        super(backTextureRegion, x, y, width, height);
        this.roundRectangleRegion = roundRectangleRegion;
    }

    public RoundedRectangleZheZhaoHoleActor(TextureRegion backTextureRegion, TextureRegion roundRectangleRegion) {
        super(backTextureRegion);
        this.roundRectangleRegion = roundRectangleRegion;
        setHoleSize(roundRectangleRegion.getRegionWidth(), roundRectangleRegion.getRegionHeight());
    }
    /**
     * Centres the hole on the given point using the current hole size. For example, a 100x40 hole
     * at (300,200) gets its corner at (250,180), so set the size first.
     */
    public void setMidPosition(float x,float y){
        setHolePosition(x - width / 2, y - height / 2);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // With no region, only the plain rectangular hole is left.
        if (roundRectangleRegion != null) {
            batch.draw(roundRectangleRegion, x, y, width, height);
        }
    }
}
