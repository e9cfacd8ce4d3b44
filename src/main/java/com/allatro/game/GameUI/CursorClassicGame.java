/*
 * Builds the classic-mode control panel around the puzzle grid and routes every button press to a
 * CursorClassLogic instance. The constructor loads the "ui/GameCurcorClass.json" group, inserts it
 * into the stage, finds its actors by name, wires listeners on them and then refreshes the mark
 * count, hint count and title from gameScreen.puzzlesBuild. Clicks, arrow presses and grid touches
 * go to newClassLogic first, and the labels are refreshed afterwards so they show the state the
 * logic left. The down-button animation methods pop the controls in and out by scale, blocking
 * touches while they run.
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
import com.allatro.game.Logic.CursorClassLogic;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.MyTouchClick.MyLongPressClick;
import com.allatro.game.MyTouchClick.MyTouchClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

/**
 * Overrides the CursorGame hooks for classic mode; the arrow, mark and cross controls drive the
 * cursor-style logic instead of acting directly on the grid.
 */
public class CursorClassicGame extends CursorGame{

    /**
     * Field initializers run only after super(...) returns, so this logic object and uiGroup exist
     * from the constructor body onward.
     */
    private CursorClassLogic newClassLogic=new CursorClassLogic(CursorClassicGame.this);
    /**
     * Each instance builds its own group from the UI editor file, so the actor lookups below find
     * this copy's actors.
     */
    private Group uiGroup = (Group)MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/GameCurcorClass.json").createGroup();
    private Label titleLabel,markLabel,hintLabel;
    /**
     * Paired names such as cancel1/cancel2 or duoxuan1/duoxuan2 are two actors of one control: the
     * second number is wired or toggled, the other stays hidden.
     */
    private Actor cancel1,hintGroup,adActor,multActor1,hintActor,markActor,crossActor,leftActor,rightActor,downActor,upActor,switchGroup,switchWhite,switchBlue,duoxuanActor,hintNumberGroup;
    public CursorClassicGame(GameScreen gameScreen,boolean hasAnimation){
        super(gameScreen,hasAnimation);
        // addActorBefore puts uiGroup ahead of kuangGroup in the root's children, so it is drawn
        // first and sits beneath it.
        stage.getRoot().addActorBefore(gameScreen.puzzlesBuild.kuangGroup, uiGroup);
        titleLabel=(Label) uiGroup.findActor("levelLabel1");
        Group levelGroup=(Group) uiGroup.findActor("levelLabel");
        // The level title moves by the full view offset, while the buttons below move the other
        // way by only a quarter of it.
        levelGroup.moveBy(0,Constant.viewOffsetHeight);
        // Pop-in: the title starts at 0.308 scale, overshoots to 1.064 in 0.3333 s and settles at
        // 1 in 0.3 s, each step on its own easing curve.
        if(hasAnimation){
            levelGroup.clearActions();
            levelGroup.setScale(0.308f);
            levelGroup.addAction(Actions.sequence(
                    Actions.scaleTo(1.064f,1.064f,0.3333f,MyAssetManager.getMyAssetManager().getBezier(0,0,75,100)),
                    Actions.scaleTo(1,1,0.3f,MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))
            ));
        }
        markLabel=(Label)uiGroup.findActor("num");
        hintLabel=(Label)uiGroup.findActor("hintNumber");
        hintGroup=uiGroup.findActor("hintGroup");
        adActor=uiGroup.findActor("ad");
        // Called before hintNumberGroup is looked up; setHintNum(false) at the end runs it again
        // after the count text is set.
        showHintLabel();
        hintNumberGroup=uiGroup.findActor("hintNumberGroup");
        generateCancelButton();
        generateMultSelectButton();
        generateHintButton();
        generateMarkButton();
        generateCrossButton();
        generateUpButton();
        generateDownButton();
        generateLeftButton();
        generateRightButton();
        generateSwitchButton();
        addSaveDate();
        // Labels are filled only after every button exists, so the refreshes below can rely on the
        // fields set by the generate methods.
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
        setHintNum(false);
        setTitle(gameScreen.puzzlesBuild.grade.getGradeName());
        // Runs last, once the whole panel is built, so the logic starts from a fully wired UI.
        newClassLogic.markCurrentRowAndList();
    }
    private void showHintLabel(){
        // With no hints left, the ad icon replaces the hint count
        if(gameScreen.puzzlesBuild.getShowHint()<=0){
            hintLabel.setVisible(false);
            adActor.setVisible(true);
        }else{
            hintLabel.setVisible(true);
            adActor.setVisible(false);
        }
    }
    private void generateCancelButton(){
        // "cancel2" stays hidden and is handed to the listener below; only cancel1 is shown or
        // hidden by the undo stack.
        Actor actor=uiGroup.findActor("cancel2");
        actor.moveBy(0,-Constant.viewOffsetHeight/4);
        actor.setVisible(false);
        cancel1=gameScreen.getActor(uiGroup,"cancel1");
        cancel1.moveBy(0,-Constant.viewOffsetHeight/4);
        // An empty puzzlesLogic.stack hides the cancel button at start; setCancelShow and
        // setCancelHid change it later.
        if(gameScreen.puzzlesBuild.puzzlesLogic.stack.isEmpty()){
            setCancelHid();
        }else{
            setCancelShow();
        }
        cancel1.addListener(
                new MyTouchClickListener(actor){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        cancelClick();
                    }
                }
        );
    }
    /**
     * The logic undoes its step first; the mark count is read afterwards so the label shows the
     * restored value.
     */
    public void cancelClick(){
        newClassLogic.cancelClick(PuzzlesBuild.buttonActors);
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
    }
    private void generateMultSelectButton(){
        multActor1=gameScreen.getActor(uiGroup,"duoxuan1");
        multActor1.moveBy(0,-Constant.viewOffsetHeight/4);
        // duoxuan1 only marks multi-select as on: it takes no touches, and showMultActor toggles
        // its visibility.
        multActor1.setTouchable(Touchable.disabled);
        multActor1.setVisible(false);
        duoxuanActor=gameScreen.getActor(uiGroup,"duoxuan2");
        duoxuanActor.moveBy(0,-Constant.viewOffsetHeight/4);
        duoxuanActor.addListener(new MyClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                multSelectClick();
            }
        });
    }
    /**
     * Toggles the current mode, so two clicks in a row go from off to on and back to off.
     */
    public void multSelectClick(){
        showMultActor(!isMultSelect);
    }
    private void generateSwitchButton(){
        switchGroup=gameScreen.getActor(uiGroup,"qiehuanGroup");
        switchGroup.moveBy(0,-Constant.viewOffsetHeight/4);
        switchWhite=uiGroup.findActor("qiehuan2");
        // Exactly one of the two switch images is visible, picked by Constant.isCursorControl.
        switchWhite.setVisible(!Constant.isCursorControl);
        switchBlue=uiGroup.findActor("qiehuan1");
        switchBlue.setVisible(Constant.isCursorControl);
        switchGroup.addListener(
                new MyClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // After gamePadClick runs, both images are re-synced to the flag's current
                        // value, so the shown image follows whatever that call left in
                        // Constant.isCursorControl.
                        gamePadClick();
                        switchBlue.setVisible(Constant.isCursorControl);
                        switchWhite.setVisible(!Constant.isCursorControl);
                    }
                }
        );
    }
    @Override
    public void gamePadHide(){
        newClassLogic.cancel();
    }
    @Override
    public void showMultActor(boolean isMultSelect){
        // The flag is stored and the indicator updated before the logic is told, so the logic runs
        // with the new value already in the field.
        this.isMultSelect=isMultSelect;
        multActor1.setVisible(isMultSelect);
        newClassLogic.multSelectClick();
    }
    private void generateHintButton(){
        Actor actor=gameScreen.getActor(uiGroup,"hintButton1");
        // "hintButton1" gets no touches and stays hidden; it is only passed to the listener on
        // hintGroup.
        actor.setTouchable(Touchable.disabled);
        actor.setVisible(false);
        hintActor=gameScreen.getActor(uiGroup,"hintGroup");
        hintActor.moveBy(0,-Constant.viewOffsetHeight/4);
        hintActor.addListener(new MyTouchClickListener(actor) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // After the hint the mark count is refreshed and showHintLabel runs, so with the
                // last hint used the count gives way to the ad icon.
                newClassLogic.hintClick();
                setMarkNum(gameScreen.puzzlesBuild.getShowNum());
                showHintLabel();
            }
            @Override
            protected void playSound(){
                // The hint button plays no click sound
            }
        });
    }
    @Override
    public void setHintNum(boolean hasAnimation){
        // Both branches write getShowHint() as text, e.g. 3 becomes "3"; true animates the change
        // on hintNumberGroup, false sets it at once.
        if(hasAnimation){
            setLabelAnimation(hintNumberGroup,hintLabel,gameScreen.puzzlesBuild.getShowHint()+"");
        }else{
            hintLabel.setText(gameScreen.puzzlesBuild.getShowHint()+"");
        }
        // Re-checks the count so the label and the ad icon never show at the same time.
        showHintLabel();
    }
    @Override
    protected void generateMarkButton(){
        // Same pattern as cancel: "markButton1" is moved with the visible button, then hidden and
        // handed to its listener.
        Actor actor=uiGroup.findActor("markButton1");
        actor.moveBy(0,-Constant.viewOffsetHeight/4);
        actor.setVisible(false);
        markActor=gameScreen.getActor(uiGroup,"markButton2");
        markActor.moveBy(0,-Constant.viewOffsetHeight/4);
        markActor.addListener(new MyTouchClickListener(actor) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The fill sound plays before the logic changes the cell; the label is refreshed
                // afterwards.
                MyAssetManager.getMyAssetManager().mySound.playSquareFillSound();
                newClassLogic.markClick();
                setMarkNum(gameScreen.puzzlesBuild.getShowNum());
            }
        });
    }


    @Override
    protected void generateCrossButton(){
        Actor actor=uiGroup.findActor("crossButton1");
        actor.moveBy(0,-Constant.viewOffsetHeight/4);
        actor.setVisible(false);
        crossActor=gameScreen.getActor(uiGroup,"crossButton2");
        crossActor.moveBy(0,-Constant.viewOffsetHeight/4);
        crossActor.addListener(new MyTouchClickListener(actor) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyAssetManager.getMyAssetManager().mySound.playCroseFillSound();
                newClassLogic.crossClick();
                setMarkNum(gameScreen.puzzlesBuild.getShowNum());
            }
        });
    }

    @Override
    protected void generateUpButton(){
        Actor actor=uiGroup.findActor("up1");
        upActor=gameScreen.getActor(uiGroup,"up2");
        upActor.moveBy(0,-Constant.viewOffsetHeight/4);
        // Tap and long press call the same move; the four arrow buttons below follow this pattern,
        // each passing its hidden "1" actor and 0.1f.
        upActor.addListener(new MyLongPressClick(actor,0.1f) {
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
        newClassLogic.upClick();
    }
    @Override
    protected void generateDownButton(){
        Actor actor=uiGroup.findActor("down1");
        downActor=gameScreen.getActor(uiGroup,"down2");
        downActor.moveBy(0,-Constant.viewOffsetHeight/4);
        downActor.addListener(new MyLongPressClick(actor,0.1f) {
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
        newClassLogic.downClick();
    }

    @Override
    protected void generateLeftButton(){
        Actor actor=uiGroup.findActor("left1");
        leftActor=gameScreen.getActor(uiGroup,"left2");
        leftActor.moveBy(0,-Constant.viewOffsetHeight/4);
        leftActor.addListener(new MyLongPressClick(actor,0.1f) {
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
        newClassLogic.leftClick();
    }

    @Override
    protected void generateRightButton(){
        Actor actor=uiGroup.findActor("right1");
        rightActor=gameScreen.getActor(uiGroup,"right2");
        rightActor.moveBy(0,-Constant.viewOffsetHeight/4);
        rightActor.addListener(new MyLongPressClick(actor,0.1f) {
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
        newClassLogic.rightClick();
    }
    /**
     * Touch events on the grid are forwarded unchanged: the ButtonActor grid, local and stage
     * coordinates, and the pointer index.
     */
    @Override
    protected void generateTouchDown(ButtonActor[][] buttonActors, float x, float y,float stageX,float stageY,int pointer){
        newClassLogic.touchDownClick(buttonActors,x,y,stageX,stageY,pointer);
    }
    @Override
    protected void generateTouchDragged(ButtonActor[][] buttonActors, float x, float y,float stageX,float stageY,int pointer){
        newClassLogic.touchDraggedClick(buttonActors,x,y,stageX,stageY,pointer);
    }
    /**
     * Row and column hint colouring goes to the logic with the shared static buttonActors grid and
     * a fixed true flag.
     */
    @Override
    protected void getRowHintColor(PuzzlesBuild puzzlesBuild,int rowNum){
        newClassLogic.setRowHintColor(puzzlesBuild.hintRowActors,PuzzlesBuild.buttonActors,rowNum,true);
    }
    @Override
    protected void getListHintColor(PuzzlesBuild puzzlesBuild,int listNum){
        newClassLogic.setListHintColor(puzzlesBuild.hintListActors,PuzzlesBuild.buttonActors,listNum,true);
    }
    /**
     * Every label refresh requested through this hook is the animated hint count.
     */
    @Override
    protected void setLabel(){
        setHintNum(true);
    }
    @Override
    public void setTitle(String codeStr){
        titleLabel.setText(codeStr);
    }
    @Override
    public Label getTitle(){
        return titleLabel;
    }
    /**
     * The font size is chosen from the static PuzzlesBuild.markNum, not from str: 120/100 is 1, so
     * the label shrinks to 0.8333333; 99/100 is 0, so the scale is not touched.
     */
    @Override
    public void setMarkNum(String str){
        if(PuzzlesBuild.markNum/100!=0){
            markLabel.setFontScale(0.8333333f);
        }
        markLabel.setText(str);
    }

    /**
     * No-op; this panel shows no error count.
     */
    @Override
    public void setErrorNum(String str){}
    /**
     * Each control starts at 0.054 scale, grows to 1.107 over 0.3333 s and settles at 1 over 0.3
     * s; clearActions drops any animation still running.
     */
    @Override
    public void downButtonStartAnimation(){
        upActor.setScale(0.054f);
        upActor.clearActions();
        upActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        leftActor.setScale(0.054f);
        leftActor.clearActions();
        leftActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        downActor.setScale(0.054f);
        downActor.clearActions();
        downActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        rightActor.setScale(0.054f);
        rightActor.clearActions();
        rightActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        duoxuanActor.setScale(0.054f);
        duoxuanActor.clearActions();
        duoxuanActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        switchGroup.setScale(0.054f);
        switchGroup.clearActions();
        switchGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        crossActor.setScale(0.054f);
        crossActor.clearActions();
        crossActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        markActor.setScale(0.054f);
        markActor.clearActions();
        markActor.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
        // cancel1 is animated only while visible, so a hidden undo button keeps its scale.
        if(cancel1.isVisible()){
            cancel1.setScale(0.054f);
            cancel1.clearActions();
            cancel1.addAction(Actions.sequence(
                    Actions.scaleTo(1.107f,1.107f,0.3333f),
                    Actions.scaleTo(1,1,0.3f)
            ));
        }
        hintGroup.setScale(0.054f);
        hintGroup.clearActions();
        hintGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.107f,1.107f,0.3333f),
                Actions.scaleTo(1,1,0.3f)
        ));
    }
    @Override
    public void downButtonAnimationShow(){
        // bezier1 is used for the growth step and bezier2 for the settle step of every control
        // below.
        GetBezier bezier1=MyAssetManager.getMyAssetManager().getBezier(0,0,75,100);
        GetBezier bezier2=MyAssetManager.getMyAssetManager().getBezier(25,0,100,100);
        Actor actor=uiGroup.findActor("keyAn");
        actor.clearActions();
        actor.setScale(0.137f);
        // Touches are off for the length of the pop and are turned back on only by the last action
        // of the sequence.
        actor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(1.054f,1.054f,0.1667f,bezier1),
                Actions.scaleTo(1,1,0.2f,bezier2),
                Actions.touchable(Touchable.enabled)
        ));
        crossActor.clearActions();
        crossActor.setScale(0.113f);
        crossActor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(1.05f,1.05f,0.1667f,bezier1),
                Actions.scaleTo(1,1,0.2f,bezier2),
                Actions.touchable(Touchable.enabled)
        ));
        markActor.clearActions();
        markActor.setScale(0.113f);
        markActor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(1.05f,1.05f,0.1667f,bezier1),
                Actions.scaleTo(1,1,0.2f,bezier2),
                Actions.touchable(Touchable.enabled)
        ));
        // duoxuan and cancel start smaller (0.075) and settle in 0.1667 s instead of 0.2 s.
        duoxuanActor.clearActions();
        duoxuanActor.setScale(0.075f);
        duoxuanActor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(1.049f,1.049f,0.1667f,bezier1),
                Actions.scaleTo(1,1,0.1667f,bezier2),
                Actions.touchable(Touchable.enabled)
        ));
        // The hint count shrinks from 1.2 back to 1 with no easing curve, the reverse of the
        // growth in downButtonAnimationHide.
        hintNumberGroup.clearActions();
        hintNumberGroup.setScale(1.2f);
        hintNumberGroup.addAction(Actions.sequence(
                Actions.scaleTo(1,1,0.1667f)
        ));
        if(cancel1.isVisible()){
            cancel1.setScale(0.075f);
            cancel1.clearActions();
            cancel1.addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.scaleTo(1.049f,1.049f,0.1667f,bezier1),
                    Actions.scaleTo(1,1,0.1667f,bezier2),
                    Actions.touchable(Touchable.enabled)
            ));
        }
    }
    @Override
    protected void downButtonAnimationHide(Runnable func){
        // Every shrink below lasts 0.1667 s on the same curve, so the controls finish together.
        GetBezier bezier=MyAssetManager.getMyAssetManager().getBezier(25,0,100,100);
        Actor actor=uiGroup.findActor("keyAn");
        actor.setScale(1);
        actor.clearActions();
        actor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(0.137f, 0.137f, 0.1667f,bezier),
                Actions.touchable(Touchable.enabled)
        ));
        crossActor.clearActions();
        crossActor.setScale(1);
        crossActor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(0.113f, 0.113f, 0.1667f,bezier),
                Actions.touchable(Touchable.enabled)
        ));
        markActor.clearActions();
        markActor.setScale(1);
        markActor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(0.113f, 0.113f, 0.1667f,bezier),
                Actions.touchable(Touchable.enabled)
        ));
        duoxuanActor.clearActions();
        duoxuanActor.setScale(1);
        // func runs only after duoxuanActor has shrunk to 0.075, and before touches come back on.
        duoxuanActor.addAction(Actions.sequence(
                Actions.touchable(Touchable.disabled),
                Actions.scaleTo(0.075f, 0.075f, 0.1667f,bezier),
                Actions.run(func),
                Actions.touchable(Touchable.enabled)
        ));
        // Unlike the actors above, cancel1 is not reset to scale 1 first, so it shrinks from
        // whatever scale it has.
        if(cancel1.isVisible()){
            cancel1.clearActions();
            cancel1.addAction(Actions.sequence(
                    Actions.touchable(Touchable.disabled),
                    Actions.scaleTo(0.075f, 0.075f, 0.1667f,bezier),
                    Actions.touchable(Touchable.enabled)
            ));
        }
        // The hint count grows to 1.2 while the buttons shrink; downButtonAnimationShow brings it
        // back from 1.2 to 1.
        hintNumberGroup.clearActions();
        hintNumberGroup.setScale(1);
        hintNumberGroup.addAction(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.1667f,MyAssetManager.getMyAssetManager().getBezier(0,0,75,100))
        ));
    }

    /**
     * Only cancel1's visibility changes; the listener stays attached and the hidden "cancel2" is
     * not touched.
     */
    public void setCancelShow(){
        cancel1.setVisible(true);
    }
    public void setCancelHid(){
        cancel1.setVisible(false);
    }
}
