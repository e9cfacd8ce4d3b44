/*
 * Draws a region at a chosen size while the actor's own bounds, which scene2d uses for hit
 * testing, are centred around it. setPosition records the drawing point and shifts the actor so
 * both boxes share a centre, and draw reads only the recorded point and size.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ClickActor extends BaseActor {
    private float actorX, actorY;
    private float actorWidth, actorHeight;

    public ClickActor (TextureRegion textureRegion) {
        super(textureRegion);

        setActorSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
    }

    public void setActorSize (float width, float height) {
        actorWidth = width;
        actorHeight = height;
    }

    @Override
    public void setPosition(float x, float y) {
        actorX = x;
        actorY = y;
        // Example: actor width 100, drawn width 60 and x 10 give actor x 10 - 20 = -10, so the
        // actor spans -10 to 90 around an image at 10 to 70. This reads getWidth now, so set the
        // size first.
        super.setPosition(x - (getWidth() - actorWidth) / 2, y - (getHeight() - actorHeight) / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float actorColor = batch.getPackedColor();
        batch.setColor(getColor());

        // Without scale or rotation the plain draw is used; otherwise origin, scale and rotation
        // apply to the drawn box.
        if (getScaleX() == 1f && getScaleY() == 1f && getRotation() == 0)
            batch.draw( textureRegion, actorX, actorY, actorWidth, actorHeight);
        else
            batch.draw( textureRegion, actorX,actorY, getOriginX(), getOriginY(), actorWidth, actorHeight, getScaleX(), getScaleY(), getRotation());

        batch.setPackedColor(actorColor);
    }
}
