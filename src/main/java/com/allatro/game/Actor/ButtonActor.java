/*
 * Draws a button from two layers: a content region at its natural size, centred in the actor, and
 * an optional outline region stretched over the full bounds. The centring offsets are computed
 * when a region is set, using the actor's position and size at that moment. marks, i and j are
 * plain public values carried for callers.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ButtonActor extends BaseActor {

    /**
     * marks starts at -1; i receives the constructor's index argument.
     */
    public int marks = -1, i;

    //图片显示位置
    private float regionX, regionY;

    //图片的宽高
    private float regionHeight, regionWidth;

    //便于按钮实现，显示外边框
    private TextureRegion upTextureRegion;

    //要显示的列和行
    public int j;

    public ButtonActor(TextureRegion textureRegion, int auxIndex, int index) {
        this.i = index;
        setTextureRegion(textureRegion);
    }


    public void setMarks(int marks) {
        this.marks = marks;
    }

    public int getMarks() {
        return marks;
    }

    public void setUpTextureRegion(TextureRegion upTextureRegion) {
        this.upTextureRegion = upTextureRegion;
    }

    public TextureRegion getUpTextureRegion(){
        return upTextureRegion;
    }

    @Override
    public void setTextureRegion(TextureRegion textureRegion) {

        super.setTextureRegion(textureRegion);

        if (textureRegion != null) {
            regionWidth = textureRegion.getRegionWidth();
            regionHeight = textureRegion.getRegionHeight();

            // Centring is computed only here, so moving or resizing the actor afterwards leaves
            // the old offsets until setTextureRegion is called again. Example: x = 100, width 200,
            // region width 120 gives regionX = 100 + (200 − 120) / 2 = 140.
            regionX = getX() + (getWidth() - regionWidth) /2;
            regionY = getY() + (getHeight() - regionHeight) /2;
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha){

        float color = batch.getPackedColor();

        if (textureRegion != null) {

            // The content layer is always drawn untinted white; only the outline layer takes the
            // actor's colour.
            batch.setColor(Color.WHITE);

            batch.draw(textureRegion, regionX, regionY, getOriginX(), getOriginY(), regionWidth, regionHeight, getScaleX(), getScaleY(), getRotation());
        }
        if (upTextureRegion != null) {

            batch.setColor(getColor());

            // The outline fills the actor's full bounds, unlike the content, which keeps its
            // region size.
            batch.draw(upTextureRegion,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
        }

        // Restoring the packed colour undoes both setColor calls for whatever the batch draws
        // next.
        batch.setPackedColor(color);
    }
}
