/*
 * Runs the tutorial step that asks the player to fill four cells of row 2, then hands off to
 * ForeTeach3. The constructor lays out a mask with a one-row hole over the middle band of the
 * puzzle, a highlight that fades out, boxes and pointers that fade in, and four bouncing arrows in
 * two pairs, and stacks them on the stage. isButtonActorLock decides which taps go through. It
 * records each filled cell in arrays, hides a pair's hints once both of that pair's cells are
 * filled, and starts the row-finish animation when all four are done. That animation's callback
 * and setToNextScreen both end in setScreen.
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

public class ThreeTeach3 extends TeachBase {
    /**
     * While true, isButtonActorLock rejects every tap. It is set once all four cells are filled,
     * so nothing is accepted during the row-finish animation, and it is set false when the
     * highlight fade ends.
     */
    public boolean isLack =false;
    private final float delayTime =0.4f;//显示和隐藏的时间
    private GetBezier getBezier1=new GetBezier(1f,0f,1f,1f);
    private GetBezier getBezier2=new GetBezier(0f,1f,1f,1f);
    /**
     * One flag per target cell: slots 0 and 1 hold columns 0 and 1, and slots 2 and 3 hold columns
     * 3 and 4. Column 2 has no slot and is always rejected.
     */
    private int [] arrays=new int[4];
    private float crowHeight;
    private Group zhishilv;
    private Group zhishilan;
    private Actor jiantoulvxiao;
    private Actor jiantoulvda;
    private Actor jiantoulanxiao;
    private Actor jiantoulanda;
    private Actor delayActor;
    Actor kuangxiaolv;
    Actor kuangxiaolan;

    public ThreeTeach3(TiroTeachingScreen tiroTeachingScreen) {
        super(tiroTeachingScreen);
        Group group = getGameUI("ui/teach32.json");

        Actor action= group.findActor("wenzi");
        action.setPosition(action.getX(),action.getY()+Constant.viewOffsetHeight/2);
        setShowAction(action,delayTime);

        Group puzzleGroup=teachScreenUI.puzzleGroup;
        // The puzzle is split into five equal bands. For example, a puzzle 500 high gives
        // crowHeight 100 and a hole from puzzleY+200 to puzzleY+300, the middle band, which
        // matches row index 2 in isButtonActorLock.
        crowHeight=puzzleGroup.getHeight()/5;
        float width=puzzleGroup.getWidth()+112;
        float height=crowHeight;
        // The band starts 114 left of the puzzle and is 112 wider than it, so it also uncovers a
        // strip left of the grid; offsetX shifts it with the puzzle layout.
        float x=puzzleGroup.getX()-114+teachScreenUI.offsetX;
        float y=puzzleGroup.getY()+crowHeight*2;
        ZheZhaoHoleActor zhezhao= new ZheZhaoHoleActor(tiroTeachingScreen.zhezhaoRegion,x,y,width,height);
        zhezhao.setTouchable(Touchable.disabled);
        //高亮部分
        BaseActor highLight=new BaseActor(tiroTeachingScreen.zhezhaoRegion);
        highLight.setTouchable(Touchable.disabled);
        highLight.setSize(width,height);
        highLight.setPosition(x, y);
        highLight.clearActions();
        // The highlight starts fully opaque over the hole, holds for delayTime, then fades out
        // over 0.5 s. The same 0.4 s delay and 0.5 s length are passed to the setShowDelayAction
        // calls below.
        highLight.addAction(Actions.sequence(Actions.alpha(1), Actions.delay(delayTime),
                Actions.alpha(0, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                isLack=false;
            }
        })
        ));

        Actor actor= group.findActor("kuangdalv");
        // Only the two large boxes are moved to the hole's y; the small boxes keep their layout
        // positions.
        actor.setPosition(actor.getX()+teachScreenUI.offsetX,y);
        actor.setTouchable(Touchable.disabled);
        setShowDelayAction(actor,delayTime,0.5f);

        actor= group.findActor("kuangdalan");
        actor.setPosition(actor.getX()+teachScreenUI.offsetX,y);
        actor.setTouchable(Touchable.disabled);
        setShowDelayAction(actor,delayTime,0.5f);

        kuangxiaolv= group.findActor("kuangxiaolv");
        kuangxiaolv.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiaolv,delayTime,0.5f);

        kuangxiaolan= group.findActor("kuangxiaolan");
        kuangxiaolan.setTouchable(Touchable.disabled);
        setShowDelayAction(kuangxiaolan,delayTime,0.5f);

        zhishilv=(Group) group.findActor("zhishilv");
        zhishilv.setTouchable(Touchable.disabled);
        setShowDelayAction(zhishilv,delayTime,0.5f);

        zhishilan=(Group) group.findActor("zhishilan");
        zhishilan.setTouchable(Touchable.disabled);
        setShowDelayAction(zhishilan,delayTime,0.5f);

        jiantoulvxiao=group.findActor("jiantoulv1");
        jiantoulvxiao.clearActions();
        // The arrow is raised 15 first, so the loop of -15 then +15 swings between this raised
        // spot and the layout position. Each cycle nets zero movement, so the loop never drifts.
        jiantoulvxiao.moveBy(0,15);
        jiantoulvxiao.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.forever(jiantouAction())
        ));

        jiantoulvda=group.findActor("jiantoulv2");
        jiantoulvda.clearActions();
        jiantoulvda.moveBy(0,15);
        jiantoulvda.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.forever(jiantouAction())
        ));


        jiantoulanxiao=group.findActor("jiantoulan1");
        jiantoulanxiao.clearActions();
        jiantoulanxiao.moveBy(0,15);
        jiantoulanxiao.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.forever(jiantouAction())
        ));

        jiantoulanda=group.findActor("jiantoulan2");
        jiantoulanda.clearActions();
        jiantoulanda.moveBy(0,15);
        jiantoulanda.addAction(Actions.sequence(
                Actions.delay(0.2f),
                Actions.forever(jiantouAction())
        ));

        // Later additions draw on top: the mask covers the grid, the highlight sits over the mask,
        // and upButtonGroup and the tutorial group stay above both.
        stageAdd(teachScreenUI.hintGroup);
        stageAdd(puzzleGroup);
        stageAdd(teachScreenUI.kuangGroup);
        stageAdd(teachScreenUI.buttonGroup);
        stageAdd(teachScreenUI.starGroup);
        stageAdd(zhezhao);
        stageAdd(highLight);
        stageAdd(teachScreenUI.upButtonGroup);
        stageAdd(group);

        teachScreenUI.setUpButtonColor(Color.WHITE);

        delayActor=new Actor();
        stageAdd(delayActor);
    }


    /**
     * Builds one 0.8 s bob, 0.4 s down and 0.4 s up, each eased by its own GetBezier curve. A new
     * sequence is built per call because each arrow needs its own action instance.
     */
    private SequenceAction jiantouAction(){
        return Actions.sequence(
                Actions.moveBy(0,-15,0.4f,getBezier1),
                Actions.moveBy(0,15,0.4f,getBezier2)
        );
    }

    //设置透明度
    private void setActorAlpha(Actor actor, float alpha) {
        if(actor==null){
            return;
        }
        // Changes the alpha of the actor's own Color and writes it back; a null actor is ignored.
        Color actorColor=actor.getColor();
        actorColor.a=alpha;
        actor.setColor(actorColor);
    }


    //解谜按钮
    @Override
    public boolean isButtonActorLock(ButtonActor buttonActor) {
        // The return value means locked: true rejects the tap and false lets it through. Taps
        // outside row 2, taps on column 2, and repeat taps on a filled cell pass every branch and
        // stay true.
        boolean isCorrect=true;//是否锁定
        if(isLack){
            return isCorrect;
        }
        //屏蔽其他函数
        if(buttonActor.i == 2) {
            //设置色块
            if((buttonActor.j == 0 && arrays[0]==0) || (buttonActor.j==1&& arrays[1]==0)) {
                arrays[buttonActor.j]=1;
                //设置提示色块
                if(arrays[0]==1&&arrays[1]==1&&(arrays[2]!=1||arrays[3]!=1)) {
                    jiantoulvxiao.clearActions();
                    jiantoulvda.clearActions();
                    zhishilv.setVisible(false);
                    kuangxiaolv.setVisible(false);
                }
                //设置星星
                if(buttonActor.j==1){
                    teachScreenUI.starGroup.findActor("top1").setVisible(true);
                    teachScreenUI.listFinishActions(1, null);
                }
                isCorrect =false;
            }else if((buttonActor.j ==3&& arrays[2]==0) || (buttonActor.j ==4 && arrays[3]==0)){
                // Columns 3 and 4 map to slots 2 and 3 by subtracting one; for example, j=4 sets
                // arrays[3].
                arrays[buttonActor.j-1]=1;
                //设置提示色块
                if(arrays[2]==1&&arrays[3]==1&&(arrays[0]!=1||arrays[1]!=1)) {
                    jiantoulanxiao.clearActions();
                    jiantoulanda.clearActions();
                    zhishilan.setVisible(false);
                    kuangxiaolan.setVisible(false);
                }
                isCorrect=false;
            }
            //设置色块
            if(!isCorrect){
                // Checked only after an accepted tap, so completion fires once; after that, isLack
                // blocks any further taps.
                if (arrays[0] == 1 && arrays[1] == 1 && arrays[2] == 1 && arrays[3] ==
                        1) {
                    teachScreenUI.starGroup.findActor("left2").setVisible(true);
                    MyHelper.getMyHelper().tutorialstep3Flurry("fill_line");
                    // setScreen runs in the callback, after the row-finish actions, and moves to
                    // ForeTeach3.
                    teachScreenUI.rowFinishActions(2, new Runnable() {
                        @Override
                        public void run() {
                            setScreen();
                        }
                    });
                    zhishilv.setVisible(false);
                    zhishilan.setVisible(false);
                    isLack =true;
                }
            }
        }

        return isCorrect;
    }

    @Override
    public void puzzleGroupTouchUP() {
    }

    @Override
    public void setToNextScreen(final ButtonActor[][] buttonActors) {
        MyHelper.getMyHelper().tutorialstep3Flurry("next");
        // Marks the same four cells a player would fill, skipping column 2, then shows the row's
        // star before switching.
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
        // Shared by the played path (row-finish callback) and the skip-ahead path; markNum is
        // zeroed before ForeTeach3 is constructed.
        teachScreenUI.markNum=0;
        setTeachScreen(new ForeTeach3(tiroTeachingScreen));
        stage.act();
    }
}
