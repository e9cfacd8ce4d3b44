/*
 * Draws one straight line as num segments, each with its own color and a counter capped at 2. With
 * isList true the line is vertical at the actor's x and its segments run along y; otherwise it is
 * horizontal at the actor's y and its segments run along x. Segment positions come from setSize or
 * updateV.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.asserts.MyAssetManager;

public class DrawLineActor extends Actor {

    private TextureRegion lineRegion = MyAssetManager.getMyAssetManager().getTextureRegion("line1","game/game.atlas");

    private Color[] colors;

    private float[] v;

    private float[] lengths;

    private int[] approachings;

    private int num;

    private boolean isList;

    public DrawLineActor(int num,boolean isList) {
        v = new float[num];

        lengths = new float[num];

        colors = new Color[num];
        approachings = new int[num];

        for(int i = 0; i < num; i++){
            colors[i] = MyAssetManager.getMyAssetManager().getColor(255,255,255);
            approachings[i] = 0;
            lengths[i] = 0;
        }

        this.num = num;
        this.isList = isList;
    }

    public void setLineColor(int i,Color color){
        if(i >= 0 && i < num){
            colors[i] = color;
        }
    }

    public void addApproachings(int row){

        // row must lie in 0 to num - 1. setNewColor runs on every add, even at the cap, while
        // delApproachings calls setOldColor only once its counter reaches 0, so a drop from 2 to 1
        // keeps the current color.
        if(approachings[row] < 2){
            approachings[row] += 1;
        }
        if(approachings[row] > 0){
            setNewColor(row);
        }
    }

    public void delApproachings(int row){

        if(approachings[row] > 0){
            approachings[row] -= 1;
        }
        if(approachings[row] == 0){
            setOldColor(row);
        }
    }

    public void setNewColor(int i) {}

    public void setOldColor(int i) {}

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        if(isList){
            // The height is split evenly: height 300 with num 15 gives segments of 20 starting at
            // 0, 20, … 280.
            float size = height / num;
            for(int i = 0; i < num; i++){
                v[i] = i * size;
                lengths[i] = size;
            }
        }
    }

    public void updateV(ButtonActor[][] buttonActors, int row){
        // buttonActors.length must not exceed num; a vertical line copies the y and height of the
        // column given by row down every row, and a horizontal one copies the x and width along
        // that row.
        if(isList){
            for(int i = 0; i < buttonActors.length; i++){
                v[i] = buttonActors[i][row].getY();
                lengths[i] = buttonActors[i][row].getHeight();
            }
        }else{
            for(int i = 0; i < buttonActors.length; i++){
                v[i] = buttonActors[row][i].getX();
                lengths[i] = buttonActors[row][i].getWidth();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        float color = batch.getPackedColor();

        for(int i = 0; i < num; i++){

            batch.setColor(colors[i]);

            if(isList){
                batch.draw(lineRegion,getX(),v[i],lineRegion.getRegionWidth(),lengths[i]);
            }else{
                batch.draw(lineRegion,v[i],getY(),lengths[i],lineRegion.getRegionHeight());
            }
        }

        batch.setPackedColor(color);
    }
}
