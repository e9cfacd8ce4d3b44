/*
 * Draws a texture region clipped to a circle, as a polygon sprite inside a scene2d actor. The
 * constructor builds the circular polygon with PictureRound, and the overridden setters forward
 * position, size and scale to the sprite. Drawing needs a PolygonSpriteBatch. Either the stage's
 * batch is one, or a separate batch given to the constructor is swapped in for the call.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.Tools.PictureRound;

/**
 * 将图片裁剪成圆形
 */
public class PictureRoundActor extends Actor {
    PolygonSprite polygonSprite;
    PolygonSpriteBatch polygonSpriteBatch;
    public PictureRoundActor(TextureRegion textureRegion, PolygonSpriteBatch polygonSpriteBatch) {
        this(textureRegion);
        this.polygonSpriteBatch=polygonSpriteBatch;
    }
    public PictureRoundActor(TextureRegion textureRegion) {
        float width = textureRegion.getRegionWidth(), height = textureRegion.getRegionHeight();
        // Holds the shorter side, which is halved when passed on; a 200x120 region gives a radius
        // of 60.
        float radius = Math.min(width,height);
        PictureRound pictureRound = new PictureRound(textureRegion, width, height, radius / 2);
            polygonSprite = new PolygonSprite(pictureRound.getPolygonRegion());
    }
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x,y);
        polygonSprite.setPosition(getX(), getY());
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        polygonSprite.setSize(getWidth(), getHeight());
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        polygonSprite.setScale(scaleX, scaleY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The stage batch can already draw polygons, so the sprite is drawn with it directly.
        if(batch instanceof PolygonSpriteBatch){
            polygonSprite.draw((PolygonSpriteBatch) batch);
        }else {
            // With neither kind of batch available, the actor draws nothing.
            if (polygonSpriteBatch != null) {
                // The projection is copied so the sprite lands in the same space. The stage batch
                // is ended to flush its queued sprites and keep draw order, then restarted so
                // later actors can still draw.
                polygonSpriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
                batch.end();
                polygonSpriteBatch.begin();
                polygonSprite.draw(polygonSpriteBatch);
                polygonSpriteBatch.end();
                batch.begin();
            }
        }
    }
}
