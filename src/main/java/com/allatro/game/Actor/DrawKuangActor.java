/*
 * Draws a grid of order + 1 horizontal and order + 1 vertical lines across the actor's box. Every
 * fifth index (0, 5, 10...) uses the cuxian regions and the other indices use xixianRegion.
 * initDate(Stage) must run first: it computes the line positions into a StructNode, snapped to
 * whole screen pixels. Until it or initDate(StructNode) has run, every draw method returns without
 * drawing. drawCuxian and drawXixian split the same grid into two passes that wrapper actors call.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

//画框
public class DrawKuangActor extends Actor {
    /**
     * Start points for the lines, set to the actor's position by initDate: the RX/Rx values are
     * where horizontal lines start on x, and the LY values are where vertical lines start on y.
     */
    private float cuxianRX,cuxianLY,xixianRx,xixianLY;
    private TextureRegion
        cuxianUpLine,
        cuxianRegionRow,
        cuxianDownLine,
        cuxianRegionList,
        cuxianRegionListMid,
        xixianRegion;//细线
    /**
     * Number of cells per side, giving order + 1 lines in each direction.
     */
    private int order;//阶数
    private StructNode structNode;
    public DrawKuangActor(TextureRegion cuxianRegionall,TextureRegion xixianRegion ,float x, float y, float w, float h,int order){
        // Passes the one region as both the cuxianRegion and the xixianRegionaa argument of the
        // next constructor.
        this(cuxianRegionall,cuxianRegionall,xixianRegion,x,y,w,h,order);
    }
    public DrawKuangActor(TextureRegion cuxianRegion,TextureRegion xixianRegionaa ,TextureRegion xixianRegion ,float x, float y, float w, float h,int order){
        // Maps xixianRegionaa to cuxianUpLine, cuxianRegionRow and cuxianDownLine, and maps
        // cuxianRegion to cuxianRegionList and cuxianRegionListMid.
        this(xixianRegionaa,xixianRegionaa,xixianRegionaa,cuxianRegion,cuxianRegion,xixianRegion,x,y,w,h,order);
    }
    //参数为每条线的区域  细线在最后
    public DrawKuangActor(TextureRegion cuxianUpLine,TextureRegion cuxianRegionRow,TextureRegion cuxianDownLine
                        ,TextureRegion cuxianRegionList,TextureRegion cuxianRegionListMid,TextureRegion xixianRegion
                        ,float x,float y,float w,float h,int order){
        this.cuxianUpLine = cuxianUpLine;
        this.cuxianRegionRow = cuxianRegionRow;
        this.cuxianDownLine = cuxianDownLine;
        this.cuxianRegionList = cuxianRegionList;
        this.cuxianRegionListMid = cuxianRegionListMid;
        this.xixianRegion = xixianRegion;
        this.order = order;
        setSize(w,h);
        setPosition(x,y);
    }
    /**
     * Adopts positions computed by another instance so both draw the same grid; the reference is
     * stored, so both share the same arrays.
     */
    public void initDate(StructNode structNode){
        this.structNode = structNode;
    }
    public void initDate(Stage stage){
        // Without a stage the positions can't be snapped, so any earlier StructNode is kept as it
        // is.
        if(stage == null)
            return;
        structNode = new StructNode();
        int len = order + 1;
        float cuxianRxhalf= cuxianRegionRow.getRegionHeight()/2f;
        float cuxianLYhalf= cuxianRegionList.getRegionWidth()/2f;
        float xixianhalf= xixianRegion.getRegionHeight()/2f;
        structNode.yr =new float[len];
        structNode.xl =new float[len];
        float x = getX();
        float y = getY();
        // Spacing between lines: width 200 and order 10 give 20 units. With order 0 the steps are
        // infinite, but only index 0 is computed before they are added.
        float xStep =getWidth()/order;
        float yStep =getHeight()/order;
        float xx = 0,yy=0;
        Vector2 vector2 = new Vector2();
        for(int i=0;i<=order;i++){
            if(i%5 == 0){
                // Offsets the line by half its thickness so it is centred on its grid position. It
                // is then round-tripped through screen coordinates and rounded to a whole pixel,
                // with horizontal lines first moved one screen pixel.
                structNode.yr[i] = y-cuxianLYhalf+xx;
                vector2.set(getX(),structNode.yr[i]);
                stage.stageToScreenCoordinates(vector2);
                vector2.y-=1;
                stage.screenToStageCoordinates(vector2.set(getX(),(float)Math.rint(vector2.y)));
                structNode.yr[i] = vector2.y;
                structNode.xl[i] = x-cuxianRxhalf+yy;
                //保证粗线显示宽度一致
                vector2.set(structNode.xl[i],getY());
                stage.stageToScreenCoordinates(vector2);
                stage.screenToStageCoordinates(vector2.set((float)Math.rint(vector2.x),getY()));
                structNode.xl[i] = vector2.x;
            }else {
                // Same snapping for the other lines, offset by half of xixianRegion's height.
                structNode.yr[i] = y-xixianhalf+xx;
                stage.stageToScreenCoordinates(vector2.set(getX(),structNode.yr[i]));
                vector2.y -=1;
                stage.screenToStageCoordinates(vector2.set(getX(),(float)Math.rint(vector2.y)));
                structNode.yr[i] = vector2.y;
                structNode.xl[i] = x-xixianhalf+yy;
                stage.stageToScreenCoordinates(vector2.set(structNode.xl[i],getY()));
                stage.screenToStageCoordinates(vector2.set((float)Math.rint(vector2.x),getY()));
                structNode.xl[i] = vector2.x;
            }
            // xx advances along y and yy along x, so index i sits i steps from the box's
            // bottom-left corner.
            xx+=yStep;
            yy+=xStep;
        }

        cuxianRX = getX();
        cuxianLY = getY();
        xixianRx = getX();
        xixianLY = getY();
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(structNode == null)
            return;
        // The batch colour is saved here and restored at the end so this actor's tint doesn't
        // carry into later draws.
        float color = batch.getPackedColor();
        batch.setColor(getColor());
        // Horizontal lines: every fifth uses cuxianRegionList and is lengthened by that region's
        // height, the rest use xixianRegion at the box width.
        for(int i=0;i<=order;i++){
            if(i%5 == 0){
                batch.draw(cuxianRegionList, cuxianRX, structNode.yr[i], getWidth()+cuxianRegionList.getRegionHeight(), cuxianRegionList.getRegionHeight());
            }else {
                batch.draw(xixianRegion, xixianRx, structNode.yr[i], getWidth(), xixianRegion.getRegionHeight());
            }
        }
        // Vertical lines likewise, using cuxianRegionRow on every fifth index with its height as
        // the line's width.
        for(int i=0;i<=order;i++){
            if(i%5 == 0){
                batch.draw(cuxianRegionRow, structNode.xl[i], cuxianLY, cuxianRegionRow.getRegionHeight(), getHeight()+cuxianRegionRow.getRegionHeight());
            }else {
                batch.draw(xixianRegion, structNode.xl[i], xixianLY, xixianRegion.getRegionHeight(), getHeight());
            }
        }
        batch.setPackedColor(color);
    }
    /**
     * Draws only every fifth line at a fixed thickness of 4 and leaves the batch colour to the
     * caller.
     */
    public void drawCuxian(Batch batch){
        if(structNode == null)
            return;
        for(int i=0;i<=order;i++) {
            if (i % 5 == 0) {
                batch.draw(cuxianRegionRow, cuxianRX, structNode.yr[i], getWidth() + cuxianRegionRow.getRegionHeight(), 4);
                batch.draw(cuxianRegionListMid, structNode.xl[i], cuxianLY, 4, getHeight());
            }
        }
    }
    /**
     * Draws only the lines whose index is not a multiple of 5, with the batch colour left to the
     * caller.
     */
    public void drawXixian(Batch batch){
        if(structNode == null)
            return;
        for(int i=0;i<=order;i++){
            if(i%5 != 0){
                batch.draw(xixianRegion, structNode.xl[i], xixianLY, xixianRegion.getRegionHeight(), getHeight());
                batch.draw(xixianRegion, xixianRx, structNode.yr[i], getWidth(), xixianRegion.getRegionHeight());
            }
        }
    }

    public StructNode getStructNode(){
        return structNode;
    }
    /**
     * xl[i] is the x of vertical line i and yr[i] is the y of horizontal line i, both of length
     * order + 1. As an inner class it needs a DrawKuangActor instance to be created.
     */
    public class StructNode{
        public float[] xl,yr;
    }
}
