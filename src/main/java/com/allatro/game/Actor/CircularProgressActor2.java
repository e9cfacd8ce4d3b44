/*
 * Draws a clockwise sweep timer. act only accumulates elapsed time; draw turns it into an angle
 * (360 × currentTime / time) and reveals the texture from twelve o'clock. It builds one textured
 * quad fanned from the centre to the sweep edge, plus axis-aligned rectangles for quarters already
 * fully swept. The cached centre and edge values come only from setBounds, so it must be called
 * before drawing. An optional background is drawn underneath, a start marker at the top centre,
 * and an end marker that follows the sweep's leading point.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CircularProgressActor2 extends Actor {

    private Texture texture, textureBack, startTexture, endTexture;
    protected float time, currentTime;
    private float[] spriteVertices;
    /**
     * Cached by setBounds in parent coordinates: half width and height, the top (up) and right
     * edges, and the centre (mildWidth, mildHeight).
     */
    float halfWidth, halfHeight, mildWidth, mildHeight, up, right;


    /**
     * The fullest form: it adds a background and both start and end markers to the tinted timer.
     */
    public CircularProgressActor2(Texture texture, Texture textureBack,Texture start, Texture end, float time, Color color) {
        this(texture, time, color);
        this.textureBack = textureBack;
        startTexture = start;
        endTexture = end;
    }

    /**
     * 顺时针旋转计时器
     * @param texture
     * @param textureBack
     * @param time
     */
    public CircularProgressActor2(Texture texture, Texture textureBack, float time, Color color) {

        this(texture, time, color);

        this.textureBack = textureBack;

    }
    /**
     * 顺时针旋转计时器
     * @param texture
     * @param time
     */
    public CircularProgressActor2(Texture texture, float time) {
        // A null colour leaves the actor's existing colour in place.
        this(texture, time, null);
    }
    /**
     * 顺时针旋转计时器
     * @param texture
     * @param time
     */
    public CircularProgressActor2(Texture texture, float time, Color color){

        this. texture = texture;

        // Linear filtering is set on the passed texture object itself, so every user of that
        // texture is affected.
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        this.time = time;

        // Any non-null colour is applied as the actor's tint.
        if (color != null) {
            setColor(color);
        }

        // Holds one quad: 4 vertices × 5 floats (x, y, packed colour, u, v) = 20, the layout that
        // the vertex-array batch.draw call reads.
        spriteVertices = new float[4 * 5];
    }

    /**
     * 仅自增计时，顶点数据在draw里面更新
     * @param delta
     */
    @Override
    public void act(float delta) {

        // Nothing clamps currentTime; draw compares it with time to decide when the sweep is
        // complete.
        currentTime += delta;

    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        // Only this override refreshes the cached geometry, so changing position or size through
        // other setters leaves these values unchanged.
        super.setBounds(x, y, width, height);

        halfWidth = getWidth() / 2f;
        halfHeight = getHeight() / 2f;
        up = getY() + getHeight();
        right = getX() + getWidth();
        mildWidth = getX() + halfWidth;
        mildHeight = getY() + halfHeight;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();

        batch.setColor(getColor());

        if (textureBack != null) {
            batch.draw(textureBack, getX(), getY(), getWidth(), getHeight());
        }

        // Example: time 10 and currentTime 2.5 give an angle of 90.
        float angle = 360 * currentTime / time;

        if (currentTime < time) {

            //四个顶点的颜色
            float colorBits = getColor().toFloatBits();
            // Every vertex gets the actor's colour, so the whole fan is tinted uniformly.
            spriteVertices[SpriteBatch.C4] = colorBits;
            spriteVertices[SpriteBatch.C3] = colorBits;
            spriteVertices[SpriteBatch.C2] = colorBits;
            spriteVertices[SpriteBatch.C1] = colorBits;

            //起始点 九宫格的中间点
            spriteVertices[SpriteBatch.X1] = mildWidth;
            spriteVertices[SpriteBatch.Y1] = mildHeight;
            spriteVertices[SpriteBatch.U1] = 0.5f;
            spriteVertices[SpriteBatch.V1] = 0.5f;
            //终点  第一象限
            if (angle < 90) {
                //中上
                spriteVertices[SpriteBatch.X2] = mildWidth;
                spriteVertices[SpriteBatch.Y2] = up;
                spriteVertices[SpriteBatch.U2] = 0.5f;
                spriteVertices[SpriteBatch.V2] = 1f;
                // Up to 45 degrees the sweep edge meets the top edge, which lies halfHeight above
                // the centre. Example on a 100×100 actor at 30 degrees: tan is about 0.577, so X3
                // = centre + 28.9 and U3 is about 0.789.
                if (angle <=45) {
                    float tnagle = (float) Math.tan(Math.toRadians(angle));
                    spriteVertices[SpriteBatch.X3] = mildWidth + halfHeight * tnagle;
                    spriteVertices[SpriteBatch.Y3] = up;
                    spriteVertices[SpriteBatch.U3] = 0.5f + tnagle * 0.5f;
                    spriteVertices[SpriteBatch.V3] = 1f;
                    // Vertex 4 repeats vertex 3, so the quad collapses into a triangle from centre
                    // to top-middle to the edge point.
                    spriteVertices[SpriteBatch.X4] = spriteVertices[SpriteBatch.X3];
                    spriteVertices[SpriteBatch.Y4] = spriteVertices[SpriteBatch.Y3];
                    spriteVertices[SpriteBatch.U4] = spriteVertices[SpriteBatch.U3];
                    spriteVertices[SpriteBatch.V4] = 1f;

                } else {
                    spriteVertices[SpriteBatch.X3] = right;
                    spriteVertices[SpriteBatch.Y3] = up;
                    spriteVertices[SpriteBatch.U3] = 1f;
                    spriteVertices[SpriteBatch.V3] = 1f;

                    // Between 45 and 90 degrees the edge meets the right side; at 60 degrees
                    // tan(30) is about 0.577, so Y4 = centre + 0.577 × halfWidth. The quad runs
                    // from the centre through top-middle and the top-right corner to that point.
                    float tnagle = (float) Math.tan(Math.toRadians(90 - angle));
                    spriteVertices[SpriteBatch.X4] = right;
                    spriteVertices[SpriteBatch.Y4] = mildHeight + halfWidth * tnagle;
                    spriteVertices[SpriteBatch.U4] = 1f;
                    spriteVertices[SpriteBatch.V4] = 0.5f + tnagle * 0.5f;
                }
            } else if (angle < 180) {
                //第二象限
                if(angle <=135) {
                    //中上
                    spriteVertices[SpriteBatch.X2] = mildWidth;
                    spriteVertices[SpriteBatch.Y2] = up;
                    spriteVertices[SpriteBatch.U2] = 0.5f;
                    spriteVertices[SpriteBatch.V2] = 1f;
                    spriteVertices[SpriteBatch.X3] = right;
                    spriteVertices[SpriteBatch.Y3] = up;
                    spriteVertices[SpriteBatch.U3] = 1f;
                    spriteVertices[SpriteBatch.V3] = 1f;

                    // Up to 135 degrees the edge meets the right side below the centre, so the
                    // offset is subtracted; the quad still spans from top-middle around the
                    // corner.
                    float tnagle = (float) Math.tan(Math.toRadians(angle -90));
                    spriteVertices[SpriteBatch.X4] = right;
                    spriteVertices[SpriteBatch.Y4] = mildHeight - halfWidth * tnagle;
                    spriteVertices[SpriteBatch.U4] = 1f;
                    spriteVertices[SpriteBatch.V4] = 0.5f - tnagle * 0.5f;
                } else {
                    spriteVertices[SpriteBatch.X2] = right;
                    spriteVertices[SpriteBatch.Y2] = mildHeight;
                    spriteVertices[SpriteBatch.U2] = 1f;
                    spriteVertices[SpriteBatch.V2] = 0.5f;
                    spriteVertices[SpriteBatch.X3] = right;
                    spriteVertices[SpriteBatch.Y3] = getY();
                    spriteVertices[SpriteBatch.U3] = 1f;
                    spriteVertices[SpriteBatch.V3] = 0f;

                    // Past 135 degrees the fan restarts at right-middle and ends on the bottom
                    // edge; the top-right quarter is drawn as a separate rectangle below.
                    float tnagle = (float) Math.tan(Math.toRadians(180 - angle));
                    spriteVertices[SpriteBatch.X4] = mildWidth + halfHeight * tnagle;
                    spriteVertices[SpriteBatch.Y4] = getY();
                    spriteVertices[SpriteBatch.U4] = 0.5f + tnagle * 0.5f;
                    spriteVertices[SpriteBatch.V4] = 0f;

                    // Top-right quarter: texture region u 0.5–1, v 0.5–1, placed at the centre.
                    batch.draw(texture, mildWidth,mildHeight,halfWidth,halfHeight,0.5f,0.5f,1,1);
                }

            } else if (angle < 270) {

                if (angle <= 225) {

                    //中右 关键点
                    spriteVertices[SpriteBatch.X2] = right;
                    spriteVertices[SpriteBatch.Y2] = mildHeight;
                    spriteVertices[SpriteBatch.U2] = 1;
                    spriteVertices[SpriteBatch.V2] = 0.5f;
                    spriteVertices[SpriteBatch.X3] = right;
                    spriteVertices[SpriteBatch.Y3] = getY();
                    spriteVertices[SpriteBatch.U3] = 1f;
                    spriteVertices[SpriteBatch.V3] = 0f;

                    float tnagle = (float) Math.tan(Math.toRadians(angle - 180));
                    // The bottom-edge point now lies left of the centre, so the offset is
                    // subtracted from mildWidth.
                    spriteVertices[SpriteBatch.X4] = mildWidth - halfHeight * tnagle;
                    spriteVertices[SpriteBatch.Y4] = getY();
                    spriteVertices[SpriteBatch.U4] = 0.5f - tnagle * 0.5f;
                    spriteVertices[SpriteBatch.V4] = 0f;

                    batch.draw(texture, mildWidth,mildHeight,halfWidth,halfHeight,0.5f,0.5f,1,1);
                } else {

                    //中下
                    spriteVertices[SpriteBatch.X2] = mildWidth;
                    spriteVertices[SpriteBatch.Y2] = getY();
                    spriteVertices[SpriteBatch.U2] = 0.5f;
                    spriteVertices[SpriteBatch.V2] = 0f;
                    spriteVertices[SpriteBatch.X3] = getX();
                    spriteVertices[SpriteBatch.Y3] = getY();
                    spriteVertices[SpriteBatch.U3] = 0f;
                    spriteVertices[SpriteBatch.V3] = 0f;

                    float tnagle = (float) Math.tan(Math.toRadians(270 - angle));
                    spriteVertices[SpriteBatch.X4] = getX();
                    spriteVertices[SpriteBatch.Y4] = mildHeight - halfWidth * tnagle;
                    spriteVertices[SpriteBatch.U4] = 0f;
                    spriteVertices[SpriteBatch.V4] = 0.5f - tnagle * 0.5f;

                    // Past 225 degrees the whole right half (u 0.5–1) is drawn as one rectangle,
                    // and the fan covers centre, bottom-middle, bottom-left and a point on the
                    // left edge.
                    batch.draw(texture, mildWidth, getY(), halfWidth, getHeight(), 0.5f,0f,1,1);
                }


            } else if (angle < 360) {
                //第四象限
                if (angle <= 315){

                    //中下
                    spriteVertices[SpriteBatch.X2] = mildWidth;
                    spriteVertices[SpriteBatch.Y2] = getY();
                    spriteVertices[SpriteBatch.U2] = 0.5f;
                    spriteVertices[SpriteBatch.V2] = 0f;
                    spriteVertices[SpriteBatch.X3] = getX();
                    spriteVertices[SpriteBatch.Y3] = getY();
                    spriteVertices[SpriteBatch.U3] = 0f;
                    spriteVertices[SpriteBatch.V3] = 0f;

                    float tnagle = (float) Math.tan(Math.toRadians(angle - 270));
                    spriteVertices[SpriteBatch.X4] = getX();
                    // Up to 315 degrees the left-edge point moves upward from the centre as the
                    // angle grows.
                    spriteVertices[SpriteBatch.Y4] = mildHeight + halfWidth * tnagle;
                    spriteVertices[SpriteBatch.U4] = 0f;
                    spriteVertices[SpriteBatch.V4] = 0.5f + tnagle * 0.5f;

                }else {

                    //左
                    spriteVertices[SpriteBatch.X2] = getX();
                    spriteVertices[SpriteBatch.Y2] = mildHeight;
                    spriteVertices[SpriteBatch.U2] = 0f;
                    spriteVertices[SpriteBatch.V2] = 0.5f;
                    spriteVertices[SpriteBatch.X3] = getX();
                    spriteVertices[SpriteBatch.Y3] = up;
                    spriteVertices[SpriteBatch.U3] = 0f;
                    spriteVertices[SpriteBatch.V3] = 1f;

                    // Past 315 degrees the fan starts at left-middle and ends on the top edge,
                    // left of the centre.
                    float tnagle = (float) Math.tan(Math.toRadians(360 - angle));
                    spriteVertices[SpriteBatch.X4] = mildWidth - halfHeight * tnagle;
                    spriteVertices[SpriteBatch.Y4] = up;
                    spriteVertices[SpriteBatch.U4] = 0.5f - tnagle * 0.5f;
                    spriteVertices[SpriteBatch.V4] = 1f;
                }


                // In both fourth-quadrant cases the right half and the bottom-left quarter are
                // drawn as rectangles alongside the fan.
                batch.draw(texture, mildWidth, getY(), halfWidth, getHeight(), 0.5f,0f,1,1);

                batch.draw(texture, getX(), getY(), halfWidth, halfHeight, 0f,0f,0.5f,0.5f);

            }

            //2 ~ 4 区域
            batch.draw(texture, spriteVertices, 0, 20);

        } else {
            // Once currentTime reaches time, the full texture is drawn instead of the sweep.
            batch.draw(texture, getX(), getY(), getWidth(), getHeight());
        }

        if (startTexture != null) {
            // Centres the start marker horizontally and places its vertical centre 3 units below
            // the top edge.
            float x = getX() + halfWidth - startTexture.getWidth() / 2f;
            float y = getY() + getHeight() - startTexture.getHeight() / 2f - 3f;
            batch.draw(startTexture, x, y);
        }

        if (endTexture != null) {

            // The marker direction runs from the centre to vertex 4, the sweep's leading point.
            // After the sweep completes, vertex 4 keeps its last partial-frame value, so the
            // marker stays there.
            float width = Math.abs(spriteVertices[SpriteBatch.X4] - mildWidth);

            float height = Math.abs(spriteVertices[SpriteBatch.Y4] - mildHeight);

            // Scales that direction to a length of halfWidth − 3. Example at 30 degrees on
            // 100×100: the vector is (28.9, 50) with length 57.7, so scale = 47 / 57.7 ≈ 0.81 and
            // the offset is about (23.5, 40.7).
            float scale = (halfWidth - 3f) / (float) Math.sqrt(width * width + height * height);

            batch.draw(endTexture, scale * (spriteVertices[SpriteBatch.X4] - mildWidth) + mildWidth - 5f, scale * (spriteVertices[SpriteBatch.Y4] - mildHeight) + mildHeight - 5f);

        }

        // Restores the batch colour after all tinted draws.
        batch.setPackedColor(color);
    }
}
