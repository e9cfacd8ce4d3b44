/*
 * Draws a texture region that is revealed by a clockwise sweep starting straight up from its
 * centre, as a timed circular progress display. act adds frame time to currentTime until it passes
 * time, and draw turns their ratio into an angle. draw then covers the swept area with one
 * textured quad built in spriteVertices, plus whole rectangles for quarters or halves the sweep
 * has already passed. setBounds must run before drawing, because it caches the edge and centre
 * coordinates the quad uses. An optional background region is drawn underneath, an optional
 * end-point region marks the leading edge, and once currentTime reaches time the whole region is
 * drawn.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CircularProgressActor4 extends Actor {
    /**
     * Length of the sweep in the same units as act's delta, with a default of 10, while
     * currentTime is the elapsed part; with time zero or less the first draw already shows the
     * full region.
     */
    protected float time = 10, currentTime;
    private TextureRegion progressRegion, progressBackRegion, startPointRegion, endPointRegion;
    /**
     * Pixel position of the region's centre, refreshed only by setBounds.
     */
    private float centerX, centerY;
    /**
     * Top edge y and right edge x, taken from the actor position plus the region's pixel size, not
     * the actor's width and height.
     */
    private float upY, rightx;
    /**
     * Texture coordinates of the region's corners; the quad pairs regionV2 with the top edge and
     * regionV1 with the bottom edge.
     */
    private float regionU1, regionU2, regionV1, regionV2;
    private float centerU, centerV;
    /**
     * Half the region's u and v spans, used to move a texture coordinate away from the centre in
     * step with a pixel offset from the centre.
     */
    private float halfWidthU, halfHeightV;
    private float halfWidth, halfHeight;
    /**
     * The vertices go in the order centre, then three points around the rim clockwise; when the
     * last two coincide, the quad draws as a triangle.
     */
    private float[] spriteVertices; //【合计4个顶点，即20个float】 -- 每个顶点为（x, y, color, u, v）

    /**
     * Derives every texture and pixel measure from the region once; the background and point
     * regions stay null here, so draw skips them.
     */
    public CircularProgressActor4(TextureRegion region) {
        this.progressRegion = region;

        regionU1 = region.getU();
        regionU2 = region.getU2();
        regionV1 = region.getV();
        regionV2 = region.getV2();
        centerU = (regionU2 + regionU1) / 2;
        centerV = (regionV2 + regionV1) / 2;
        halfWidthU = (regionU2 - regionU1) / 2;
        halfHeightV = (regionV2 - regionV1) / 2;

        halfWidth = region.getRegionWidth() / 2f;
        halfHeight = region.getRegionHeight() / 2f;

        spriteVertices = new float[20];
    }

    /**
     * Adds a background region, drawn at its own size one pixel above the actor's y.
     */
    public CircularProgressActor4(TextureRegion region, TextureRegion backRegion) {
        this(region);
        this.progressBackRegion = backRegion;
    }

    public CircularProgressActor4(TextureRegion region, TextureRegion backRegion, TextureRegion startPointRegion, TextureRegion endPointRegion) {
        this(region, backRegion);
        this.startPointRegion = startPointRegion;
        this.endPointRegion = endPointRegion;
    }

    /**
     * Takes effect on the next draw and leaves currentTime as it is, so a time below the elapsed
     * part shows the full region at once.
     */
    public void setTime(float time) {
        this.time = time;
    }

    public float getTime () {
        return time;
    }

    /**
     * Only this override refreshes the cached edges and centre, so draw uses the position from the
     * last setBounds call, measured with the region's pixel size.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);

        //一些必要参数
        upY = getY() + progressRegion.getRegionHeight();
        rightx = getX() + progressRegion.getRegionWidth();
        centerX = getX() + halfWidth;
        centerY = getY() + halfHeight;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Stops adding once currentTime exceeds time, so it ends at most one frame past time and
        // stays there until a subclass resets it.
        if (currentTime <= time)
            currentTime += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Saves the batch's packed colour so it can be restored after drawing with the actor's
        // tint.
        float actorColor = batch.getPackedColor();
        batch.setColor(getColor());

        //绘制底部图片
        if (progressBackRegion != null) batch.draw(progressBackRegion, getX(), getY() + 1);

        //绘制顶层渐变图片
        if (progressRegion != null) {
            // While running, angle grows from 0 toward 360; for example, time 10 and currentTime
            // 2.5 give 2.5 * 360 / 10 = 90, a quarter sweep.
            if (currentTime < time) {
                // 【顶点索引的i值等于 0(中心点)、5、10、15 】
                float angle = currentTime * 360 / time;

                //绘制末点
                if (endPointRegion != null) {
                    // Leading-edge point on a circle of radius halfWidth - 1.5 around the actor
                    // centre. sin gives x and cos gives y, so angle 0 points straight up and the
                    // point turns clockwise; at 90 degrees with halfWidth 50 it sits 48.5 right of
                    // centre. The sprite is then shifted 2.5 left and 2.5 down.
                    double x = getX() + (halfWidth - 1.5f) * Math.sin(Math.toRadians(angle)) + getWidth() / 2;
                    double y = getY() + (halfWidth - 1.5f) * Math.cos(Math.toRadians(angle)) + getHeight() / 2;
                    batch.draw(endPointRegion, (float) (x - 2.5), (float) (y - 2.5));
                }


                //一些必要参数
                final float color = this.getColor().toFloatBits();

                //各顶点颜色
                spriteVertices[17] = color;
                spriteVertices[12] = color;
                spriteVertices[7] = color;
                spriteVertices[2] = color;

                //中心顶点
                spriteVertices[0] = centerX;
                spriteVertices[1] = centerY;

                // The centre vertex maps the region's centre texel to the centre pixel for every
                // angle.
                spriteVertices[3] = centerU;
                spriteVertices[4] = centerV;

                //angle < 90
                if (angle < 90) {
                    //x,y点
                    spriteVertices[5] = centerX;
                    spriteVertices[6] = upY;

                    //fx、fy点
                    spriteVertices[8] = centerU;
                    spriteVertices[9] = regionV2;

                    //0 < angle <= 45
                    if (angle <= 45) {
                        // Up to 45 degrees the sweep meets the top edge. The rim point lies
                        // halfHeight * tan(angle) right of centre, so 45 degrees with halfHeight
                        // 50 gives centerX + 50, and its u moves halfWidthU * tan from centerU,
                        // which tracks the pixel offset on a square region. The last vertex
                        // repeats the third, so the quad collapses to the triangle centre,
                        // top-middle, rim point.
                        float tan = (float) Math.tan(Math.toRadians(angle));
                        spriteVertices[10] = centerX + halfHeight * tan;
                        spriteVertices[11] = upY;

                        spriteVertices[13] = centerU + halfWidthU * tan;
                        spriteVertices[14] = regionV2;

                        spriteVertices[15] = spriteVertices[10];
                        spriteVertices[16] = spriteVertices[11];

                        spriteVertices[18] = spriteVertices[13];
                        spriteVertices[19] = spriteVertices[14];
                    }
                    //45 < angle < 90
                    else {
                        // Past 45 degrees the top-right corner joins the outline and the rim point
                        // moves down the right edge, halfWidth * tan(90 - angle) above centre; at
                        // 60 degrees with halfWidth 50 that is about 28.9.
                        spriteVertices[10] = rightx;
                        spriteVertices[11] = upY;

                        spriteVertices[13] = regionU2;
                        spriteVertices[14] = regionV2;

                        float tan = (float) Math.tan(Math.toRadians(90 - angle));
                        spriteVertices[15] = rightx;
                        spriteVertices[16] = centerY + halfWidth * tan;

                        spriteVertices[18] = regionU2;
                        spriteVertices[19] = centerV + halfHeightV * tan;
                    }
                }
                //angle < 180
                else if (angle < 180) {
                    //90 <= angle <= 135
                    if (angle <= 135) {
                        //x、y点
                        spriteVertices[5] = centerX;
                        spriteVertices[6] = upY;
                        spriteVertices[10] = rightx;
                        spriteVertices[11] = upY;

                        //fx、fy点
                        spriteVertices[8] = centerU;
                        spriteVertices[9] = regionV2;
                        spriteVertices[13] = regionU2;
                        spriteVertices[14] = regionV2;

                        // From 90 to 135 degrees the quad runs centre, top-middle, top-right
                        // corner, then a right-edge point halfWidth * tan(angle - 90) below
                        // centre. It covers the whole top-right quarter plus a wedge of the lower
                        // right, and on a square region the point reaches the bottom-right corner
                        // at 135.
                        float tan = (float) Math.tan(Math.toRadians(angle - 90));
                        spriteVertices[15] = rightx;
                        spriteVertices[16] = centerY - halfWidth * tan;

                        spriteVertices[18] = regionU2;
                        spriteVertices[19] = centerV - halfHeightV * tan;
                    }
                    //135 < angle < 180
                    else {
                        //x,y点
                        spriteVertices[5] = rightx;
                        spriteVertices[6] = centerY;
                        spriteVertices[10] = rightx;
                        spriteVertices[11] = getY();

                        //fx、fy点
                        spriteVertices[8] = regionU2;
                        spriteVertices[9] = centerV;
                        spriteVertices[13] = regionU2;
                        spriteVertices[14] = regionV1;

                        // Past 135 degrees the quad starts at the right-middle point and ends on
                        // the bottom edge, halfHeight * tan(180 - angle) right of centre. It no
                        // longer covers the top-right quarter, so that quarter is drawn next as a
                        // plain rectangle from the centre to the top-right corner.
                        float tan = (float) Math.tan(Math.toRadians(180 - angle));
                        spriteVertices[15] = centerX + halfHeight * tan;
                        spriteVertices[16] = getY();

                        spriteVertices[18] = centerU + halfWidthU * tan;
                        spriteVertices[19] = regionV1;

                        batch.draw(progressRegion.getTexture(), centerX, centerY, halfWidth, halfHeight, centerU, centerV, regionU2, regionV2);
                    }
                }
                //angle < 270
                else if (angle < 270) {
                    //180 <= angle <= 225
                    if (angle <= 225) {
                        //x、y点
                        spriteVertices[5] = rightx;
                        spriteVertices[6] = centerY;
                        spriteVertices[10] = rightx;
                        spriteVertices[11] = getY();

                        //fx、fy点
                        spriteVertices[8] = regionU2;
                        spriteVertices[9] = centerV;
                        spriteVertices[13] = regionU2;
                        spriteVertices[14] = regionV1;

                        // From 180 to 225 degrees the bottom-edge point crosses to the left of
                        // centre by halfHeight * tan(angle - 180), while the top-right quarter is
                        // still drawn as a rectangle.
                        float tan = (float) Math.tan(Math.toRadians(angle - 180));
                        spriteVertices[15] = centerX - halfHeight * tan;
                        spriteVertices[16] = getY();

                        spriteVertices[18] = centerU - halfWidthU * tan;
                        spriteVertices[19] = regionV1;

                        batch.draw(progressRegion.getTexture(), centerX, centerY, halfWidth, halfHeight, centerU, centerV, regionU2, regionV2);
                    }
                    //225 < angle < 270
                    else {
                        //x、y点
                        spriteVertices[5] = centerX;
                        spriteVertices[6] = getY();
                        spriteVertices[10] = getX();
                        spriteVertices[11] = getY();

                        //fx、fy点
                        spriteVertices[8] = centerU;
                        spriteVertices[9] = regionV1;
                        spriteVertices[13] = regionU1;
                        spriteVertices[14] = regionV1;

                        // Past 225 degrees the quad moves to the lower-left quarter:
                        // bottom-middle, bottom-left corner, and a left-edge point halfWidth *
                        // tan(270 - angle) below centre. The right half, already swept, is drawn
                        // as one rectangle instead.
                        float tan = (float) Math.tan(Math.toRadians(270 - angle));
                        spriteVertices[15] = getX();
                        spriteVertices[16] = centerY - halfWidth * tan;

                        spriteVertices[18] = regionU1;
                        spriteVertices[19] = centerV - halfHeightV * tan;

                        batch.draw(progressRegion.getTexture(), centerX, getY(), halfWidth, getHeight(), centerU, regionV1, regionU2, regionV2);
                    }
                }
                //angle < 360
                else if (angle < 360) {
                    //270 <= angle <= 315
                    if (angle <= 315) {
                        //( x, y = fx, fy )
                        spriteVertices[5] = centerX;
                        spriteVertices[6] = getY();

                        //fx、fy点
                        spriteVertices[8] = centerU;
                        spriteVertices[9] = regionV1;
                        spriteVertices[10] = getX();
                        spriteVertices[11] = getY();
                        spriteVertices[13] = regionU1;
                        spriteVertices[14] = regionV1;

                        // From 270 to 315 degrees the same lower-left quad grows upward, with its
                        // left-edge point now halfWidth * tan(angle - 270) above centre; the right
                        // half is drawn after this branch.
                        float tan = (float) Math.tan(Math.toRadians(angle - 270));
                        spriteVertices[15] = getX();
                        spriteVertices[16] = centerY + halfWidth * tan;

                        spriteVertices[18] = regionU1;
                        spriteVertices[19] = centerV + halfHeightV * tan;
                    }
                    //315 < angle < 360
                    else {
                        spriteVertices[5] = getX();
                        spriteVertices[6] = centerY;

                        //fx、fy点
                        spriteVertices[8] = regionU1;
                        spriteVertices[9] = centerV;
                        spriteVertices[10] = getX();
                        spriteVertices[11] = upY;
                        spriteVertices[13] = regionU1;
                        spriteVertices[14] = regionV2;

                        // Past 315 degrees the quad covers the top-left quarter, from left-middle
                        // round to a top-edge point halfHeight * tan(360 - angle) left of centre,
                        // and the finished bottom-left quarter becomes a rectangle.
                        float tan = (float) Math.tan(Math.toRadians(360 - angle));
                        spriteVertices[15] = centerX - halfHeight * tan;
                        spriteVertices[16] = upY;

                        spriteVertices[18] = centerU - halfWidthU * tan;
                        spriteVertices[19] = regionV2;

                        batch.draw(progressRegion.getTexture(), getX(), getY(), halfWidth, halfHeight, regionU1, regionV1, centerU, centerV);
                    }
                    // Both cases past 270 draw the right half as a rectangle. Past 315 the
                    // bottom-left quarter is a rectangle too; below that the quad spans it.
                    batch.draw(progressRegion.getTexture(), centerX, getY(), halfWidth, getHeight(), centerU, regionV1, regionU2, regionV2);
                }
                // In every branch the quad is drawn after the rectangles; below 135 degrees it is
                // the only swept shape.
                batch.draw(progressRegion.getTexture(), spriteVertices, 0, 20);
            } else {
                // At or past time, the full region is stretched to the actor's width and height,
                // which may differ from the region pixel size the sweep used.
                batch.draw(progressRegion, getX(), getY(), getWidth(), getHeight());
            }
            // Restores the colour saved at the start, so later drawing keeps the batch's earlier
            // tint.
            batch.setPackedColor(actorColor);
        }
    }
}
