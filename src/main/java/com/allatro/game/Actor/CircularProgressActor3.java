package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Reveals the texture region clockwise from 12 o'clock, one quadrant at a time. Earlier quadrants
 * are drawn whole and the current one as a growing rectangle.
 */
public class CircularProgressActor3 extends Actor {
    private Texture texture;
    private float halfWidth, halfHeight;
    private float firstU, firstU2, firstV, firstV2;
    private float secondU, secondU2, secondV, secondV2;
    private float thirdU, thirdU2, thirdV, thirdV2;
    private float fourthU, fourthU2, fourthV, fourthV2;

    private float angle; // 当前绘制的扇形角
    private final float angleStep;

    public CircularProgressActor3 (TextureRegion textureRegion, float milliseconds) {
        texture = textureRegion.getTexture();
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Degrees per millisecond: act scales it by the frame's delta, so a full turn takes
        // `milliseconds` whatever the frame rate. Zero gives an infinite step, so the first act
        // already shows the finished texture.
        angleStep = 360f / milliseconds;

        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());

        init(textureRegion);
    }

    private void init (TextureRegion textureRegion) {
        float startU = textureRegion.getU();
        float endU = textureRegion.getU2();
        float startV = textureRegion.getV();
        float endV = textureRegion.getV2();

        // The quadrant bounds below split the region at its u and v midpoints. Each pair is given
        // as the draw call takes it: v at the quadrant's bottom edge, v2 at its top edge. draw
        // reads these bounds and never changes them.
        halfWidth = textureRegion.getRegionWidth() / 2f;
        halfHeight = textureRegion.getRegionHeight() / 2f;

        //以正上为圆的起点（从上往右转）
        firstU = startU;//左上第一个象限 （0<angle<=90）
        firstU2 = (endU - startU) / 2 + startU;
        firstV = endV - (endV - startV) / 2;
        firstV2 = startV;

        secondU = firstU2;//右上 第二象限 （90<angle<=180）
        secondU2 = endU;
        secondV = firstV;
        secondV2 = firstV2;

        thirdU = secondU;//右下 第三象限 （180<angle<=270）
        thirdU2 = endU;
        thirdV = endV;
        thirdV2 = secondV;

        fourthU = startU;//左下 第四象限 （270<angle<=360）
        fourthU2 = firstU2;
        fourthV = endV;
        fourthV2 = thirdV2;
    }

    @Override
    public void act (float delta) {
        super.act(delta);
        // Once angle passes 360 it stops growing and draw switches to the finished image. The last
        // step may overshoot 360.
        if (angle <= 360)
            angle += angleStep * delta * 1000;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // At angle 0, before the first act, no partial-quadrant branch matches, so all four
        // quadrants are drawn whole.
        if (angle <= 360) {
            //第一象限
            if (angle > 0 && angle <= 90) {
                // The width grows as halfWidth * (1 - cos angle): 0 at 0 degrees, half of
                // halfWidth at 60, all of it at 90.
                float up = halfWidth - (float) (halfWidth * Math.cos(Math.toRadians(angle)));
                float u2 = firstU + (firstU2 - firstU) * up / halfWidth;
                batch.draw(texture, getX(), getY() + halfHeight, up, halfHeight, firstU, firstV, u2, firstV2);
            } else {
                batch.draw(texture, getX(), getY() + halfHeight, halfWidth, halfHeight, firstU, firstV, firstU2, firstV2);

                //第二象限
                if (angle > 90 && angle <= 180) {
                    float right = (float) (halfWidth * Math.sin(Math.toRadians(angle - 90)));
                    float u2 = secondU + (secondU2 - secondU) * right / halfWidth;
                    batch.draw(texture, getX() + halfWidth, getY() + halfHeight, right, halfHeight, secondU, secondV, u2, secondV2);
                } else {
                    batch.draw(texture, getX() + halfWidth, getY() + halfHeight, halfWidth, halfHeight, secondU, secondV, secondU2, secondV2);

                    //第三象限
                    if (angle > 180 && angle <= 270) {
                        // This quadrant grows downward from the centre line, so y drops by the
                        // same amount the height grows.
                        float down = (float) (halfHeight * Math.sin(Math.toRadians(angle - 180)));
                        float v = thirdV2 + (thirdV - thirdV2) * down / halfHeight;

                        batch.draw(texture, getX() + halfWidth, getY() + halfHeight - down, halfWidth, down, thirdU, v, thirdU2, thirdV2);
                    } else {
                        batch.draw(texture, getX() + halfWidth, getY(), halfWidth, halfHeight, thirdU, thirdV, thirdU2, thirdV2);

                        //第四象限
                        if (angle > 270 && angle <= 360) {
                            float up = halfHeight - (float)(halfHeight * Math.cos(Math.toRadians(angle - 270)));
                            float v2 = fourthV + (fourthV2 - fourthV) * up / halfHeight;
                            batch.draw(texture, getX(), getY(), halfWidth, up, fourthU, fourthV, fourthU2, v2);
                        } else {
                            batch.draw(texture, getX(), getY(), halfWidth, halfHeight, fourthU, fourthV, fourthU2, fourthV2);
                        }
                    }
                }
            }
        } else { //进度完成后绘制完整纹理
            // The whole region at the actor size, with the corners the quadrants use.
            batch.draw(texture, getX(), getY(), getWidth(), getHeight(), firstU, thirdV, secondU2, firstV2);
        }
    }
}
