/*
 * Builds the standard-mode puzzle screen from the "ui/GameNormalStand.json" layout, wires its
 * mark, cross, hint and switch tool buttons, and shows the level title, mistake count and hint
 * count taken from gameScreen.puzzlesBuild. Board touches and row/column hint colouring are passed
 * on to a NormalStandardLogic that holds a reference back to this object. The active tool is kept
 * in oldClickButton, and hintBeforButton remembers the tool that was active before hint mode so it
 * can be restored. Each tool's look is switched through its white/blue actor pair, and the button
 * groups scale in and out for the bottom-bar animations.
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
import com.allatro.game.Logic.NormalStandardLogic;
import com.allatro.game.MainGame;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.MyTouchClick.MyTouchClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class NormalStandandGame extends NormalGame {

    private Actor crossBlue;

    private Actor crossGroup;

    private Actor crossWhite;

    /**
     * Set to the "moveGroup" actor, which is the same actor as moveGroup; the hint click listener
     * is attached to it.
     */
    public Actor hintActor;

    /**
     * Tool that was active when hint mode was entered; null when there is nothing to restore.
     */
    protected OldButton hintBeforButton;

    private Actor hintBlue;

    private Actor hintWhite;

    private Actor markBlue;

    private Actor markGroup;

    private Actor markWhite;

    /**
     * Tool currently active; one of markButton, crossButton or hintButton, and it starts as
     * markButton.
     */
    protected OldButton oldClickButton;

    private Actor switchBlue;

    private Actor switchGroup;

    private Actor switchWhite;

    /**
     * Created with this during field initialisation, which runs after the superclass constructor
     * returns and before the body below.
     */
    private NormalStandardLogic  standardLogic = new NormalStandardLogic(this);

    /**
     * The whole layout group is created when the object is built; every findActor lookup in this
     * class searches it.
     */
    private Group uiGroup = MyAssetManager.getMyAssetManager().getManagerUIEditor("ui/GameNormalStand.json").createGroup();
    private Label titleLabel;
    private Label errorLabel;
    private Label hintLabel;
    private Actor mistakeActor;
    private Actor adActor;
    private Actor hintGroup;
    private Actor moveGroup;
    private MySpineActor leftSpineActor;

    /**
     * Steps depend on order: the labels and ad actor must be looked up before showHintLabel, and
     * the button groups must exist before the counts and animations use them.
     */
    public NormalStandandGame(final GameScreen gameScreen,boolean isClick) {
        super(gameScreen,isClick);
        stage.addActor(uiGroup);
        titleLabel = uiGroup.findActor("levelLabel1");

        Group levelActor = uiGroup.findActor("levelLabel");
        // The level label moves up by the full view offset, while the tool groups below move down
        // by only a quarter of it.
        levelActor.moveBy(0,Constant.viewOffsetHeight);
        if(isClick) {
            levelActor.clearActions();
            // Pop-in when isClick: the scale starts at 0.308, overshoots to 1.064 in 0.3333 s,
            // then settles to 1 in 0.3 s.
            levelActor.setScale(0.308f);
            levelActor.addAction(Actions.sequence(Actions.scaleTo(1.064f,1.064f,0.3333f, MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100)),
                    Actions.scaleTo(1f,1f,0.3f,MyAssetManager.getMyAssetManager().getBezier(25, 0, 75, 100))));
        }

        errorLabel = uiGroup.findActor("mistake");
        hintLabel = uiGroup.findActor("hintNumber");
        mistakeActor =  uiGroup.findActor("mistakeGroup");
        adActor = uiGroup.findActor("ad");
        showHintLabel();

        hintGroup = uiGroup.findActor("hintGroup");
        moveGroup=uiGroup.findActor("moveGroup");

        moveGroup.moveBy(0f,-Constant.viewOffsetHeight / 4f);
        generateMarkButton();
        generateCrossButton();
        generateHintButton();
        generateSwitch();
        addSaveDate();
        setErrorNum(gameScreen.puzzlesBuild.getShowError() + "");
        setHintNum(false);
        setTitle(gameScreen.puzzlesBuild.grade.getGradeName());


        // Inserted at index 0 so scene2d draws the spine animation behind every other child of
        // uiGroup.
        leftSpineActor = AnimationManager._instance.getActor("diamond", "game/game.atlas");

        leftSpineActor.setPosition(48, 1035);
        leftSpineActor.setAnimation("animation");
        uiGroup.addActorAt(0,leftSpineActor);

        // If no mistakes are left when the screen is built, the game-over dialog opens right away.
        if(gameScreen.puzzlesBuild.getShowError() <=0 )
           gameScreen.getManageScreen().openStandicGameOverDialog();
    }

    protected void showHintLabel(){
        // With zero or fewer hints left the number is hidden and the ad actor takes its place; for
        // example 0 hints shows the ad, and 2 hints shows "2".
        if(gameScreen.puzzlesBuild.getShowHint() <= 0){
            hintLabel.setVisible(false);
            adActor.setVisible(true);
        }else {
            hintLabel.setVisible(true);
            adActor.setVisible(false);
        }
    }

    @Override
    public void setHintNum(boolean isClick) {

        // isClick plays the animated change on hintGroup; otherwise the text is set directly. Both
        // paths then refresh the number/ad visibility.
        if(isClick){
            setLabelAnimation(hintGroup,hintLabel,gameScreen.puzzlesBuild.getShowHint() + "");
        }else {
            hintLabel.setText(gameScreen.puzzlesBuild.getShowHint() + "");
        }
        showHintLabel();
    }

    @Override
    public void setMarkNum(String text){
    }

    @Override
    protected void downButtonAnimationHide(Runnable runnable) {
        GetBezier getBezier = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);


        // Cross and mark shrink to 0.113 in 0.1667 s with touch turned off during the shrink. The
        // runnable sits only in the cross sequence, so it runs once, after the shrink.
        crossGroup.clearActions();
        crossGroup.setScale(1f);
        crossGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(0.113f,0.113f,0.1667f,getBezier),Actions.run(runnable),Actions.touchable(Touchable.enabled)));

        markGroup.clearActions();
        markGroup.setScale(1f);
        markGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(0.113f,0.113f,0.1667f,getBezier),Actions.touchable(Touchable.enabled)));

        hintGroup.clearActions();
        hintGroup.setScale(1f);
        // The hint group grows to 1.2 while the other two shrink; downButtonAnimationShow starts
        // it from that scale.
        hintGroup.addAction(Actions.scaleTo(1.2f,1.2f,0.1667f));
    }

    @Override
    public void downButtonAnimationShow() {

        GetBezier getBezier = MyAssetManager.getMyAssetManager().getBezier(0, 0, 75, 100);
        GetBezier getBezier1 = MyAssetManager.getMyAssetManager().getBezier(25, 0, 100, 100);

        crossGroup.clearActions();
        // The reverse of the hide animation: the scale goes from 0.113, overshoots to 1.05, then
        // settles to 1 in 0.2 s, with touch off until it ends.
        crossGroup.setScale(0.113f);
        crossGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(1.05f,1.05f,0.1667f,getBezier),Actions.scaleTo(1f,1f,0.2f,getBezier1),Actions.touchable(Touchable.enabled)));

        markGroup.clearActions();
        markGroup.setScale(0.113f);
        markGroup.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),Actions.scaleTo(1.05f,1.05f,0.1667f,getBezier),Actions.scaleTo(1f,1f,0.2f,getBezier1),Actions.touchable(Touchable.enabled)));

        hintGroup.clearActions();
        hintGroup.setScale(1.2f);
        hintGroup.addAction(Actions.scaleTo(1f,1f,0.1667f));
    }

    @Override
    public void downButtonStartAnimation() {
        // Entry pop for switch, cross, mark and the hint group: 0.054 to 1.107 in 0.2333 s, then
        // to 1 in 0.2 s. Touch stays enabled here.
        switchGroup.setScale(0.054f);
        switchGroup.clearActions();
        switchGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.2333f),Actions.scaleTo(1f,1f,0.2f)));

        crossGroup.setScale(0.054f);
        crossGroup.clearActions();
        crossGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.2333f),Actions.scaleTo(1f,1f,0.2f)));

        markGroup.setScale(0.054f);
        markGroup.clearActions();
        markGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.2333f),Actions.scaleTo(1f,1f,0.2f)));

        moveGroup.setScale(0.054f);
        moveGroup.clearActions();
        moveGroup.addAction(Actions.sequence(Actions.scaleTo(1.107f,1.107f,0.2333f),Actions.scaleTo(1f,1f,0.2f)));
    }


    @Override
    protected void generateMarkButton() {

        markGroup = gameScreen.getActor(uiGroup,"markGroup");
        markGroup.moveBy(0f,-Constant.viewOffsetHeight / 4f);
        markWhite = uiGroup.findActor("markButtonW");
        markBlue = uiGroup.findActor("markButtonB");
        // Mark starts as the active tool, matching the oldClickButton value set next.
        markShow();

        oldClickButton = OldButton.markButton;
        markGroup.addListener(new MyClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The current tool is dimmed first, so only the newly chosen tool ends up
                // highlighted.
                buttonHide(oldClickButton);

                // The mark button toggles: when mark is active it switches to cross, and from
                // cross or hint it switches to mark.
                if(oldClickButton == OldButton.markButton){
                    oldClickButton = OldButton.crossButton;
                    crossShow();
                    crossClick();
                }else {
                    oldClickButton = OldButton.markButton;
                    markShow();
                    markClick();
                }
            }
        });
    }

    private void markClick(){
        standardLogic.markClick();
    }

    @Override
    protected void generateCrossButton() {

        crossGroup = gameScreen.getActor(uiGroup,"crossGroup");
        crossGroup.moveBy(0f,-Constant.viewOffsetHeight / 4f);
        crossWhite = uiGroup.findActor("crossButtonW");
        crossBlue = uiGroup.findActor("crossButtonB");
        // Cross starts inactive because mark is the first active tool.
        crossHide();

        crossGroup.addListener(new MyClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                buttonHide(oldClickButton);

                // Mirrors the mark listener: when cross is active it switches to mark, otherwise
                // it switches to cross.
                if(oldClickButton == OldButton.crossButton){
                    oldClickButton = OldButton.markButton;
                    markShow();
                    markClick();
                }else {
                    oldClickButton = OldButton.crossButton;
                    crossShow();
                    crossClick();
                }

            }
        });

    }

    private void crossClick(){
        standardLogic.crossClick();
    }

    @Override
    protected void generateHintButton() {
        hintWhite = uiGroup.findActor("hintButtonW");
        hintBlue = uiGroup.findActor("hintButtonB");
        hintActor = gameScreen.getActor(uiGroup,"moveGroup");
        hintHide();
        // In mode 2 the hint is a one-shot action; each click calls hintClick without changing the
        // active tool, with the click sound turned off, then refreshes the counts.
        if(MainGame.mode == 2){
            hintActor.addListener(new MyTouchClickListener(hintBlue) {

                @Override
                protected void playSound() {
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {

                    hintClick();
                    setMarkNum(NormalStandandGame.this.gameScreen.puzzlesBuild.getShowNum());
                    showHintLabel();
                }
            });
        }else {
            hintActor.addListener(new MyClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {

                    // Otherwise hint is a toggle tool. For example, with cross active, one click
                    // stores cross in hintBeforButton and activates hint; a second click restores
                    // cross and clears hintBeforButton.
                    if(oldClickButton == OldButton.hintButton && hintBeforButton != null){
                        hintHide();

                        if(hintBeforButton == OldButton.crossButton){

                            crossShow();
                            oldClickButton = OldButton.crossButton;
                            crossClick();

                        }else {
                            markShow();
                            oldClickButton = OldButton.markButton;
                            markClick();
                        }
                        hintBeforButton = null;

                    }else {

                        buttonHide(oldClickButton);
                        hintBeforButton = oldClickButton;
                        oldClickButton = OldButton.hintButton;
                        hintShow();
                        hintClick();
                    }
                }
            });
        }
    }

    private void hintClick(){
        standardLogic.hintClick();
    }

    private void generateSwitch() {
        switchGroup = gameScreen.getActor(uiGroup,"qiehuanGroup");
        switchGroup.moveBy(0f,-Constant.viewOffsetHeight / 4f);
        // The switch is wired only in keyboard mode; otherwise its white image is just hidden, and
        // switchBlue is looked up only in the keyboard branch.
        if (gameScreen.puzzlesBuild.isOpenKeyBoardMode()) {

            switchWhite = uiGroup.findActor("qiehuanW");
            switchBlue = uiGroup.findActor("qiehuanB");

            if (Constant.isCursorControl) {
                switchShow();
            } else {
                switchHid();
            }
            switchWhite.setVisible(true);
            switchGroup.addListener(new MyClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    gamePadClick();
                    // The highlight is read again from Constant.isCursorControl after
                    // gamePadClick, so it shows whatever state that call left.
                    if (Constant.isCursorControl) {
                        switchShow();
                    } else {
                        switchHid();
                    }
                }
            });
        } else {
            switchWhite = uiGroup.findActor("qiehuanW");
            switchWhite.setVisible(false);
        }
    }

    protected void switchShow() {
        buttonShow(switchWhite,switchBlue);
    }

    protected void switchHid(){
        buttonHide(switchWhite,switchBlue);
    }

    @Override
    protected void buttonTouchDown(ButtonActor[][] actors, float x, float y, float screenX, float screenY, int pointer) {
        standardLogic.buttonTouchDown(actors,x,y,screenX,screenY,pointer);
    }

    @Override
    protected void buttonTouchDragged(ButtonActor[][] actors, float x, float y, float screenX, float screenY, int pointer) {
        standardLogic.buttonTouchDragged(actors,x,y,screenX,screenY,pointer);
    }

    @Override
    protected void buttonTouchUp(ButtonActor[][] actors, float x, float y, float screenX, float screenY, int pointer) {
        standardLogic.buttonTouchUp(actors,x,y,screenX,screenY,pointer);
    }

    @Override
    protected void getRowHintColor(PuzzlesBuild puzzlesBuild, int x) {
        // The puzzlesBuild argument is not used; only the row index and the fixed flags go to the
        // logic.
        standardLogic.setRowHintColor(x,false,true);
    }

    @Override
    protected void getListHintColor(PuzzlesBuild puzzlesBuild, int y) {
        standardLogic.setListHintColor(y,false,true);
    }

    @Override
    protected void markShow() {
        buttonShow(markWhite,markBlue);
    }

    @Override
    protected void markHide() {
        buttonHide(markWhite,markBlue);
    }

    @Override
    protected void crossShow() {
        buttonShow(crossWhite,crossBlue);
    }

    @Override
    protected void crossHide(){
        buttonHide(crossWhite,crossBlue);
    }

    @Override
    protected void hintShow() {
        buttonShow(hintWhite,hintBlue);
    }

    @Override
    protected void hintHide() {
        buttonHide(hintWhite,hintBlue);
    }

    @Override
    protected void setLabel() {
        // Refreshes both counts; the mark part does nothing in this mode, and the hint count
        // animates.
        setMarkNum(gameScreen.puzzlesBuild.getShowNum());
        setHintNum(true);
    }

    @Override
    public void setTitle(String value) {
        titleLabel.setText(value);
    }

    @Override
    public void setErrorNum(String text) {
        // The mistake count always changes through the animated label on mistakeActor.
        setLabelAnimation(mistakeActor,errorLabel,text);
    }

    @Override
    public void setCompletess() {

        // The same index runs over both columns and rows, so both use getGameOrder as their count;
        // for order 10, indices 0 to 9 are recoloured in each.
        int size = gameScreen.puzzlesBuild.grade.getOrder().getGameOrder();

        for (int x = 0; x < size; x++) {

            standardLogic.setListHintColor(x,true,false);

            standardLogic.setRowHintColor(x,true,false);
        }
    }

    public void setDeathAnimation(){
        // Sets "animation" and then "animation2" on the diamond spine actor.
        if (leftSpineActor != null) {
            leftSpineActor.setAnimation("animation");
            leftSpineActor.setAnimation("animation2");
        }
    }

    @Override
    public Label getTitle() {
        return titleLabel;
    }
}
