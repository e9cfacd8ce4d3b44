/*
 * Runs a tutorial step in which the player must tap four cells, those with buttonActor.i equal to
 * 2 and j equal to 0, 1, 3 or 4, while a dark mask leaves one horizontal band of the puzzle
 * uncovered. The constructor builds the whole scene at once: the mask, frames and brackets, copies
 * of two hint labels that fly to the brackets, and a looping two-stroke hand gesture, all timed by
 * scene2d actions around delayTime. isButtonActorLock is the per-button gate: it records progress
 * in arrays and refuses input until the hand action clears isLack. Completing the four taps, or
 * pressing next, moves on to ForeTeach2 through setScreen.
 */
package com.allatro.game.Teach2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.ZheZhaoHoleActor;
import com.allatro.game.MainGame;
import com.allatro.game.MyStruct.BlockCount;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Teach.TeachBase;
import com.allatro.game.Teach.TiroTeachingScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

//点亮第三行
public class ThreeTeach2 extends TeachBase {
    /**
     * Starts true, so isButtonActorLock refuses every button until the hand action's run step
     * clears it after 1.8 s. It is set back to true once the row is complete, so no taps are
     * accepted while rowFinishActions plays.
     */
    private boolean isLack = true;//普通点亮
    /**
     * Becomes true on the first accepted tap; only then is the hand gesture stopped and hidden, so
     * later taps skip that work.
     */
    private boolean isTouch = false; //是否进入
    /**
     * Base unit of the intro timing: the dark overlay holds for this long, then fades over the
     * same span, and the frames and small boxes appear after it.
     */
    private final float delayTime = 0.4f; //显示时间
    private GetBezier getBezier1;
    private GetBezier getBezier2;

    /**
     * Progress flags for the four cells that can be accepted. Slots 0 and 1 belong to j 0 and 1,
     * and slots 2 and 3 to j 3 and 4 (stored at j - 1). A slot only ever goes from 0 to 1.
     */
    private int[] arrays;
    private float crowHeight;
    private Actor kuangxiaolv, kuangxiaolan;
    BaseActor kuohaolvActor, kuohaolanActor;
    private Label labellv, newLabellv, labellan, newLabellan; //左右提示
    private MySpineActor handActor;
    /**
     * Hand path endpoints in stage coordinates: handAction1 sweeps from startX1 to endX1 and
     * handAction2 from startX2 to endX2, both along the same y.
     */
    private float startX1, endX1, startX2, endX2;
    private float y;
    private Actor delayActor;


    public ThreeTeach2(final TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);
        getBezier1 = MyAssetManager.getMyAssetManager().getBezier(48, 0, 100, 88);
        getBezier2 = MyAssetManager.getMyAssetManager().getBezier(0, 0, 48, 100);

        arrays = new int[4];

        // The text actor is detached from the layout group so it can be shifted by half of
        // viewOffsetHeight and added to the stage on its own, above the mask.
        Group uiGromp = getGameUI("ui/teach32.json"); //左边提示
        Actor mTxet = uiGromp.findActor("wenzi");
        uiGromp.removeActor(mTxet);
        //这一行，将Skip  Next 提示的 文字在中心位置 单独添加
        mTxet.setPosition(mTxet.getX(), mTxet.getY() + Constant.viewOffsetHeight / 2.0f);
        setShowAction(mTxet,delayTime);

