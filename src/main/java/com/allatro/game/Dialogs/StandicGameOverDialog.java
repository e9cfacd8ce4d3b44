/*
 * Shows the level-failed dialog from ui/layout/StandardGameOverScreen.json. It extends
 * VideoDialog, so its left button can play a video ad to continue, while its right button restarts
 * the level. The constructor looks up the title, ad, diamond and text actors and the AD group. It
 * then starts a looping scale animation on the text and calls showDialog, which colours or locks
 * the ad button depending on the network. Outside daily mode it also records failure difficulty
 * data, and it logs a fail event in every case. show plays the fail sound, the ad button stops it
 * before requesting a video, and the back key is ignored.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.allatro.game.DailyChallenge.GameDifficult;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class StandicGameOverDialog extends VideoDialog{

    private Group uiGroup;
    private Actor titleActor;
    private Actor adActor;
    private Actor diamondActor;
    private Group adGroup;
    private Actor wenziActor;

    public StandicGameOverDialog(ManageScreen manageScreen){
        super(manageScreen);
        this.uiGroup = myAssetManager.getManagerUIEditor("ui/layout/StandardGameOverScreen.json").createGroup();
        dialogGroup.addActor(uiGroup);

        titleActor = uiGroup.findActor("title");
        adActor = uiGroup.findActor("ad");
        this.diamondActor = uiGroup.findActor("Diamond");
        this.wenziActor = uiGroup.findActor("wenzi");
        // These lookups must come before showDialog, because its callbacks (getTitleActor,
        // setHidAdButtonColor) use these fields.
        this.adGroup = (Group)uiGroup.findActor("AD");

        generateBreatheAnimation(wenziActor);
        showDialog(); // 根据是否有网络来决定广告按钮的显示

        generateDiamond(); // Diamond按钮
        generateRestart(); // Restart 按钮

        generateDialogActions(uiGroup,360.0F,640.0F,0.22222F);

        // Failed   Normal、Daily Challenge
        if(!Constant.isDaily){
            // Only normal play records difficulty data, passing the level,
            // PuzzlesBuild.currentHint and the value 1.
            GameDifficult.getDifficult().saveDate(Constant.currentLevel, PuzzlesBuild.currentHint, 1);
        }

        if(Constant.isDaily) MyHelper.getMyHelper().challengeFailFlurry(Constant.currentLevel);
        else MyHelper.getMyHelper().normalFailFlurry(Constant.currentLevel);
    }


    @Override
    public void show() {
        super.show();
        MyAssetManager.getMyAssetManager().mySound.playGameFailSound();

    }

    @Override
    public void hide() {
        super.hide();
        MyHelper.getMyHelper().showBanner();
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public Actor getAdActor() {
        return adActor;
    }

    @Override
    protected Actor getTitleActor() {
        return titleActor;
    }

    @Override
    protected Group getAdGroup() {
        return adGroup;
    }

    @Override
    public void setNotAdKeyWords() {
        // Called by showVideo before a video is requested, setting the shared Constant.isAddLeft
        // flag.
        Constant.isAddLeft = true;
    }

    @Override
    public void setShowAdButtonColor() {
        // The ad icon and diamond are always recoloured together: blue when a video can be
        // requested, grey (210, 214, 220) when offline or waiting.
        adActor.setColor(myAssetManager.getColor(51,160,254));
        diamondActor.setColor(myAssetManager.getColor(51,160,254));
    }

    @Override
    public void setHidAdButtonColor() {
        adActor.setColor(myAssetManager.getColor(210, 214, 220));
        diamondActor.setColor(myAssetManager.getColor(210, 214, 220));
    }

    public void keyBack() {} // 不让返回

    // 广告按钮
    private void generateDiamond(){
        Actor left = getActor(uiGroup, "left");
        // adGroup is made untouchable so the left actor receives the touches; adGroup is passed to
        // the listener as its target group.
        adGroup.setTouchable(Touchable.disabled);
        left.addListener(new MyNewTouchDialogColorClick(adGroup, MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Returning false while Constant.adButtonLock is set refuses the touch, so no
                // click follows; the lock is set while offline and once a video has been
                // requested.
                if(Constant.adButtonLock) return false;

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void myClicked() {
                // The fail sound is stopped before the video request so the two do not overlap.
                MyHelper.getMyHelper().adsFlurry("ads_continue", "Video");
                MyAssetManager.getMyAssetManager().mySound.stopGameFailSound();
                showVideo(uiGroup);
            }
        });
    }

    private void generateRestart(){
        getActor(uiGroup,"right").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Restart") ,MyAssetManager.getMyAssetManager().getColor(106,119,138)) {
            @Override
            public void myClicked() {

                // The collection puzzle is kept across closeWindows and setToGameScreen and
                // written back if it was not null, so the restart uses the same puzzle even if
                // those calls change the field.
                PuzzleDate collectionPuzzleDate = Constant.collectionPuzzleDate;

                manageScreen.closeWindows();
                manageScreen.setToGameScreen();

                if( collectionPuzzleDate != null){
                    Constant.collectionPuzzleDate = collectionPuzzleDate;
                }

                if(Constant.isDaily) MyHelper.getMyHelper().challengeRestartFlurry(Constant.currentLevel);
                else MyHelper.getMyHelper().normalRestartFlurry(Constant.currentLevel);
            }
        });
    }

    private void generateBreatheAnimation(Actor actor){
        // A missing text actor in the layout just skips the animation.
        if(actor == null) return;

        // 从 1.05到0.953   0.953到1.05
        GetBezier getAcceleration = myAssetManager.getBezier(25, 0,75,100);
        actor.clearActions();
        actor.setScale(0.953f);
        // Starting at 0.953, the actor grows to 1.051 over one second and shrinks back over one
        // second, repeating forever with the same easing curve both ways.
        RepeatAction repeat = Actions.forever(
                Actions.sequence(
                        Actions.scaleTo(1.051f, 1.051f, 1,getAcceleration),
                        Actions.scaleTo(0.953f, 0.953f, 1,getAcceleration)
                )
        );
        actor.addAction(repeat);
    }



}
