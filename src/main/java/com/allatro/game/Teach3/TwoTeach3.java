/*
 * Runs the tutorial step that asks the player to fill the bottom row, row 4, then hands off to
 * ThreeTeach3. The constructor masks all but that row and fades a highlight out, which unlocks
 * taps. It also starts a looping swipe hint: a hand sliding right and an arrow stretching in step
 * with it. isButtonActorLock records each tapped column in arrays and hides the hints, and
 * puzzleGroupTouchUP replays them after release unless the row is full. Filling all five columns
 * plays the row-finish animation, whose callback calls setScreen; setToNextScreen marks the row
 * and calls setScreen directly.
 */
package com.allatro.game.Teach3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.StretchActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class TwoTeach3 extends TeachBase {
    private final float delayTime =0.4f;

    /**
     * The hand's path is in stage coordinates: each cycle jumps to (180,335) and slides to
     * (650,335).
     */
    float startX=180;
    float endX=650;
    float Y=335;
    /**
     * Idle gap between hint cycles. At start it is added at the end of each cycle; after touch-up
     * it is used as the wait before each reveal instead.
     */
    private float countDownTime=0.8f;

    /**
     * Starts true, so every tap is rejected until the highlight fade below sets it false.
     */
    public boolean isLock=true;
    /**
     * One flag per column of row 4, indexed directly by j from 0 to 4.
     */
    private int [] arrays=new int[5];
    /**
     * Set by an accepted tap that does not finish the row, which tells puzzleGroupTouchUP to
     * restart the hints.
     */
    private boolean isTouch=false;
    private StretchActor jiantouActor;

    float jiantouWidth;
    float jiantouHeight;

    private MySpineActor handActor;
    Actor kuangxiao;
    Actor dalyActor;

    public TwoTeach3(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);
        teachScreenUI.markFunc();
        Group group = getGameUI("ui/teach22.json");
        Actor action= group.findActor("wenzi");
        action.setPosition(action.getX(),action.getY()+Constant.viewOffsetHeight/2);
        setShowAction(action,delayTime);

        Group puzzleGroup=teachScreenUI.puzzleGroup;
        float crowHeight=puzzleGroup.getHeight()/5;
        float width=puzzleGroup.getWidth()+112;
        float height=crowHeight;
        float x=puzzleGroup.getX()-114+teachScreenUI.offsetX;
        // The hole is one fifth of the puzzle high and starts at its bottom edge, the band that
        // matches row index 4 in isButtonActorLock.
        float y=puzzleGroup.getY();
        ZheZhaoHoleActor zhezhao= new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion,x,y,width,height);
        zhezhao.setTouchable(Touchable.disabled);

        Actor action1=group.findActor("kuangda");
        action1.setPosition(action1.getX()+teachScreenUI.offsetX,y);
        action1.setTouchable(Touchable.disabled);
        setShowDelayAction(action1,delayTime,0.5f);

        kuangxiao=group.findActor("kuangxiao");
        kuangxiao.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiao,delayTime,0.5f);
        //高亮部分
        BaseActor highLight=new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        highLight.setTouchable(Touchable.disabled);
        highLight.setSize(width,height);
        highLight.setPosition(x, y);
        highLight.clearActions();
        highLight.addAction(Actions.sequence(Actions.alpha(1), Actions.delay(delayTime),
                Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                isLock =false;
            }
        })
        ));

        //箭头动画
        TextureRegion jiantou=MyAssetManager.getMyAssetManager().getTextureRegion("jiantou","game/game.atlas");
        float suofangHeight=25;

        jiantouActor=new StretchActor(jiantou,42,suofangHeight);
        jiantouActor.setTouchable(Touchable.disabled);
        jiantouActor.setPosition(137,323);
        jiantouWidth=jiantou.getRegionWidth();
        jiantouHeight=jiantou.getRegionHeight();
        jiantouActor.clearActions();
        // The 1.05 s wait equals the highlight's 0.4 s hold plus its 0.5 s fade plus 0.15 s, so
        // the hints begin just after taps unlock.
        jiantouActor.addAction(Actions.sequence(
                Actions.delay(1.05f),
                getJianTouAnimation(0,countDownTime)));

        //手指
        handActor=AnimationManager._instance.getActor("hand");
        handActor.setAnimation("1");
        // Alpha is zeroed so the hand stays unseen through the initial delay until the loop fades
        // it in.
        Color color=handActor.getColor();
        color.a=0;
        handActor.setColor(color);

        handActor.clearActions();
        handActor.addAction(Actions.sequence(Actions.delay(1.05f),
                getHandAnimation(0,countDownTime)
        ));

        teachScreenUI.nextActor.setVisible(true);

        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zhezhao);
        // In draw order, the arrow sits above the mask and the highlight above upButtonGroup. The
        // hand is added last, so it draws over everything.
        stageAdd(jiantouActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(highLight);
        stageAdd(group);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);
        dalyActor=new Actor();
        stageAdd(dalyActor);


    }

    /**
     * f is the wait before each reveal and num is the idle tail after each fade. With f=0 and
     * num=0.8, a cycle lasts 0.2+0.9+0.4+0.15+0.5+0.8 = 2.95 s.
     */
    private RepeatAction getHandAnimation(float f,float num){
        return Actions.forever(
                Actions.sequence(
                        Actions.moveTo(startX,Y),
                        Actions.delay(f),
                        Actions.visible(true),
                        Actions.alpha(1,0.2f),
                        Actions.moveTo(endX,Y,0.9f,teachScreenUI.handMove),
                        Actions.delay(0.4f),
                        Actions.alpha(0,0.15f),
                        Actions.delay(0.5f),
                        Actions.delay(num)
                )
        );
    }

    /**
     * Timed to match the hand: 0.25+0.9+0.35+0.15+0.5+num also totals 2.95 s at num=0.8, so the
     * two loops stay in step. The arrow resets to 62 wide and grows to the region's full width
     * while the hand slides.
     */
    private RepeatAction getJianTouAnimation(float f,float num){
        return Actions.forever(
                Actions.sequence(
                        Actions.sizeTo(62,jiantouHeight),
                        Actions.delay(f),
                        Actions.visible(true),
                        Actions.alpha(1,0.25f),
                        Actions.sizeTo(jiantouWidth,jiantouHeight,0.9f,teachScreenUI.handMove),
                        Actions.delay(0.35f),
                        Actions.alpha(0,0.15f),
                        Actions.delay(0.5f),
                        Actions.delay(num)
                )
        );
    }

    //解谜按钮
    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        boolean isCorrect=true;//是否锁定
        if(isLock){
            return isCorrect;
        }
        //屏蔽其他函数

        if(buttonActor.i==4){

            //设置色块
            arrays[buttonActor.j]=1;
            //设置星星
            if(arrays[0]==1&&arrays[1]==1&&arrays[2]==1&&arrays[3]==1&&arrays[4]==1) {
                teachScreenUI.starGroup.findActor("left4").setVisible(true);
                MyHelper.getMyHelper().tutorialstep2Flurry("fill_line");
                teachScreenUI.rowFinishActions(4, new Runnable() {
                    @Override
                    public void run() {
                        setScreen();
                    }
                });
                // Further taps are rejected while the row finish plays. isTouch is cleared, so
                // touch-up does not restart the hints.
                isLock=true;
                isTouch=false;
            }else {
                isTouch=true;
            }
            isCorrect=false;
            // Every accepted tap, whether it finishes the row or not, stops and hides the hand and
            // arrow and hides the small box. Only the hand and arrow come back on touch-up.
            handActor.clearActions();
            jiantouActor.clearActions();
            handActor.setVisible(false);
            jiantouActor.setVisible(false);
            kuangxiao.setVisible(false);
        }
        return isCorrect;
    }

    //松开手指后重新播放提示动画
    @Override
    public void puzzleGroupTouchUP() {
        if(isTouch) {
            isTouch = false;
            handActor.clearActions();
            handActor.setAnimation("1");
            Color color=handActor.getColor();
            color.a=0;
            handActor.setColor(color);

            handActor.clearActions();
            // The arguments are swapped here: the 0.8 s wait now comes before each reveal and no
            // tail is added. Hints reappear 0.8 s after release, and each cycle still totals 2.95
            // s.
            handActor.addAction(Actions.sequence(
                    getHandAnimation(countDownTime,0)
            ));

            // The arrow is collapsed to 62 wide before the wait, so it is at its start size when
            // the loop makes it visible.
            jiantouActor.setSize(62,jiantouHeight);
            jiantouActor.clearActions();
            jiantouActor.addAction(Actions.sequence(getJianTouAnimation(countDownTime,0)));
        }
    }

    @Override
    public void setToNextScreen(final ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep2Flurry("next");
        // Marks all five cells of row 4, then shows the star and switches, as the played path
        // does.
        for(int i=0;i<5;i++){
            teachScreenUI.drawMark(buttonActors[4][i]);
        }
        teachScreenUI.setRowHintColor(4);
        teachScreenUI.starGroup.findActor("left4").setVisible(true);
        setScreen();

    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep2Flurry("skip");
    }

    public void setScreen(){
        // Shared by the row-finish callback and setToNextScreen; markNum is zeroed before
        // ThreeTeach3 is constructed.
        teachScreenUI.markNum=0;
        setTeachScreen(new ThreeTeach3(tiroTeachingScreen));
        stage.act();
    }
}