        //拼图组
        Group puzzleGroup = teachScreenUI.puzzleGroup; //拼图区域
        // The puzzle area is split into five equal bands. The hole is one band high and starts two
        // bands above the bottom; for example, a 500-high puzzle gives 100-high bands, with the
        // hole's bottom 200 above puzzleGroup's y.
        crowHeight = puzzleGroup.getHeight() / 5; //每个方块的高度 slot 区域高度，5的个数
        // Widened by 119 and shifted left by 121 (plus offsetX), so the hole also uncovers the
        // strip left of the puzzle.
        float holeWidth = puzzleGroup.getWidth() + 119;
        float holeHeight = crowHeight;
        float holeX = puzzleGroup.getX() - 121 + teachScreenUI.offsetX;
        float holeY = puzzleGroup.getY() + crowHeight*2;
        // The holed mask stays for the whole step, while the plain overlay laid over the band
        // starts opaque and fades out to reveal it.
        ZheZhaoHoleActor zheZhaoHoleActor = new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion, holeX, holeY, holeWidth, holeHeight);
        zheZhaoHoleActor.setTouchable(Touchable.disabled);
        BaseActor zheZhaoActor = new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        zheZhaoActor.setTouchable(Touchable.disabled);
        zheZhaoActor.setSize(holeWidth,holeHeight);
        zheZhaoActor.setPosition(holeX, holeY);
        zheZhaoActor.clearActions();
        // Fully opaque for delayTime (0.4 s), then fades to transparent over another 0.4 s.
        zheZhaoActor.addAction(Actions.sequence(Actions.alpha(1),Actions.delay(delayTime),Actions.alpha(0,delayTime)));

        //第一处
        Actor kuangdalv = uiGromp.findActor("kuangdalv");
        // Both large frames are pinned one pixel below the hole's bottom so they line up with the
        // lit band.
        kuangdalv.setPosition(kuangdalv.getX() + teachScreenUI.offsetX, holeY- 1);
        setShowDelayAction(kuangdalv,delayTime,delayTime);

        Actor kuangdalan = uiGromp.findActor("kuangdalan");
        kuangdalan.setPosition(kuangdalan.getX()+ teachScreenUI.offsetX, holeY - 1);
        setShowDelayAction(kuangdalan,delayTime,delayTime);


        //显示 日本 小框框
        kuangxiaolv = uiGromp.findActor("kuangxiaolv");
        setShowDelayAction(kuangxiaolv,delayTime,delayTime);
        kuangxiaolan = uiGromp.findActor("kuangxiaolan");
        setShowDelayAction(kuangxiaolan,delayTime,delayTime);

        //显示日本 左边括号 有出现
        TextureRegion region = MyAssetManager.getMyAssetManager().getTextureRegion("2", "game/game.atlas");
        kuohaolvActor = new BaseActor(region);
        kuohaolvActor.setSize(region.getRegionWidth(), region.getRegionHeight());
        // Uses the same RGB as newLabellv but alpha 0, so the bracket stays invisible until it
        // fades in at 1.3 s.
        kuohaolvActor.setColor(0.18431373f, 0.8f, 0.44313726f, 0f);
        // Centred horizontally over the green large frame, 5 pixels above its top edge.
        kuohaolvActor.setPosition(kuangdalv.getX() + kuangdalv.getWidth() / 2 - kuohaolvActor.getWidth() / 2, kuangdalv.getY() + kuangdalv.getHeight() + 5);
        kuohaolvActor.clearActions();
        kuohaolvActor.addAction(Actions.sequence(Actions.delay(1.3f),Actions.alpha(1, 0.1f)));

        // Same texture region with a blue tint, centred above the blue frame and using the same
        // 1.3 s fade-in.
        kuohaolanActor = new BaseActor(region);
        kuohaolanActor.setSize(region.getRegionWidth(), region.getRegionHeight());
        kuohaolanActor.setColor(0.36862746f, 0.6509804f, 0.9607843f, 0f);
        kuohaolanActor.setPosition(kuangdalan.getX() + kuangdalan.getWidth() / 2 - kuohaolanActor.getWidth() / 2, kuangdalan.getY() + kuangdalan.getHeight() + 5);
        kuohaolanActor.clearActions();
        kuohaolanActor.addAction(Actions.sequence(Actions.delay(1.3f),Actions.alpha(1, 0.1f)));

        //显示日本 提示
        BlockCount.HintLabel hintLabel = ((BlockCount.HintLabel)teachScreenUI.hintRowActors[2].getLabels().get(0));
        labellv = hintLabel.label; //原本的label
        newLabellv = teachScreenUI.getScaleLabel("2", 0.18431373f, 0.8f, 0.44313726f); //新的label
        newLabellv.setPosition(labellv.getX(Align.center) + puzzleGroup.getX(), labellv.getY(Align.center) + puzzleGroup.getY(), Align.center);
        // Target x is the bracket's centre minus the label's preferred width; target y is 5 pixels
        // above the bracket's top.
        teachScreenUI.setLabelMoveScaleAnimation(newLabellv, delayTime, kuohaolvActor.getX() + kuohaolvActor.getWidth() / 2 - newLabellv.getPrefWidth(), kuohaolvActor.getY() + kuohaolvActor.getHeight() + 5, 1, 1);

        BlockCount.HintLabel hintLabel1 = ((BlockCount.HintLabel)teachScreenUI.hintRowActors[2].getLabels().get(1));
        labellan = hintLabel1.label; //原本的label
        newLabellan = teachScreenUI.getScaleLabel("2", 0.36862746f, 0.6509804f, 0.9607843f); //新的label
        newLabellan.setPosition(labellan.getX(Align.center) + puzzleGroup.getX(), labellan.getY(Align.center) + puzzleGroup.getY(), Align.center);
        teachScreenUI.setLabelMoveScaleAnimation(newLabellan, delayTime, kuohaolanActor.getX() + kuohaolanActor.getWidth() / 2 - newLabellan.getPrefWidth(), kuohaolanActor.getY() + kuohaolanActor.getHeight() + 5, 1, 1);

        handActor = AnimationManager._instance.getActor("hand");
        handActor.setAnimation("1");
        // Worked out, the strokes run from 188.16 to 311 and from 530 to 641, both at y 558.
        startX1 = 188.16f;
        endX1 = 630 - 319;
        startX2 = 771 - 241;
        endX2 = 763 - 122;
        y = 593 - 35;
        // The hand starts invisible; each handAction fades it in.
        setActorAlpha(handActor, 0);
        handActor.clearActions();
        // After 1.8 s the tap lock is released, then both strokes repeat forever. One pass of both
        // takes 2.8 s, since each stroke is 0.2 + 0.45 + 0.25 + 0.5 s.
        handActor.addAction(Actions.sequence(Actions.delay(1.8f),Actions.run(new Runnable() {
            @Override
            public void run() {
                isLack = false;
            }
        }),Actions.forever(Actions.sequence(handAction1(), handAction2()))));

        // Board groups are added before the mask actors, and the text, buttons, brackets, labels
        // and hand after them, so only the latter sit over the darkened board.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(uiGromp);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(zheZhaoHoleActor); //遮住框
        stageAdd(zheZhaoActor);  //黑色遮罩
        stageAdd(mTxet);
        stageAdd(teachScreenUI.upButtonGroup); //显示 next，skip的图标


        stageAdd(kuohaolvActor);
        stageAdd(kuohaolanActor);
        stageAdd(newLabellv);
        stageAdd(newLabellan);
        stageAdd(handActor);

        teachScreenUI.setUpButtonColor(Color.WHITE);

        stageAdd(delayActor = new Actor());

        // Reverses setSkipButton: when isDask is true, the status label colour is set with false
        // and the flag is cleared, keeping the flag and the colour in step.
        if (Constant.isDask) {
            MainGame.doodleHelper.setStatusLabelColor(false);
            Constant.isDask = false;
        }
    }
    private SequenceAction jiantouAction(){
        return Actions.sequence(Actions.moveBy(0,-15,0.4F,getBezier1),Actions.moveBy(0,15,0.4F,getBezier2));
    }
    private SequenceAction handAction1() {
        return handAction(startX1, y, endX1, y);
    }

    private SequenceAction handAction2() {
        return handAction(startX2, y, endX2, y);
    }
    /**
     * Snaps to the start, fades in over 0.2 s, moves to the end with teachScreenUI.handMove
     * interpolation in 0.45 s, fades out in 0.25 s, then pauses 0.5 s.
     */
    private SequenceAction handAction(float startX,float startY,float endX,float enY) {
        return Actions.sequence(Actions.moveTo(startX, startY), Actions.alpha(1, 0.2f), Actions.moveTo(endX, enY, 0.45f, teachScreenUI.handMove), Actions.alpha(0, 0.25f), Actions.delay(0.5f));
    }
    /**
     * Changes only alpha and keeps the actor's RGB; a null actor is ignored.
     */
    private void setActorAlpha(Actor actor, float alpha) {
        if (null == actor){
            return;
        }
        Color color = actor.getColor();
        color.a = alpha;
        actor.setColor(color);
    }
    @Override
    public void puzzleGroupTouchUP() {

    }

    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        if (isLack){
            return true;
        }
        // Only buttons with i equal to 2 can be accepted; any other i falls through to the final
        // return true.
        if (buttonActor.i == 2) {
            boolean lock = true;
            // Each branch runs only for an unmarked slot, so a second tap on the same cell matches
            // no branch. lock stays true and the tap is refused.
            if (buttonActor.j == 0 && arrays[0] == 0 || buttonActor.j == 1 && arrays[1] == 0) {
                if (!isTouch){
                    isTouch = true;
                    handActor.clearActions();
                    handActor.setVisible(false);
                }
                arrays[buttonActor.j] = 1;
                lock = false;
                // Hides the green hints once that pair is done, unless the blue pair is already
                // done; in that case all four slots are set and the completion block hides
                // everything. Example: taps j 3, 4, 0, 1 hide the blue hints after the second tap,
                // and the green ones only in the completion block.
                if (arrays[0] == 1 && arrays[1] == 1 && !(arrays[2] == 1 && arrays[3] == 1)) {//这里执行一次
                    kuohaolvActor.setVisible(false);
                    newLabellv.setVisible(false);
                    kuangxiaolv.setVisible(false);
                }
                // The first tap on j 1 also shows top1 and runs listFinishActions(1, null),
                // whether or not j 0 was tapped yet.
                if (buttonActor.j == 1) {
                    teachScreenUI.starGroup.findActor("top1").setVisible(true); //左上角 top1 的
                    teachScreenUI.listFinishActions(1, null);
                }
            } else if (buttonActor.j == 3 && arrays[2] == 0 || buttonActor.j == 4 && arrays[3] == 0) {
                if (!isTouch){
                    isTouch = true;
                    handActor.clearActions();
                    handActor.setVisible(false);
                }
                arrays[buttonActor.j - 1] = 1;
                lock = false;
                if (arrays[2] == 1 && arrays[3] == 1 && !(arrays[0] == 1 && arrays[1] == 1)) {
                    kuohaolanActor.setVisible(false);
                    newLabellan.setVisible(false);
                    kuangxiaolan.setVisible(false);
                }
            } else if ( buttonActor.j == 2) {
                teachScreenUI.isTouchLock = true;
            }
            if (!lock) {
                // Once all four slots are set: show left2, report the step, let rowFinishActions
                // call setScreen when done, and set isLack so taps are refused in the meantime.
                if (arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] == 1) {
                    teachScreenUI.starGroup.findActor("left2").setVisible(true);
                    MyHelper.getMyHelper().tutorialstep3Flurry("fill_line");
                    teachScreenUI.rowFinishActions(2,new Runnable() {
                        @Override
                        public void run() {
                            setScreen();
                        }
                    });

                    kuohaolvActor.setVisible(false);
                    newLabellv.setVisible(false);
                    kuohaolanActor.setVisible(false);
                    newLabellan.setVisible(false);
                    kuangxiaolan.setVisible(false);
                    kuangxiaolv.setVisible(false);
                    isLack = true;
                }
                return false;
            }
        }
        return true;
    }


    @Override
    public void setToNextScreen(ButtonActor[][] buttonActors) {
        // Applies the outcome of the taps directly: marks the same four cells isButtonActorLock
        // accepts (j 0, 1, 3, 4, never 2), recolours the hints and shows both star actors before
        // moving on.
        MyHelper.getMyHelper().tutorialstep3Flurry("next");
        teachScreenUI.drawMark(buttonActors[2][0]);
        teachScreenUI.drawMark(buttonActors[2][1]);
        teachScreenUI.drawMark(buttonActors[2][3]);
        teachScreenUI.drawMark(buttonActors[2][4]);
        teachScreenUI.setRowHintColor(2);
        teachScreenUI.starGroup.findActor("left2").setVisible(true);
        teachScreenUI.starGroup.findActor("top1").setVisible(true); //左上角 top1 的
        teachScreenUI.hintRowActors[2].setNewBackGroundColor();
        teachScreenUI.hintListActors[1].setNewBackGroundColor();
        setScreen();
    }

    @Override
    public void setSkipButton() {
        MyHelper.getMyHelper().tutorialstep3Flurry("skip");
        // Sets isDask and the status label colour to true; the constructors of these steps reverse
        // both.
        if (!Constant.isDask){
            MainGame.doodleHelper.setStatusLabelColor(true);
            Constant.isDask = true;
        }
    }

    /**
     * Resets markNum before building ForeTeach2, then runs one stage.act() pass.
     */
    public void setScreen() {
        teachScreenUI.markNum = 0;
        setTeachScreen(new ForeTeach2(tiroTeachingScreen));
        stage.act();
    }
}
