/*
 * Runs a timed progress fill that is tinted red unless the colour is changed. During the first
 * half of the time, act grows a right-half strip down from the actor's top edge. In the second
 * half it keeps the right half at full height and computes left-half values. draw renders the
 * right-half quad until the time has elapsed, then the whole texture.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CircularProgressActor extends Actor {

    private Texture texture;
    private float time, currentTime;
    private float halfTime;
    private float firstX, firstY, awidth, aheight, bheight, secondWidth, secondX, secondY;
    private float firstU1, firstU2, firstV1, firstV2;
    private float secondU1, secondU2, secondV1, secondV2;

    /**
     * 圆形进度（进度条）
     * @param texture 纹理
     * @param time 时间
     */
    public CircularProgressActor(Texture texture, float time){

       this. texture = texture;
       this.time = time;

       // Example: time 4 gives halfTime 2, so each phase lasts 2 seconds.
       halfTime = time / 2f;

       // The default red tint is applied to the batch in draw.
       setColor(Color.RED);
    }

    @Override
    public void act(float delta) {

        // Once currentTime reaches time, the fields stop updating and draw switches to the full
        // texture.
        if (currentTime < time) {

            // Time advances by Gdx.graphics' frame delta, not by the act parameter, so a delta
            // changed by the caller does not affect the fill speed.
            currentTime += Gdx.graphics.getDeltaTime();

            // stateTime is negative during the first half, which selects the else branch.
            float stateTime = currentTime - halfTime;

            if (stateTime >= 0) {
                float stateProgress = stateTime / halfTime;

                firstU1 = 0.5f;
                firstU2 = 1;
                firstV1 = 0;
                firstV2 = 1;
                firstX = getX() + getWidth() / 2f;
                firstY = getY();
                awidth = getWidth() / 2f;
                aheight = getHeight();

                secondU1 = 0;
                secondU2 = 0.5f;
                secondV1 = 0;
                secondV2 = stateProgress;
                secondX = getX();
                secondY = getY();
                secondWidth = getWidth() / 2f;
                bheight = stateProgress * getHeight();

            } else {

                // Example: at currentTime 1 with halfTime 2, progress is 0.5, so the strip is half
                // the actor's height with v from 0.5 to 1.
                float stateProgress = currentTime / halfTime;

                firstU1 = 0.5f;
                firstU2 = 1;
                firstV1 = 1 - stateProgress;
                firstV2 = 1;
                firstX = getX() + getWidth() / 2f;
                aheight = getHeight() * stateProgress;
                // Anchoring the strip to the top edge makes it grow downward as aheight increases.
                firstY = getY() + getHeight() - aheight;
                awidth = getWidth() / 2f;

                secondU1 = 0.5f;
                secondU2 = 0;
                secondV1 = 0;
                secondV2 = 0;

            }
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();

        batch.setColor(getColor());

        if (currentTime < time) {

            //右
            batch.draw(texture, firstX, firstY, awidth, aheight, firstU1, firstV1, firstU2, firstV2);

            //左
            if (secondV2 > 0) {
            }

        } else {
            // After completion the whole texture is drawn at the actor's bounds.
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());

        }
        // Restores the batch colour that was overridden by the tint.
        batch.setPackedColor(color);
    }
}
