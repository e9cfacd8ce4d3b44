/*
 * Builds the standard cursor-mode game screen. It loads the layout from ui/GameCurcorStand.json,
 * finds the direction, mark, cross, hint, multi-select and control-switch actors by name, and
 * wires each to a CursorStandardLogic that does the cell work. Grid touches forwarded by the base
 * class reach the same logic object. The logic is handed this screen so it can call back into the
 * labels and animations. The constructor fixes the setup order: the logic and every button exist
 * before addSaveDate restores a saved game, and the current row and list are marked last.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Logic.CursorStandardLogic;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.MyTouchClick.MyLongPressClick;
import com.allatro.game.MyTouchClick.MyTouchClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;

public class CursorStandandGame extends CursorGame {
    /**
     * getBezier1 eases the overshoot step and getBezier2 eases the settle step of the show
     * animation.
     */
    private GetBezier getBezier1,getBezier2;
    private Group uiGroup;
    private CursorStandardLogic gameLogic;
    private Actor multActor1,upActor,downActor,leftActor,rightActor,duoxuanActor,hintActor,markActor,crossActor,switchBlue,switchWhite;
    private Label titleLabel,errorLabel,hintLabel;
    private Actor mistakeGroup,switchGroup;
    private Group hintGroup;
    private Actor adActor;
    public CursorStandandGame(GameScreen gameScreen, boolean isDownFincher) {
        // While super runs, gameLogic is still null. The grid listener it installs only calls
        // gameLogic on later touch events, so this is not reached during construction.
        super(gameScreen, isDownFincher);
        getBezier1 = MyAssetManager.getMyAssetManager().getBezier(0,0,75,100);
        getBezier2 = MyAssetManager.getMyAssetManager().getBezier(25,0,100,100);
        // The logic must exist before addSaveDate, because restoring recolours hints through
        // getRowHintColor and getListHintColor, which call gameLogic.
        gameLogic = new CursorStandardLogic(this);
        uiGroup = MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/GameCurcorStand.json").createGroup();
        // Inserted just before the frame group in the root, so the UI layout draws under the frame
        // but above anything added earlier.
        stage.getRoot().addActorBefore(gameScreen.puzzlesBuild.kuangGroup,uiGroup);
        titleLabel = uiGroup.findActor("levelLabel1");
        Group group = ((Group) uiGroup.findActor("levelLabel"));
        group.moveBy(0,Constant.viewOffsetHeight);
        // When isDownFincher is set, the level title pops in: it starts at 0.308 scale, overshoots
        // to 1.064 over about 0.33 s, then settles to 1 over 0.3 s. clearActions stops any earlier
        // tween from fighting it.
        if(isDownFincher) {
            group.clearActions();
            group.setScale(0.308f);
            group.addAction(Actions.sequence(Actions.scaleTo(1.064f,1.064f,0.3333f, MyAssetManager.getMyAssetManager().getBezier(0,0,75,100)),
                    Actions.scaleTo(1,1,0.3f,MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))));
        }

        errorLabel = (Label) uiGroup.findActor("mistake");
        mistakeGroup = uiGroup.findActor("mistakeGroup");
        hintLabel = (Label) uiGroup.findActor("hintNumber");
        hintGroup = (Group)uiGroup.findActor("hintGroup");
        // Most controls are shifted down by a quarter of the view offset, while the level title
        // above moves by the full offset.
        hintGroup.moveBy(0,-Constant.viewOffsetHeight/4);
        adActor = uiGroup.findActor("ad");
        // At this point hintNumberGroup is not assigned yet. showHintLabel does not use it, but
        // setHintNum(true) would, so that call has to come after it is found.
        showHintLabel();
        hintNumberGroup = uiGroup.findActor("hintNumberGroup");
        generateMultSelectButton();
        generateHintButton();
        generateMarkButton();
        generateCrossButton();
        generateUpButton();
        generateDownButton();
        generateLeftButton();
        generateRightButton();
        generateSwitchButton();

        setErrorNum(gameScreen.puzzlesBuild.getShowError()+"");
        // Passing false sets the hint text without animation on first display. The restore path
        // later calls setLabel, which animates the hint.
        setHintNum(false);
        setTitle(gameScreen.puzzlesBuild.grade.getGradeName());
        // Restoring runs only after the labels, the buttons and gameLogic are all in place,
        // because setLabel and the hint recolouring depend on them.
        addSaveDate();
        gameLogic.markCurrentRowAndList();


        leftSpineActor = AnimationManager._instance.getActor("diamond","game/game.atlas");
        leftSpineActor.setPosition(48,1035);
        leftSpineActor.setAnimation("animation");
        uiGroup.addActor(leftSpineActor);

        // A screen that starts, or is restored, with a shown error count of zero or below opens
        // the game-over dialog straight away.
        if(gameScreen.puzzlesBuild.getShowError()<=0)
            gameScreen.getManageScreen().openStandicGameOverDialog();
    }

    private void showHintLabel(){
        // With no hints left, the number is hidden and the ad actor takes its place. For example,
        // getShowHint() = 0 shows the ad, and 2 shows "2".
        if(gameScreen.puzzlesBuild.getShowHint()<=0){
            hintLabel.setVisible(false);
            adActor.setVisible(true);
        }else{
            hintLabel.setVisible(true);
            adActor.setVisible(false);
        }
    }


    private Actor hintNumberGroup;
    private void generateMultSelectButton(){

        multActor1 = uiGroup.findActor("duoxuan1");
        multActor1.moveBy(0,-Constant.viewOffsetHeight/4);
        // duoxuan1 is the indicator of the active state. It is hidden and untouchable so it never
        // takes taps meant for duoxuan2 underneath.
        multActor1.setVisible(false);
        multActor1.setTouchable(Touchable.disabled);

        duoxuanActor = gameScreen.getActor(uiGroup,"duoxuan2");
        duoxuanActor.moveBy(0,-Constant.viewOffsetHeight/4);
        duoxuanActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                multSelectClick();
            }
        });
    }
    public void multSelectClick(){
        // The flag is flipped first, so both the indicator and gameLogic.multSelectClick see the
        // new state.
        isMultSelect =! isMultSelect;
        multActor1.setVisible(isMultSelect);
        gameLogic.multSelectClick();
    }

    private MySpineActor leftSpineActor;
    private void generateSwitchButton(){
        switchGroup = gameScreen.getActor(uiGroup,"qiehuanGroup");
        switchGroup.moveBy(0,-Constant.viewOffsetHeight/4);

        switchWhite = uiGroup.findActor("qiehuan2");
        switchWhite.setVisible(!Constant.isCursorControl);
        switchBlue = uiGroup.findActor("qiehuan1");
        switchBlue.setVisible(Constant.isCursorControl);

        switchGroup.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gamePadClick();
                // Visibility is refreshed from Constant.isCursorControl after gamePadClick, so the
                // blue and white icons reflect whatever mode that call left.
                switchBlue.setVisible(Constant.isCursorControl);
                switchWhite.setVisible(!Constant.isCursorControl);
            }
        });
    }

    @Override
    public void gamePadHide() {
        // Hiding the game pad delegates to gameLogic.cancel.
        gameLogic.cancel();
    }

    private void generateHintButton(){
        Actor _actor = gameScreen.getActor(uiGroup,"hintButton1");
        // hintButton1 is handed to the listener as its pressed-state actor. It starts hidden and
        // untouchable so only hintButton2 receives taps.
        _actor.setTouchable(Touchable.disabled);
        _actor.setVisible(false);
        hintActor = gameScreen.getActor(uiGroup,"hintButton2");
        hintActor.addListener(new MyTouchClickListener(_actor) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameLogic.hintClick();
                // Runs after hintClick so the ad/number swap reflects the hint count after it was
                // used.
                showHintLabel();
            }

            @Override
            protected void playSound() {

            }
        });
    }

    @Override
    public void setHintNum(boolean isAct){
        // isAct chooses between an animated label update on hintNumberGroup and a plain text set.
        // Both paths end by swapping the number and the ad.
        if(isAct){
            setLabelAnimation(hintNumberGroup,hintLabel,gameScreen.puzzlesBuild.getShowHint()+"");
        }else{
            hintLabel.setText(gameScreen.puzzlesBuild.getShowHint()+"");
        }
        showHintLabel();
    }


    @Override
    public void downButtonStartAnimation(){
        // Each control restarts from 0.054 scale, overshoots to 1.107 over about 0.33 s, and
        // settles to 1 over 0.3 s. clearActions stops an earlier run from stacking on top.
        upActor.setScale(0.054f);
        upActor.clearActions();
        upActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        leftActor.setScale(0.054f);
        leftActor.clearActions();
        leftActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        downActor.setScale(0.054f);
        downActor.clearActions();
        downActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        rightActor.setScale(0.054f);
        rightActor.clearActions();
        rightActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        duoxuanActor.setScale(0.054f);
        duoxuanActor.clearActions();
        duoxuanActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        switchGroup.setScale(0.054f);
        switchGroup.clearActions();
        switchGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        crossActor.setScale(0.054f);
        crossActor.clearActions();
        crossActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        markActor.setScale(0.054f);
        markActor.clearActions();
        markActor.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
        hintGroup.setScale(0.054f);
        hintGroup.clearActions();
        hintGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.3333f), Actions.scaleTo(1f,1f,0.3f)));
    }

    @Override
    protected void generateMarkButton() {
        Actor _actor = uiGroup.findActor("markButton1");
        _actor.moveBy(0,-Constant.viewOffsetHeight/4);
        _actor.setVisible(false);
        markActor = gameScreen.getActor(uiGroup,"markButton2");
        markActor.moveBy(0,-Constant.viewOffsetHeight/4);
        // markButton1 serves as the pressed-state actor for the listener. The fill sound plays
        // before the logic handles the mark.
        markActor.addListener(new MyTouchClickListener(_actor) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyAssetManager.getMyAssetManager().mySound.playSquareFillSound();
                gameLogic.markClick();
            }
        });
    }

    @Override
    protected void generateCrossButton() {
        Actor _actor  = uiGroup.findActor("crossButton1");
        _actor.moveBy(0,-Constant.viewOffsetHeight/4);
        _actor.setVisible(false);
        crossActor = gameScreen.getActor(uiGroup,"crossButton2");
        crossActor.moveBy(0,-Constant.viewOffsetHeight/4);
        crossActor.addListener(new MyTouchClickListener(_actor) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyAssetManager.getMyAssetManager().mySound.playCroseFillSound();
                gameLogic.crossClick();
            }
        });
    }

    @Override
    protected void generateUpButton() {
        Actor _actor = uiGroup.findActor("up1");
        upActor = gameScreen.getActor(uiGroup,"up2");
        upActor.moveBy(0,-Constant.viewOffsetHeight/4);
        // A plain click and a long press both call upClick, so either one moves the cursor up. The
        // same pattern is used for down, left and right.
        upActor.addListener(new MyLongPressClick(_actor,(float)longPressTime){
            @Override
            public void longPressFunc() {
                upClick();
            }

            @Override
            public void myClicked(InputEvent event, float x, float y) {
                upClick();
            }
        });
    }

    private void upClick(){
        gameLogic.upClick();
    }

    @Override
    protected void generateDownButton() {
        Actor _actor = uiGroup.findActor("down1");
        downActor = gameScreen.getActor(uiGroup,"down2");
        downActor.moveBy(0,-Constant.viewOffsetHeight/4);
        downActor.addListener(new MyLongPressClick(_actor,(float)longPressTime){
            @Override
            public void longPressFunc() {
                downClick();
            }

            @Override
            public void myClicked(InputEvent event, float x, float y) {
                downClick();
            }
        });
    }

    private void downClick(){
        gameLogic.downClick();
    }

    @Override
    protected void generateLeftButton() {
        Actor _actor = uiGroup.findActor("left1");
        leftActor = gameScreen.getActor(uiGroup,"left2");
        leftActor.moveBy(0,-Constant.viewOffsetHeight/4);
        leftActor.addListener(new MyLongPressClick(_actor,(float)longPressTime){
            @Override
            public void longPressFunc() {
                leftClick();
            }

            @Override
            public void myClicked(InputEvent event, float x, float y) {
                leftClick();
            }
        });
    }

    private void leftClick(){
        gameLogic.leftClick();
    }

    @Override
    protected void generateRightButton() {
        Actor _actor = uiGroup.findActor("right1");
        rightActor = gameScreen.getActor(uiGroup,"right2");
        rightActor.moveBy(0,-Constant.viewOffsetHeight/4);
        rightActor.addListener(new MyLongPressClick(_actor,(float)longPressTime){
            @Override
            public void longPressFunc() {
                rightClick();
            }

            @Override
            public void myClicked(InputEvent event, float x, float y) {
                rightClick();
            }
        });
    }

    private void rightClick(){
        gameLogic.rightClick();
    }

    @Override
    protected void generateTouchDown(ButtonActor[][] buttonActors, float x, float y, float width, float height, int order) {
        // Grid touches go straight to the logic with the grid size and order captured in
        // generatePuzzle. touchUp is not overridden, so releases use the base no-op.
        gameLogic.touchDownClick(buttonActors, x, y, width, height, order);
    }

    @Override
    protected void generateTouchDragged(ButtonActor[][] buttonActors, float x, float y, float width, float height, int order) {
        gameLogic.touchDraggedClick(buttonActors, x, y, width, height, order);
    }

    @Override
    protected void getRowHintColor(PuzzlesBuild puzzlesBuild,int i) {
        // Row i is recoloured through the logic. The puzzlesBuild argument is not used here.
        gameLogic.setRowHintColor(i,false,true);
    }

    @Override
    protected void getListHintColor(PuzzlesBuild puzzlesBuild,int i) {
        gameLogic.setListHintColor(i,false,true);
    }

    @Override
    protected void setLabel() {
        setErrorNum(gameScreen.puzzlesBuild.getShowError()+"");
        // Called after a save is restored. It refreshes the error count and animates the hint
        // count from the loaded state.
        setHintNum(true);
    }

    @Override
    public void showMultActor(boolean isMult) {
        // The state is set rather than toggled, so callers can force either mode. The logic is
        // then notified the same way as after a button toggle.
        this.isMultSelect = isMult;
        multActor1.setVisible(isMult);
        gameLogic.multSelectClick();
    }

    @Override
    public void setMarkNum(String num) {

    }

    @Override
    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    @Override
    public Label getTitle() {
        return titleLabel;
    }

    @Override
    public void setErrorNum(String num) {
        // The error count always changes through the label animation on mistakeGroup.
        setLabelAnimation(mistakeGroup,errorLabel,num);
    }

    @Override
    public void downButtonAnimationShow(){
        Actor _actor = uiGroup.findActor("keyAn");
        _actor.setScale(0.137f);
        _actor.clearActions();
        // Touch is turned off while the control bar pops from 0.137 to 1.054 and back to 1, and on
        // again at the end, so taps cannot land mid-animation.
        _actor.addAction(sequence(touchable(Touchable.disabled),scaleTo(1.054f,1.054f,0.1667f,getBezier1),scaleTo(1f,1f,0.2f,getBezier2),touchable(Touchable.enabled)));
        crossActor.clearActions();
        crossActor.setScale(0.113f);
        crossActor.addAction(sequence(touchable(Touchable.disabled),scaleTo(1.05f,1.05f,0.1667f,getBezier1),scaleTo(1f,1f,0.2f,getBezier2),touchable(Touchable.enabled)));
        markActor.clearActions();
        markActor.setScale(0.113f);
        markActor.addAction(sequence(touchable(Touchable.disabled),scaleTo(1.05f,1.05f,0.1667f,getBezier1),scaleTo(1f,1f,0.2f,getBezier2),touchable(Touchable.enabled)));
        duoxuanActor.clearActions();
        duoxuanActor.setScale(0.075f);
        duoxuanActor.addAction(sequence(touchable(Touchable.disabled),scaleTo(1.049f,1.049f,0.1667f,getBezier1),scaleTo(1f,1f,0.1667f,getBezier2),touchable(Touchable.enabled)));
        hintNumberGroup.clearActions();
        hintNumberGroup.setScale(1.2f);
        // The hint number shrinks from 1.2 back to 1, undoing the enlargement that
        // downButtonAnimationHide applies.
        hintNumberGroup.addAction(Actions.scaleTo(1,1,0.1667f));
    }

    @Override
    protected void downButtonAnimationHide(Runnable func){
        GetBezier getBezier = MyAssetManager.getMyAssetManager().getBezier(25,0,100,100);
        Actor _actor = uiGroup.findActor("keyAn");
        _actor.setScale(1);
        _actor.clearActions();
        // The controls shrink to the same small scales that downButtonAnimationShow starts from,
        // over 0.1667 s, with touch off while they move.
        _actor.addAction(sequence(touchable(Touchable.disabled),scaleTo(0.137f,0.137f,0.1667f,getBezier),touchable(Touchable.enabled)));
        crossActor.clearActions();
        crossActor.setScale(1);
        crossActor.addAction(sequence(touchable(Touchable.disabled),scaleTo(0.113f,0.113f,0.1667f,getBezier),touchable(Touchable.enabled)));
        markActor.clearActions();
        markActor.setScale(1);
        markActor.addAction(sequence(touchable(Touchable.disabled),scaleTo(0.113f,0.113f,0.1667f,getBezier),touchable(Touchable.enabled)));
        duoxuanActor.clearActions();
        duoxuanActor.setScale(1);
        // func runs once the multi-select button finishes shrinking. All these tweens share the
        // 0.1667 s duration, so the other controls finish at about the same moment.
        duoxuanActor.addAction(sequence(touchable(Touchable.disabled),scaleTo(0.075f,0.075f,0.1667f,getBezier),run(func),touchable(Touchable.enabled)));
        hintNumberGroup.clearActions();
        hintNumberGroup.setScale(1);
        hintNumberGroup.addAction(Actions.scaleTo(1.2f,1.2f,0.1667f));
    }
public void setDeathAnimation(){
    // leftSpineActor is created near the end of the constructor, so the null check covers calls
    // made before it exists.
    if(leftSpineActor!=null){
        leftSpineActor.setAnimation("animation");
        leftSpineActor.setAnimation("animation2");
    }
}

}
