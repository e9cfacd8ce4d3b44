/*
 * Runs one tutorial step on the puzzle board. A dark overlay with a one-row hole highlights a row,
 * and bobbing arrows, hints and frames point at its green cell and its three blue cells. Only
 * those cells in row 3 accept presses, and only once the black cover has faded and cleared isLack.
 * isButtonActorLock records each first press in arrays and stops a colour's arrows once that
 * colour is done. When all four cells are set, finished plays the row animation and then moves on
 * to SixTeach2.
 */
package com.allatro.game.Teach3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Teach2.SixTeach2;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public class FiveTeach3 extends TeachBase{
    private float Y;
    /**
     * While true, isButtonActorLock blocks every press. It starts true, is cleared only when the
     * black cover finishes fading, and is set again by finished so nothing lands during the
     * closing animation.
     */
    private  boolean isLack = true;
    private Group sixGroup = new Group();
    /**
     * Seconds each overlay element waits before fading in; the black cover also holds full opacity
     * this long before it fades out.
     */
    private final float delayTime = 0.4f;
    /**
     * Interpolations for the arrow bob: getBezier1 drives the 0.3 s move down and getBezier2 the
     * 0.4 s move back up.
     */
    private GetBezier getBezier1 = new GetBezier(1.0f,0.0f,1.0f,1.0f);
    private GetBezier getBezier2 = new GetBezier(0.0f,1.0f,1.0f,1.0f);
    /**
     * First-press flags for row 3: index 0 is column 0 (green), and indices 1 to 3 are columns 2,
     * 3 and 4 (blue); 0 means not pressed yet, 1 means pressed.
     */
    int [] arrays = new int [4];
    private  Group  gameUI;

    private float crowHeight;
    private float holeWidth;
    private float holeHeight;
    private float holeX1;
    private float holeY1;
    Actor kuangxiaolv;
    Actor kuangxiaolan;
    private  Actor zhishilv;
    private Actor zhishilan;
    private  Actor jiantoulvxiao;
    private  Actor jiantoulvda;
    private  Actor jiantoulanxiao;
    private  Actor jiantoulanda;
    public FiveTeach3(TiroTeachingScreen game) {
        super(game);
        // sixGroup must be on the stage before the stageAdd calls below, because the override
        // routes every added actor into it.
        stage.addActor(sixGroup);
        gameUI = getGameUI("ui/teach52.json");
        Actor wenzi = gameUI.findActor("wenzi");
        wenzi.setPosition(wenzi.getX(),wenzi.getY()+ Constant.viewOffsetHeight/2);//往高的地方放一点
        setShowAction(wenzi,delayTime);
        Group puzzleGroup = teachScreenUI.puzzleGroup;
        // One fifth of the board height, so one row of the five-row grid; a 500-high board gives
        // 100.
        crowHeight = puzzleGroup.getHeight() / 5;

        holeWidth = puzzleGroup.getWidth()+80+32;
        holeHeight = crowHeight;
        holeX1 = puzzleGroup.getX() - 114 + teachScreenUI.offsetX;
        // The hole starts one row above the board's bottom edge and is one row high; a board at y
        // 200 with height 500 gives holeY1 = 300.
        holeY1 = puzzleGroup.getY() + crowHeight;
        ZheZhaoHoleActor zhezhaoHoleActor1 = new ZheZhaoHoleActor(game.zhezhaoRegion,holeX1,holeY1,holeWidth,holeHeight);

        // Ignored by touch, so presses go through the overlay to the buttons drawn beneath it.
        zhezhaoHoleActor1.setTouchable(Touchable.disabled);


        Actor kuangdalv = gameUI.findActor("kuangdalv");
        // The large frames keep their layout x, shifted by the board offset, but take the hole's y
        // so they line up with the highlighted row.
        kuangdalv.setPosition(kuangdalv.getX()+teachScreenUI.offsetX,holeY1);
        kuangdalv.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangdalv,delayTime,0.5f);

        Actor kuangdalan = gameUI.findActor("kuangdalan");
        kuangdalan.setPosition(kuangdalan.getX()+teachScreenUI.offsetX,holeY1);
        kuangdalan.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangdalan,delayTime,0.5f);
        kuangxiaolv = gameUI.findActor("kuangxiaolv");
        kuangxiaolv.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiaolv,delayTime,0.5f);
       kuangxiaolan = gameUI.findActor("kuangxiaolan");
       kuangxiaolan .setTouchable(Touchable.disabled);
        setShowDelayAction( kuangxiaolan,delayTime,0.5f);

        BaseActor blackActor = new BaseActor(game.zhezhaoRegion);
        blackActor.setTouchable(Touchable.disabled);
        blackActor.setSize(holeWidth,holeHeight);
        blackActor.setPosition(holeX1,holeY1);
        blackActor.clearActions();
        // Opaque at first, so the row starts covered; after delayTime it fades over 0.5 s and only
        // then opens input, about 0.9 s after the stage starts acting on it.
        blackActor.addAction(Actions.sequence(Actions.alpha(1.0f),Actions.delay(delayTime),Actions.alpha(0.0f,0.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                isLack = false;
            }
        })));

        zhishilv = gameUI.findActor("zhishilv");
        setShowDelayAction(zhishilv,delayTime,0.5f);
        zhishilan = gameUI.findActor("zhishilan");
      setShowDelayAction(zhishilan,delayTime,0.5f);
        jiantoulvxiao = gameUI.findActor("jiantoulv1");
        jiantoulvxiao.clearActions();
        // Raised by 15 first, so the looped move down 15 and back up 15 swings between this raised
        // spot and the layout position; clearing actions later freezes the arrow wherever the loop
        // is.
        jiantoulvxiao.moveBy(0,15);
        jiantoulvxiao.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantoulvda = gameUI.findActor("jiantoulv2");
        jiantoulvda.clearActions();
        jiantoulvda.moveBy(0,15);
        jiantoulvda.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantoulanxiao = gameUI.findActor("jiantoulan1");
        jiantoulanxiao.clearActions();
        jiantoulanxiao.moveBy(0,15);
        jiantoulanxiao.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantoulanda = gameUI.findActor("jiantoulan2");
        jiantoulanda.clearActions();
        jiantoulanda.moveBy(0,15);
        jiantoulanda.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        // These calls set the drawing order: the overlay and cover sit above the board, stars and
        // buttons, while the top buttons and the step's layout stay above the overlay.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zhezhaoHoleActor1);
        stageAdd(blackActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(gameUI);
        teachScreenUI.setUpButtonColor(Color.WHITE);
}

    /**
     * Sends actors into sixGroup rather than straight to the stage, so the whole step lives under
     * one group.
     */
    @Override
    public void stageAdd(Actor actor) {
        sixGroup.addActor(actor);
    }
    @Override
    public void puzzleGroupTouchUP() {

    }

    /**
     * One 0.7 s bob cycle with zero net movement, so it can repeat forever without drifting.
     */
    private SequenceAction jiantouAction() {
        return Actions.sequence(Actions.moveBy(0,-15,0.3f,getBezier1),Actions.moveBy(0,15,0.4f,getBezier2));
    }

    /**
     * Returns false to let a press through and true to block it. Once isLack is false, only first
     * presses on columns 0, 2, 3 and 4 of row 3 pass; repeats and all other cells are blocked.
     */
    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {

        if (!isLack&&buttonActor.i == 3) {
            if (buttonActor.j == 0) {

                    // A repeat press on column 0 skips this block and falls through to the final
                    // return true.
                    if(arrays[0] ==0){
                        arrays[0] = 1;
                    jiantoulvxiao.clearActions();
                    jiantoulvda.clearActions();
                    zhishilv.setVisible(false);
                    kuangxiaolv.setVisible(false);

                    // Column 0 may be the last of the four cells pressed, so completion is checked
                    // here too; finished starts before this column's star and animation.
                    if(arrays[1] !=0&&arrays[2] !=0&&arrays[3] !=0)
                        {
                            finished();
                    }

                    teachScreenUI.starGroup.findActor("top0").setVisible(true);

                    teachScreenUI.listFinishActions(0, null);
                    return false;
                }
            }

            else  if(buttonActor.j >=2&&buttonActor.j <=4){
                boolean arr= true;
                if(buttonActor.j==2) {
                    if (arrays[1] == 0) {
                        arrays[1] = 1;
                        arr=  false;
                    }
                }
                else if(buttonActor.j==3){
                    if(arrays[2] ==0){
                        arrays[2] = 1;
                        teachScreenUI.starGroup.findActor("top3").setVisible(true);
                        teachScreenUI.listFinishActions(3, null);
                        arr= false;
                    }

                }else if(buttonActor.j==4){
                    if(arrays[3] ==0){
                        arrays[3] = 1;
                        teachScreenUI.starGroup.findActor("top4").setVisible(true);
                        teachScreenUI.listFinishActions(4, null);
                        arr= false;
                    }

                }else {
                    arr= true;
                }
                if(!arr){
                    // Fires on the first press that completes all three blue cells; pressing 2,
                    // then 4, then 3 triggers it on column 3, and finishing the step still needs
                    // column 0.
                    if(arrays[1] ==1&&arrays[2] ==1&&arrays[3] ==1){
                        jiantoulanxiao.clearActions();
                        jiantoulanda.clearActions();
                        zhishilan.setVisible(false);
                        kuangxiaolan.setVisible(false);
                        if(arrays[0] !=0){
                            finished();
                        }
                    }

                }
                return arr;
            }
            return true;
        }
        return true;
    }

    /**
     * Shows the row 3 star, reports the step and plays the row 3 animation, whose callback
     * switches screens; setting isLack blocks presses while that animation plays.
     */
    private void finished() {
        teachScreenUI.starGroup.findActor("left3").setVisible(true);
        MyHelper.getMyHelper().tutorialstep5Flurry("fill_column");
        teachScreenUI.rowFinishActions(3, new Runnable() {
            @Override
            public void run() {
                setScreen();
            }
        });
        isLack = true;
    }

    /**
     * Reaches the step's end state without play. It marks the four target cells of row 3, shows
     * every star and hint colour the step would earn, and switches screens at once without the row
     * animation.
     */
    @Override
    public void setToNextScreen(ButtonActor[][] buttonAllArray) {
        MyHelper.getMyHelper().tutorialstep5Flurry("next");
        teachScreenUI.drawMark(buttonAllArray[3][0]);
        teachScreenUI.drawMark(buttonAllArray[3][2]);
        teachScreenUI.drawMark(buttonAllArray[3][3]);
        teachScreenUI.drawMark(buttonAllArray[3][4]);
        teachScreenUI.starGroup.findActor("left3").setVisible(true);
        teachScreenUI.starGroup.findActor("top0").setVisible(true);
        teachScreenUI.starGroup.findActor("top3").setVisible(true);
        teachScreenUI.starGroup.findActor("top4").setVisible(true);
        teachScreenUI.setListHintColor(0);
        teachScreenUI.setListHintColor(3);
        teachScreenUI.setListHintColor(4);
        teachScreenUI.setRowHintColor(3);
        setScreen();

    }
    /**
     * Only reports the skip event; no screen change happens here.
     */
    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep5Flurry("skip");
    }

    /**
     * Clears the mark count, installs SixTeach2 as the current step, then advances the stage once
     * using the current frame time.
     */
    public void setScreen() {
        teachScreenUI.markNum = 0;
        setTeachScreen(new SixTeach2(tiroTeachingScreen));
        stage.act();
    }

}
