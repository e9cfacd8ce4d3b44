/*
 * Draws a rectangular outline from four strips of the line1 region, tinted with its own color,
 * between two y values and two x values fixed at construction.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.allatro.game.asserts.MyAssetManager;

public class DrawKuangWaiActor {

    private Color color = MyAssetManager.getMyAssetManager().getColor(255,255,255,100);

    private TextureRegion lineRegion = MyAssetManager.getMyAssetManager().getTextureRegion("line1","game/game.atlas");

    private float upY;
    private float downY;

    private float leftX;
    private float rightX;

    private float width;
    private float height;

    public DrawKuangWaiActor(float upY,float downY,float leftX,float rightX) {
        this.upY = upY;
        this.downY = downY;
        this.leftX = leftX;
        this.rightX = rightX;
        // Adding one line thickness lets the top and bottom strips reach over the right edge's
        // strip; height is upY minus downY plus the same thickness.
        width = rightX - leftX + lineRegion.getRegionHeight();
        height = upY - downY + lineRegion.getRegionHeight();
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void draw(Batch batch,float alpha){

        float color = batch.getPackedColor();

        batch.setColor(this.color);

        batch.draw(lineRegion,leftX,downY,lineRegion.getRegionHeight(),height);

        batch.draw(lineRegion,rightX,downY,lineRegion.getRegionHeight(),height);

        batch.draw(lineRegion,leftX,upY,width,lineRegion.getRegionHeight());

        batch.draw(lineRegion,leftX,downY,width,lineRegion.getRegionHeight());

        // Restoring the packed color keeps the tint from affecting later batch draws.
        batch.setPackedColor(color);
    }
}
