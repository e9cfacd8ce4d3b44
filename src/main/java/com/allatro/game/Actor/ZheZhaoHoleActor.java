/*
 * Draws the mask region as up to four strips around a rectangular hole, in the same coordinates as
 * the actor: above, below, and left and right within the hole's height. The hole's position and
 * size are plain fields set through setters. A strip is skipped when the hole reaches or passes
 * that edge. The actor's colour is applied, and the batch colour is restored afterwards.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.allatro.game.asserts.Constant;

/**
 * 遮罩类
 */
//挖空的遮挡，使用4块纹理进行拼接   挖空区域所在坐标为x,y  宽高为width height
public class ZheZhaoHoleActor extends ZheZhaoActor {
    float x,y,width,height;
    public ZheZhaoHoleActor(TextureRegion textureRegion,float x ,float y , float width,float height){
        super(textureRegion);
        setHolePosition(x,y);
        setHoleSize(width,height);
    }
    public ZheZhaoHoleActor(TextureRegion textureRegion){
        super(textureRegion);
    }
    public void setHolePosition(float x,float y){
        this.x=x;
        this.y=y;
    }
    public void setHoleSize(float width,float height){
        this.width=width;
        this.height=height;
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        float color=batch.getPackedColor();
        batch.setColor(getColor());
        float top=y+height;
        // The top strip runs from the hole top to the actor's top, plus the view offset height.
        // For example, with actor y -10, height 100 and hole top 60, it is 30 plus the offset.
        if(top<(getHeight()+getY())){
            batch.draw(getTextureRegion(),getX(),top,getWidth(),getHeight()-top+getY()+Constant.viewOffsetHeight);
        }
        if(y>getY()){
            batch.draw(getTextureRegion(),getX(),getY(),getWidth(),y - getY());
        }
        if (x>getX()) {
            batch.draw(getTextureRegion(),getX(),y,x - getX(),height);

        }
        float right=x+width;
        if(right<(getWidth()+getX())){
            batch.draw(getTextureRegion(), right, y, getWidth()-right+getX(), height);
        }
        batch.setPackedColor(color);
    }
}
