/*
 * Runs a tutorial step that highlights row 2 of the puzzle grid and lets the player mark only its
 * cells in columns 0, 1, 3 and 4. The constructor lays a fading band over that row, fades in the
 * step's UI pieces and starts a hand that sweeps across both pairs of target cells. When the
 * band's fade ends, isLack is cleared, and until then every button is locked. isButtonActorLock
 * records target presses, narrows the hand's sweep to the unmarked pair and shows the row's star
 * once all four are set. Both puzzleGroupTouchUP and setToNextScreen end in setScreen, which moves
 * on to FiveTeach.
 */
package com.allatro.game.Teach;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.MyHelper;

public class FourTeach extends TeachBase {
    /**
     * Stays true until the fade on zhezhao3 finishes, about 0.9 s after construction (0.4 s delay
     * plus 0.5 s fade); while true, isButtonActorLock returns true for every cell.
     */
    public boolean isLack = true;
    private final float delayTime = 0.4f;
    /**
     * One flag per target cell: indexes 0 and 1 stand for columns 0 and 1, and indexes 2 and 3 for
     * columns 3 and 4 of row 2, skipping column 2.
     */
    private int[] arrays = new int[4];
    private MySpineActor handActor;
    private float crowHeight;

    private float startX1,endX1,startX2,endX2,y;

    public FourTeach(final TiroTeachingScreen tiroTeachingScreen){
        super(tiroTeachingScreen);
        Group gameUI = getGameUI("ui/teach4.json");
        Actor children2 = gameUI.findActor("wenzi");
        setShowAction(children2,delayTime);
        Group puzzleGroup = teachScreenUI.puzzleGroup;
        // Height of one grid row, the puzzle group split into five; e.g. a 500-high group gives
        // 100, so the band starts at Y+193 and spans 114, covering row 2 (Y+200 to Y+300) with 7
        // extra above and below.
        crowHeight = puzzleGroup.getHeight()/5;
        float zhezhaoWidth = puzzleGroup.getWidth()+122;
        float zhezhaoHeight = crowHeight+14;
        float zhezhaoX = puzzleGroup.getX()-119;
        float zhezhaoY = puzzleGroup.getY() + crowHeight * 2 - 7;
        ZheZhaoHoleActor zhezhao2 = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion,zhezhaoX,zhezhaoY,zhezhaoWidth,zhezhaoHeight);
        zhezhao2.setTouchable(Touchable.disabled);

        BaseActor zhezhao3 = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        zhezhao3.setTouchable(Touchable.disabled);
        zhezhao3.setSize(zhezhaoWidth,zhezhaoHeight);
        zhezhao3.setPosition(zhezhaoX,zhezhaoY);
        zhezhao3.clearActions();
        // Fully opaque at first, then after delayTime fades out over 0.5 s, and only then unlocks
        // the buttons.
        zhezhao3.addAction(Actions.sequence(Actions.alpha(1),Actions.delay(delayTime),Actions.alpha(0,0.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
               isLack = false;
            }
        })));

        Actor children3 = gameUI.findActor("kuang");
        children3.setTouchable(Touchable.disabled);
        setShowDelayAction(children3,delayTime,0.5f);

        Actor children1 = gameUI.findActor("zhishi");
        children1.setTouchable(Touchable.disabled);
        setShowDelayAction(children1,delayTime,0.8f);

        handActor = AnimationManager._instance.getActor("hand");
        handActor.setAnimation("1");
        startX1 = 188.16f;
        endX1 = 311f;

        startX2 = 530f;
        endX2 = 641f;

        y = 558f;

        handActor.clearActions();
        // The hand stays hidden for 1.05 s, then loops forever, sweeping the first pair of cells
        // and then the second.
        handActor.addAction(Actions.sequence(Actions.alpha(0),
                Actions.delay(1.05f), Actions.forever( Actions.sequence(handAction1(),handAction2())) ));

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        // Actors added later draw above earlier ones, so both bands cover the puzzle, buttons and
        // stars but sit under upButtonGroup, the step UI and the hand.
        stageAdd(zhezhao2);
        stageAdd(zhezhao3);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(gameUI);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    public SequenceAction handAction1(){
       return handAction(startX1,y,endX1,y);
    }

    public  SequenceAction handAction2(){
        return handAction(startX2,y,endX2,y);
    }


    /**
     * Jumps to the start point, fades in over 0.2 s, glides to the end in 0.41 s using
     * teachScreenUI.handMove, fades out over 0.25 s and waits 0.5 s, which is 1.36 s per sweep.
     */
    public SequenceAction handAction(float startX,float startY,float endX,float endY){
        return Actions.sequence(Actions.moveTo(startX,startY), Actions.alpha(1,0.2f),
                Actions.moveTo(endX,endY,0.41f, teachScreenUI.handMove),
                Actions.alpha(0,0.25f), Actions.delay(0.5f));
    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor){
        // Returns false only for the four target cells in row 2 once isLack is cleared; column 2,
        // the other rows and every press during the intro return true.
        if(isLack) return true;
        if(buttonActor.i == 2){
            if(buttonActor.j==0||buttonActor.j==1){
                arrays[buttonActor.j] = 1;
                // When columns 0 and 1 are done but 3 and 4 are not, the hand now loops only over
                // the remaining pair; the branch below mirrors this for the other pair.
                if(arrays[0] == 1 && arrays[1] == 1 && !(arrays[2] ==1 && arrays[3] == 1)) {
                    handActor.clearActions();
                    handActor.addAction(Actions.forever(handAction2()));
                }
                if(arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1){
                    teachScreenUI.starGroup.findActor("left2").setVisible(true);
                }
                return false;
            }else if(buttonActor.j==3||buttonActor.j==4){
                arrays[buttonActor.j-1] = 1;
                if(arrays[2] == 1 && arrays[3] == 1 && !(arrays[0] ==1 && arrays[1] == 1)) {
                    handActor.clearActions();
                    handActor.addAction(Actions.forever(handAction1()));
                }
                if(arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1){
                    teachScreenUI.starGroup.findActor("left2").setVisible(true);
                }
                return false;
            }
        }
        return true;
    }


    @Override
    public void puzzleGroupTouchUP(){
        if(teachScreenUI.markNum>=4){
            MyHelper.getMyHelper().tutorialstep3Flurry("fill_line");
            setScreen();
        }
    }

    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep3Flurry("next");
        // Marks the same four cells the player would have marked, then colours the row hint and
        // shows its star before leaving.
        teachScreenUI.drawMark(buttonActors[2][0]);
        teachScreenUI.drawMark(buttonActors[2][1]);
        teachScreenUI.drawMark(buttonActors[2][3]);
        teachScreenUI.drawMark(buttonActors[2][4]);
        teachScreenUI.setRowHintColor(2);
        teachScreenUI.starGroup.findActor("left2").setVisible(true);
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep3Flurry("skip");
    }

    public void setScreen(){
        // Resets markNum before building FiveTeach so the next step starts counting from zero.
        this.teachScreenUI.markNum = 0;
        setTeachScreen(new FiveTeach(this.tiroTeachingScreen));
        stage.act();
    }
}
