/*
 * Draws a highlight over a row. Translucent strips of one region fill the space around a button
 * rectangle out to the world size, and a nine-patch frame outlines the row's box. setPosition and
 * setSize store the row box in private fields and leave the Actor bounds unchanged. The
 * setOverButton methods store the button rectangle, and draw reads only these fields.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.asserts.MyAssetManager;

public class DrawRowList extends Actor {

    private float x;
    private float y;
    private float width;
    private float height;

    private float buttonX;
    private float buttonY;
    private float buttonWidth;
    private float buttonHeight;

    private TextureRegion overLappingRegion;
    private NinePatch xuanzhongActor;
    private Color sideColor;
    private Color midColor;
    private float worldWidth;
    private float worldHeight;

    public DrawRowList(float worldWidth,float worldHeight) {
        this.worldWidth=worldWidth;
        this.worldHeight=worldHeight;
        this.midColor= MyAssetManager.getMyAssetManager().getColor(255,255,255);
        this.sideColor=MyAssetManager.getMyAssetManager().getColor(202,239,254,40);
        this.overLappingRegion=MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas");
        // 4-pixel borders on every side keep the frame corners their size at any box size.
        this.xuanzhongActor=new NinePatch(MyAssetManager.getMyAssetManager().getTextureRegion("Mark_green","game/game.atlas"),4,4,4,4);
    }

    @Override
    public void setPosition(float x, float y) {
        this.x=x;
        this.y=y;
    }

    @Override
    public void setSize(float width, float height) {
        this.width=width;
        this.height=height;
    }

    public void setOverButtonSize(float buttonWidth, float buttonHeight) {
        this.buttonWidth=buttonWidth;
        this.buttonHeight=buttonHeight;
    }

    public void setOverButtonPosition(float x,float y){
        this.buttonX=x;
        this.buttonY=y;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float color=batch.getPackedColor();
        batch.setColor(sideColor);
        //先绘制旁边的区域
        if(overLappingRegion!=null){
            // The left strip spans from 0 to the row's x at the button's height. The right strip
            // runs from the button's right edge to worldWidth, so buttonX 100 and buttonWidth 80
            // in a 480 world give a strip 300 wide at x 180.
            if(this.x>0) batch.draw(overLappingRegion,0,this.buttonY,this.x,this.buttonHeight);
            if(this.buttonX+this.buttonWidth<worldWidth)  batch.draw(overLappingRegion,this.buttonX+this.buttonWidth,this.buttonY,worldWidth-this.buttonX-this.buttonWidth,this.buttonHeight);
            // The strips above and below share the button's width, reaching up to worldHeight and
            // down to the row's y.
            if(this.buttonY+this.buttonHeight<=worldHeight)  batch.draw(overLappingRegion,this.buttonX,this.buttonY+this.buttonHeight,this.buttonWidth,worldHeight-this.buttonY-this.buttonHeight);
            if(this.y>=0) batch.draw(overLappingRegion,this.buttonX,0,this.buttonWidth,this.y);
        }


        //上面的区域
        batch.setColor(midColor);
        if(xuanzhongActor!=null) xuanzhongActor.draw(batch,this.x,this.y,this.width,this.height);
        // Restores the colour saved at the start so neither tint carries into later draws.
        batch.setPackedColor(color);
    }
}
