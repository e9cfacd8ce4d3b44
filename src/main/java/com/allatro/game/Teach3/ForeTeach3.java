/*
 * Runs the tutorial step that leads into FiveTeach3, with a dark overlay whose hole exposes one
 * board row. Bobbing arrows, hints and frames in green, yellow and blue point at columns 0, 2 and
 * 4 of row 1, and only presses there are let through. Each accepted press stops that colour's
 * arrows, hides its hint and small frame, and sets a flag in arrays. When all three flags are set,
 * the row star shows, the row animation plays and its callback opens FiveTeach3.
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
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public class ForeTeach3 extends TeachBase {
    /**
     * While true, every press is blocked. It starts false, so row 1 presses are accepted even
     * while the black cover is still fading, and it turns true once the row is complete.
     */
    public boolean isLack = false;
    private final float delayTime = 0.4f;
    private GetBezier getBezier1 = new GetBezier(1.0f,0.0f,1.0f,1.0f);
    private GetBezier getBezier2 = new GetBezier(0.0f,1.0f,1.0f,1.0f);
    /**
     * Flags for row 1: index 0 is column 0 (green), 1 is column 2 (yellow) and 2 is column 4
     * (blue); each is set to 1 on a press and never cleared.
     */
    private int [] arrays = new int [3];

    private float cellSize;
    Actor kuangxiaolv;
    Actor kuangxiaolan;
    Actor kuangxiaohuang;
    private  Actor zhishilv;
    private Actor zhishihuang;
    private Actor zhishilan;
    private  Actor jiantoulvxiao;
    private  Actor jiantoulvda;
    private  Actor jiantouhuangxiao;
    private  Actor jiantouhuangda;
    private  Actor jiantoulanxiao;
    private  Actor jiantoulanda;

    public ForeTeach3(TiroTeachingScreen game) {
        super(game);
        Group gameUI = getGameUI("ui/teach42.json");
        Actor wenzi = gameUI.findActor("wenzi");
        wenzi.setPosition(wenzi.getX(), wenzi.getY() + Constant.viewOffsetHeight / 2);//往高的地方放一点
        setShowAction(wenzi, delayTime);

        Group puzzleGroup = teachScreenUI.puzzleGroup;
        // One fifth of the board width, used here both as the cell width and as the row height.
        cellSize = puzzleGroup.getWidth() / 5;

        float holeWidth = puzzleGroup.getWidth() + 80 + 32;
        float holeHeight = cellSize;
        // The hole reaches past both sides of the board: it starts 114 left of it, plus the
        // horizontal offset, and is 112 wider.
        float holeX = puzzleGroup.getX() - 114 + teachScreenUI.offsetX;
        // The hole sits three cells above the board's bottom edge; a board at y 200 and width 500
        // gives cellSize 100 and holeY 500.
        float holeY = puzzleGroup.getY() + cellSize * 3;
        ZheZhaoHoleActor zhezhaoHoleActor = new ZheZhaoHoleActor(game.zhezhaoRegion, holeX, holeY, holeWidth, holeHeight);
         // Ignored by touch, so presses pass through the overlay to the buttons below.
         zhezhaoHoleActor.setTouchable(Touchable.disabled);


        Actor kuangdalv = gameUI.findActor("kuangdalv");
        // The large frames keep their layout x plus the board offset but take the hole's y, so
        // they line up with the highlighted row.
        kuangdalv.setPosition(kuangdalv.getX()+teachScreenUI.offsetX,holeY);
        kuangdalv.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangdalv,delayTime,0.5f);

        Actor kuangdalan = gameUI.findActor("kuangdalan");
        kuangdalan.setPosition(kuangdalan.getX()+teachScreenUI.offsetX,holeY);
        kuangdalan.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangdalan,delayTime,0.5f);

        kuangxiaolv = gameUI.findActor("kuangxiaolv");
        kuangxiaolv.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiaolv,delayTime,0.5f);
        kuangxiaolan = gameUI.findActor("kuangxiaolan");
        kuangxiaolan.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiaolan,delayTime,0.5f);
        Actor kuangdahuang = gameUI.findActor("kuangdahuang");
        kuangdahuang.setPosition(kuangdahuang.getX()+teachScreenUI.offsetX,holeY);
        kuangdahuang.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangdahuang,delayTime,0.5f);
        kuangxiaohuang = gameUI.findActor("kuangxiaohuang");
        kuangxiaohuang.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiaohuang,delayTime,0.5f);

        BaseActor blackActor = new BaseActor(game.zhezhaoRegion);
        blackActor.setTouchable(Touchable.disabled);
        blackActor.setSize(holeWidth,holeHeight);
        blackActor.setPosition(holeX,holeY);
        blackActor.clearActions();
        // Opaque cover over the hole that waits delayTime, fades over 0.5 s, then sets isLack to
        // false.
        blackActor.addAction(Actions.sequence(Actions.alpha(1.0f),Actions.delay(delayTime),Actions.alpha(0.0f,0.5f),Actions.run(new Runnable() {
            @Override
            public void run() {
                isLack = false;
            }
        })));

        zhishilv = gameUI.findActor("zhishilv");
        zhishilv.setTouchable(Touchable.disabled);
        setShowDelayAction(zhishilv,delayTime,0.5f);
        zhishihuang = gameUI.findActor("zhishihuang");
        zhishihuang.setTouchable(Touchable.disabled);
       setShowDelayAction(zhishihuang,delayTime,0.5f);
        zhishilan = gameUI.findActor("zhishilan");
        zhishilan.setTouchable(Touchable.disabled);
        setShowDelayAction(zhishilan,delayTime,0.5f);
        jiantoulvxiao = gameUI.findActor("jiantoulv1");
        jiantoulvxiao.clearActions();
        // Raised by 15 first, so the looped bob swings between this spot and the layout position;
        // clearing actions stops it mid-swing.
        jiantoulvxiao.moveBy(0,15);
        jiantoulvxiao.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantoulvda = gameUI.findActor("jiantoulv2");
        jiantoulvda.clearActions();
        jiantoulvda.moveBy(0,15);
        jiantoulvda.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantouhuangxiao = gameUI.findActor("jiantouhuang1");
        jiantouhuangxiao.clearActions();
        jiantouhuangxiao.moveBy(0,15);
        jiantouhuangxiao.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantouhuangda = gameUI.findActor("jiantouhuang2");
        jiantouhuangda.clearActions();
        jiantouhuangda.moveBy(0,15);
        jiantouhuangda.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantoulanxiao = gameUI.findActor("jiantoulan1");
        jiantoulanxiao.clearActions();
        jiantoulanxiao.moveBy(0,15);
        jiantoulanxiao.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));
        jiantoulanda = gameUI.findActor("jiantoulan2");
        jiantoulanda.clearActions();
        jiantoulanda.moveBy(0,15);
        jiantoulanda.addAction(Actions.sequence(Actions.delay(0.2f),Actions.forever(jiantouAction())));

        // Drawing order: here puzzleGroup goes below kuangGroup and buttonGroup, and the overlay
        // and cover sit above all board layers but below the top buttons and the step's layout.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zhezhaoHoleActor);
        stageAdd(blackActor);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(gameUI);
        teachScreenUI.setUpButtonColor(Color.WHITE);
    }

    @Override
    public void puzzleGroupTouchUP() {

    }

    /**
     * One 0.7 s cycle, down 15 then up 15, so repeating it forever never drifts.
     */
    private SequenceAction jiantouAction() {
        return Actions.sequence(Actions.moveBy(0,-15,0.3f,getBezier1),Actions.moveBy(0,15,0.4f,getBezier2));
    }

    /**
     * Returns false to let a press through. In row 1, columns 0, 2 and 4 pass on every press, not
     * only the first, and each press again stops that colour's arrows and hides its hint. Columns
     * 1 and 3, and every other row, are blocked.
     */
    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {

        if (!isLack&&buttonActor.i == 1) {
            boolean lock = true;
            if (buttonActor.j == 0) {
                jiantoulvxiao.clearActions();
                jiantoulvda.clearActions();
                zhishilv.setVisible(false);
                kuangxiaolv.setVisible(false);
                arrays[0] = 1;
                lock = false;
            }
            else  if(buttonActor.j ==2){
                jiantouhuangxiao.clearActions();
                jiantouhuangda.clearActions();
                zhishihuang.setVisible(false);
                kuangxiaohuang.setVisible(false);
                arrays[1] = 1;
                lock = false;
            }else if(buttonActor.j ==4){
                jiantoulanxiao.clearActions();
                jiantoulanda.clearActions();
                zhishilan.setVisible(false);
                kuangxiaolan.setVisible(false);
                arrays[2] = 1;
                lock = false;
            }

            // Checked on every row 1 press while input is open, including blocked ones; setting
            // isLack afterwards stops further presses while the row animation plays.
            if(arrays[0] ==1&&arrays[1] ==1&&arrays[2] ==1){
                teachScreenUI.starGroup.findActor("left1").setVisible(true);
                MyHelper.getMyHelper().tutorialstep4Flurry("fill_line");
                // The callback opens the next step only after the row 1 animation ends.
                teachScreenUI.rowFinishActions(1, new Runnable() {
                    @Override
                    public void run() {
                        setScreen();
                    }
                });
                isLack = true;
            }

            return lock;
        }
        return true;
    }


    /**
     * Reaches the end state without play: marks columns 0, 2 and 4 of row 1, colours the row hint,
     * shows the row star and switches at once without the row animation.
     */
    @Override
    public void setToNextScreen(ButtonActor[][] buttonAllArray  ) {
        MyHelper.getMyHelper().tutorialstep4Flurry("next");
        teachScreenUI.drawMark(buttonAllArray[1][0]);
        teachScreenUI.drawMark(buttonAllArray[1][2]);
        teachScreenUI.drawMark(buttonAllArray[1][4]);
        teachScreenUI.setRowHintColor(1);
        teachScreenUI.starGroup.findActor("left1").setVisible(true);
        setScreen();
        }
   /**
    * Only reports the skip event; no screen change happens here.
    */
   @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep4Flurry("skip");
    }

    /**
     * Clears the mark count, installs FiveTeach3 as the current step and advances the stage once.
     */
    public void setScreen() {
        teachScreenUI.markNum = 0;
        setTeachScreen(new FiveTeach3(tiroTeachingScreen));
        stage.act();
    }
}
