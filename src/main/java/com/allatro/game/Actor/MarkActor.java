/*
 * Draws a texture region with a centred number label on top of it.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.asserts.MyAssetManager;

public class MarkActor extends BaseActor{
    Label markNum;
    public MarkActor(TextureRegion textureRegion){
        this.textureRegion = textureRegion;
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        // The label is not added to a stage, so this actor alone positions and draws it.
        markNum = MyAssetManager.getMyAssetManager().font.getLabel("ui/Font/newRegularFont30.fnt", "1",255,255,255,100);
        markNum.setAlignment(Align.center,Align.center);
    }

    @Override
    public void setPosition(float x, float y) {
        // Re-centres the label, raised by 1, each time the actor moves through this method; before
        // the first call the label sits at its default position.
        super.setPosition(x, y);
        markNum.setPosition(getX() + getWidth()/2, getY() + getHeight() / 2+1, Align.center);
    }

    public void setMarkNum(int i){
        // Replaces the label text with the decimal form of i.
        markNum.setText(i+"");
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        markNum.draw(batch,parentAlpha);
    }
}
