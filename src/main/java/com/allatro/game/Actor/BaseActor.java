package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that shows one texture region, tinted with the actor's colour and drawn with its
 * position, size, origin, scale and rotation. Built from a region, it takes the region's size.
 */
public class BaseActor extends Actor {
    protected TextureRegion textureRegion;

    public BaseActor() {
    }

    public BaseActor(TextureRegion textureRegion) {
        setTextureRegion(textureRegion);
        if (textureRegion != null) {
            setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        }
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (textureRegion == null) return;
        Color batchColor = batch.getColor();
        float r = batchColor.r, g = batchColor.g, b = batchColor.b, a = batchColor.a;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        batch.setColor(r, g, b, a);
    }
}
