/*
 * Computes and draws the lines of an order-by-order grid placed at x, y with the given size.
 * initDate fills xl (the x of each vertical line) and yr (the y of each horizontal line) for all
 * order + 1 lines, snapped to whole screen pixels through the stage. It must run before either
 * draw method and before any actor that reads xl and yr. Every fifth line counting from 0 uses the
 * thick line1 region and is drawn by drawCuxian; the others use line02 and are drawn by
 * drawXixian.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.allatro.game.asserts.MyAssetManager;

public class DrawChangeKuang {

    public TextureRegion cuxianRegionMidLine = MyAssetManager.getMyAssetManager().getTextureRegion("line1","game/game.atlas");
    public NinePatch ninePatch1 = new NinePatch(cuxianRegionMidLine,1,1,1,1);

    private float cuxianW;
    private float cuxianH;

    public float cuxianRX;
    public float cuxianLY;

    public TextureRegion xixianRegionLine = MyAssetManager.getMyAssetManager().getTextureRegion("line02","game/game.atlas");
    public float xixianRx;
    public float xixianLY;


    private float x,y;
    private float width,height;
    public int order;

    public float[] xl;
    public float[] yr;

    public DrawChangeKuang(float x, float y, float width, float height,int order) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.order = order;
    }

    public void initDate(Stage stage){

        if(stage == null) return;

        int i;

        int len = order + 1;
        float cux_halfH = cuxianRegionMidLine.getRegionHeight() / 2f;
        float xix_halfH = xixianRegionLine.getRegionHeight() / 2f;

        yr = new float[len];
        xl = new float[len];

        float stepX = 0,stepY = 0;
        float stepYW = width / order;
        float stepXW = height / order;

        Vector2 vector2 = new Vector2();

        for(i = 0; i <= order; i++){
            // Thick lines sit at 0, 5, 10 and so on, and the two outer lines move one stage unit
            // outward; the last line moves only when order is a multiple of 5, since otherwise it
            // takes the thin branch.
            if(i % 5 == 0){

                // Subtracting half the region's height centres the strip, which is drawn with that
                // height as its thickness, on its grid position.
                yr[i] = y - cux_halfH + stepY;
                if(i == 0){
                    yr[i] -= 1;
                }else if(i == order){
                    yr[i] += 1;
                }
                vector2.set(x,yr[i]);

                // snap the line to a whole screen pixel
                stage.stageToScreenCoordinates(vector2);
                // The screen point is lowered by one pixel before rounding; x is rounded without
                // such a shift.
                vector2.y -= 1;
                stage.screenToStageCoordinates(vector2.set(x,(float) Math.rint(vector2.y)));

                yr[i] = vector2.y;

                xl[i] = x - cux_halfH + stepX;
                if(i == 0){
                    xl[i] -= 1;
                }else if(i == order){
                    xl[i] += 1;
                }
                vector2.set(xl[i],y);
                stage.stageToScreenCoordinates(vector2);
                stage.screenToStageCoordinates(vector2.set((float) Math.rint(vector2.x),y));

                xl[i] = vector2.x;

            }else{
                yr[i] = y - xix_halfH + stepY;
                stage.stageToScreenCoordinates(vector2.set(x,yr[i]));
                vector2.y -= 1;
                stage.screenToStageCoordinates(vector2.set(x,(float) Math.rint(vector2.y)));
                yr[i] = vector2.y;

                xl[i] = x - xix_halfH + stepX;
                stage.stageToScreenCoordinates(vector2.set(xl[i],y));
                stage.screenToStageCoordinates(vector2.set((float) Math.rint(vector2.x),y));
                xl[i] = vector2.x;
            }
            stepY += stepYW;
            stepX += stepXW;
        }
        cuxianRX = xl[0];
        xixianRx = x;
        cuxianLY = yr[0] + 4;
        xixianLY = y;

        // cuxianW reaches from the first vertical line to the far side of the last one by adding
        // one line thickness; cuxianH is the length given to thick vertical strips, which start
        // one thickness above yr[0].
        cuxianW = xl[order] - cuxianRX + cuxianRegionMidLine.getRegionHeight();
        cuxianH = yr[order] - yr[0] - cuxianRegionMidLine.getRegionWidth();
    }

    public void drawCuxian(Batch batch){

        ninePatch1.draw(batch, xl[0],yr[0] + cuxianRegionMidLine.getRegionHeight(),cuxianRegionMidLine.getRegionWidth(),cuxianH);

        ninePatch1.draw(batch, xl[order],yr[0] + cuxianRegionMidLine.getRegionHeight(),cuxianRegionMidLine.getRegionWidth(),cuxianH);

        // For order 15 this adds the thick lines at 5 and 10, which with the outer ones gives four
        // in each direction.
        for(int i = 1; i < order; i++){
            if(i % 5 == 0){
                ninePatch1.draw(batch, xl[0],yr[i],cuxianW,cuxianRegionMidLine.getRegionHeight());
                ninePatch1.draw(batch, xl[i],yr[0] + cuxianRegionMidLine.getRegionHeight(),cuxianRegionMidLine.getRegionWidth(),cuxianH);
            }
        }

        ninePatch1.draw(batch, xl[0],yr[0],cuxianW,cuxianRegionMidLine.getRegionHeight());
        ninePatch1.draw(batch, xl[0],yr[order],cuxianW,cuxianRegionMidLine.getRegionHeight());
    }

    public void drawXixian(Batch batch){
        for(int i = 0; i <= order; i++){
            if(i % 5 != 0){
                // Thin lines run the full width or height from the unsnapped x and y, with the
                // region's height as their thickness in both directions.
                batch.draw(xixianRegionLine,xl[i],xixianLY,xixianRegionLine.getRegionHeight(),height);
                batch.draw(xixianRegionLine,xixianRx,yr[i],width,xixianRegionLine.getRegionHeight());
            }
        }
    }
}
