package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A BaseActor that, while setClip(true), is drawn only inside the clip bound, a rectangle in its
 * parent's coordinates.
 */
public class ClipActor extends BaseActor {
    private boolean clip;
    private float clipX, clipY, clipWidth, clipHeight;

    public ClipActor(TextureRegion textureRegion) {
        super(textureRegion);
    }

    public void setClipBound(float x, float y, float width, float height) {
        clipX = x;
        clipY = y;
        clipWidth = width;
        clipHeight = height;
    }

    public void setClip(boolean clip) {
        this.clip = clip;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!clip) {
            super.draw(batch, parentAlpha);
            return;
        }
        // Flushing first keeps earlier batched draws out of the clip.
        batch.flush();
        if (clipBegin(clipX, clipY, clipWidth, clipHeight)) {
            super.draw(batch, parentAlpha);
            batch.flush();
            clipEnd();
        }
    }
}
