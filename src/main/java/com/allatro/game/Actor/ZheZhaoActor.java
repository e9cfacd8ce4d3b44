/*
 * Mask actor that stretches a region over the whole view, placed at the negative view offsets, or
 * over a given rectangle with the second constructor.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.allatro.game.asserts.Constant;

/**
 * 遮罩类
 */

public class ZheZhaoActor extends BaseActor{
    public ZheZhaoActor(TextureRegion region){
        setTextureRegion(region);
        setSize(Constant.viewWidth,Constant.viewHeight);
        setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
    }

    public ZheZhaoActor(TextureRegion region, float x, float y, float width, float height) {
        setTextureRegion(region);
        setSize(width, height);
        setPosition(x,y);
    }
}
