/*
 * Base for the clue panel of one grid line: it adds a nine-patch background actor to a shared
 * scene2d Group and holds the HintLabel list that subclasses fill with run lengths. Background
 * styles switch between an old and a new nine-patch, plus tinted mark and hint highlights, and
 * each label's color is set directly or with a short flash. Position and size are cached in x, y,
 * width and height so subclasses can lay labels out against the background.
 */
package com.allatro.game.MyStruct;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.NinePathActor;
import com.allatro.game.asserts.MyAssetManager;

public class BlockCount{
    protected Group group;
    protected MyAssetManager myAssetManager;
    protected NinePatch oldNinePatch,newNinePatch;
    protected NinePathActor backGroundActor;
    /**
     * Clue labels filled by subclasses, ordered so index 0 is the run nearest cell 0 of the line.
     */
    protected Array<HintLabel> labels;
    /**
     * Cached geometry read by the subclasses when they place labels, so setPosition and setSize
     * need to run before labels are laid out.
     */
    protected float x,y,width,height;

    public BlockCount(Group gp)
    {
        myAssetManager = MyAssetManager.getMyAssetManager();
        group = gp;
        // Both patches use 4-pixel borders on every side, so only the centre stretches when the
        // panel is resized.
        oldNinePatch=new NinePatch(myAssetManager.getTextureRegion("hintBackGround","game/game.atlas"),4,4,4,4);
        newNinePatch=new NinePatch(myAssetManager.getTextureRegion("hintBackGroundw","game/game.atlas"),4,4,4,4);
        backGroundActor=new NinePathActor();
        setOldBackGroundColor();

        // The background joins the group before any label, so labels added later draw on top of
        // it.
        group.addActor(backGroundActor);
        labels = new Array<HintLabel>(1);
    }
    public void setOldBackGroundColor(){
        backGroundActor.setColor(myAssetManager.getColor(255,255,255,100));
        backGroundActor.setNinePath(oldNinePatch,0);
    }
    public void setNewBackGroundColor(){
        backGroundActor.setColor(myAssetManager.getColor(255,255,255,30));
        backGroundActor.setNinePath(newNinePatch,1);
    }
    public void setNewMarkBackGroundColor(){
        backGroundActor.setColor(myAssetManager.getColor(164,255,202));
    }
    /**
     * Puts the plain background back after a mark highlight: a finish value of 1 restores the new
     * style, anything else restores the old one.
     */
    public void setOldMarkBackGroundColor(){
        if (backGroundActor.getFinish()==1){
            setNewBackGroundColor();
        }else{
            setOldBackGroundColor();
        }
    }
    public void setNewHintBackGroundColor(){
        backGroundActor.setColor(myAssetManager.getColor(212,255,248));
    }
    /**
     * Same restore rule as setOldMarkBackGroundColor, applied after a hint highlight.
     */
    public void setOldHintBackGroundColor(){
        if (backGroundActor.getFinish()==1){
            setNewBackGroundColor();
        }else{
            setOldBackGroundColor();
        }
    }
    public void setNewLabelsColor(int index){
        setLabelsColor(index,myAssetManager.getColor(53,54,95,20));
    }
    public void setOldLabelsColor(int index){
        setLabelsColor(index,myAssetManager.getColor(53,54,95));
    }
    public void setLabelsColor(int index,Color color){
        // An index outside 0 to size-1 is ignored rather than throwing.
        if (index<labels.size&&index>=0)
        labels.get(index).label.setColor(color);
    }
    public void setLabelsAnimationColor(int index,Color color){
        if (index<labels.size&&index>=0) {
            Label label=labels.get(index).label;
            // Returning when the color already matches keeps repeated calls from restarting the
            // flash.
            if (label.getColor().equals(color)){
                return;
            }
            // Clearing earlier actions stops an unfinished flash from overriding the new target
            // color.
            label.clearActions();
            // Fades to blue over 0.2 seconds, then sets the target color at once, because the
            // second action has no duration.
            label.addAction(Actions.sequence(Actions.color(myAssetManager.getColor(51, 155, 255), 0.2f),
                    Actions.color(color)));
        }
    }

    public void setPosition(float x,float y)
    {
        this.x = x;
        this.y = y;
       backGroundActor.setPosition(x,y);
    }

    public void setSize(float width,float height)
    {
        this.width = width;
        this.height = height;
        backGroundActor.setSize(width,height);
    }

    public void debug()
    {
        backGroundActor.debug();

        for(int i = 0; i < labels.size; i ++)
        {
           labels.get(i).label.debug();
        }
    }

    public Array<HintLabel> getLabels()
    {
        return labels;
    }

    public Actor getBackGroundActor()
    {
        return backGroundActor;
    }

    public class HintLabel{
        public Label label;
        /**
         * Cell indices bounding this run, filled in by the subclasses' scans.
         */
        public int left,right;
        public boolean finished;

        public HintLabel(Label lb,boolean fi)
        {
            label = lb;
            finished = fi;
        }
    }
}
