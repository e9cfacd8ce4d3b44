/*
 * Shows the completion screen for a normal puzzle and, on the first finish of a difficulty, plays
 * an effect in which the picture flies into the collection button. The constructor starts that
 * effect, saves the difficulty result with the hint count and clears the saved-game flag.
 * generateButtonGroup then builds the new-game, home and collection buttons and the finish label.
 * clickLock gates all three buttons and stays true until the fly-in ends, or is cleared at once
 * when no fly-in is due. isAnimation marks the collection animation that the fly-in itself starts.
 */
package com.allatro.game.CompleteScreen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.DailyChallenge.GameDifficult;
import com.allatro.game.Favorites.CollectionScreen;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class NomalCompleteScreen extends CompleteScreen3 {

    private MySpineActor homeActor,collectionActor;
    private boolean clickLock = true;
    /**
     * True only from the moment the fly-in plays the collection animation until that animation's
     * completion is consumed.
     */
    private boolean isAnimation = false;

    public NomalCompleteScreen(ManageScreen manageScreen) {
        super(manageScreen);
        collectionAnimation();
        GameDifficult.getDifficult().saveDate(Constant.currentLevel, PuzzlesBuild.currentHint, 0);
        GameDate.saveHasMemory(false);
        GameDate.flushPrefs();
    }

    protected void generateButtonGroup() {
        Group group = myAssetManager.getManagerUIEditor("ui/CompleteNormalScreen.json").createGroup();
        stage.addActor(group);
        generateNewButton(group);
        generateHomeButton();
        generateCollectionButton();
        setFinishText(group);
    }

    protected void generateNewButton(Group buttonGroup) {
        Actor newGameButton = getActor(buttonGroup, "NewGameButton");
        newGameButton.setPosition(newGameButton.getX(), newGameButton.getY() - Constant.viewOffsetHeight / 2);
        newGameButton.addListener(new MyButtonActionClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false from touchDown stops scene2d from sending touchUp to this
                // listener, so no click and no difficulty dialog happen while locked.
                if (clickLock) {
                    return false;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void myClicked() {
                manageScreen.openChooseDifficultyDialog();
            }
        });
        newGameButton.clearActions();
        buttonAnimation(newGameButton);
    }

    @Override
    protected void openRateWindows() {
        super.openRateWindows();
    }

    protected void setFinishText(Group buttonGroup) {
        Label totalLabel = (Label)buttonGroup.findActor("FinishLabel_1");
        generateWenziAnimation(totalLabel);
    }

    protected void generateHomeButton() {
        homeActor=AnimationManager._instance.getActor("home");
        homeActor.setSize(100, 100);
        // Alignment 1 is Align.center; the home button sits further left as the horizontal offset
        // grows, while the collection button moves right by the same offset.
        homeActor.setPosition(57-Constant.viewOffsetWidth,1189+Constant.viewOffsetHeight ,1);
        homeActor.getAnimationState().clearListeners();
        homeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            public void complete(AnimationState.TrackEntry entry) {
                // A tap while locked still plays the home animation, but its end does not leave
                // the screen.
                if (clickLock) {
                    return;
                }
                manageScreen.setToStartScreen();
            }
        });
        homeActor.clearListeners();
        homeActor.addListener(new MyClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                homeActor.setAnimation("1");
            }
        });
        stage.addActor(homeActor);
        homeActor.clearActions();
        homeActor.moveBy(-100,0);
        homeActor.addAction(Actions.sequence(Actions.moveBy(100,0,0.3f, MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))));

    }

    public void generateCollectionButton() {
        collectionActor=AnimationManager._instance.getActor("collect");
        collectionActor.setSize(100, 100);
        collectionActor.setPosition(665.5f+Constant.viewOffsetWidth,1191+Constant.viewOffsetHeight,1);

        collectionActor.getAnimationState().clearListeners();
        collectionActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            public void complete(AnimationState.TrackEntry entry) {
                if (clickLock) {
                    return;
                }
                // The animation played by the fly-in effect does not open the collection
                if(isAnimation){
                    isAnimation=false;
                    return;
                }
                // A fresh CollectionScreen is made each time, set to the current level and
                // registered with manageScreen before it is shown.
                CollectionScreen collectionScreen = new CollectionScreen(manageScreen);
                collectionScreen.setCurrentGrade(Constant.currentLevel);
                manageScreen.setCollectionScreen(collectionScreen);

                manageScreen.setScreen(collectionScreen);
            }
        });
        collectionActor.clearListeners();

        collectionActor.addListener(new MyClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                collectionActor.setAnimation("1");
            }
        });
        stage.addActor(collectionActor);
        collectionActor.clearActions();
        // Starts 100 to the right and slides left into place over 0.3 s, mirroring the home
        // button.
        collectionActor.moveBy(100,0);
        collectionActor.addAction(Actions.sequence(Actions.moveBy(-100,0,0.3f, myAssetManager.getBezier(25,0,75,100))));

    }

    private boolean isAddAnimation(){
        // Levels 2, 3 and 4 check the easy, medium and hard finish index, and a value of -1 asks
        // for the fly-in; any other level gives false. For example, level 3 with a
        // getMediumFinishIndex() of -1 gives true.
        return Constant.currentLevel == 2? (GameDate.getEasyFinishIndex() == -1):
                Constant.currentLevel == 3? (GameDate.getMediumFinishIndex() == -1):
                        Constant.currentLevel == 4? (GameDate.getHardFinishIndex() == -1):false;
    }

    // On the first finish of a difficulty, the picture shrinks into the collection button
    private void collectionAnimation(){
       // Without a fly-in, the buttons unlock at once.
       if(!isAddAnimation()){
           clickLock = false;
            return;
        }
        BaseActor actor2=new BaseActor(myAssetManager.getTextureRegion("baidi","game/game.atlas"));
        actor2.setColor(0,0,0,0);
        actor2.setSize(Constant.viewWidth,Constant.viewHeight);
        actor2.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
        actor2.clearActions();
        // A black overlay waits 1.5 s, darkens to alpha 0.45 over 0.4 s, holds for 0.4 s, fades
        // out over 0.5 s and removes itself, 2.8 s in all.
        actor2.addAction(Actions.sequence(Actions.delay(1.5f),Actions.alpha(0.45f,0.4f),Actions.delay(0.4f),Actions.alpha(0,0.5f),Actions.removeActor()));
        stage.addActor(actor2);

        BaseActor actor=new BaseActor(getPictureRegion());
        actor.setVisible(false);
        actor.setSize(436,436);
        actor.setPosition(142,637);
        // The picture stays hidden until the 1.5 s delay ends; the center origin keeps it centered
        // while it scales.
        actor.setOrigin(Align.center);
        stage.addActor(actor);
        actor.clearActions();
        // After the picture shows, one branch waits 0.5 s and then moves it in 0.3667 s so its
        // center meets the collection button's center. The other branch grows it to 1.2 with
        // exp5Out over 0.4 s, waits 0.1 s and shrinks it to 0.045, about 20 px of the 436 px side,
        // in 0.3667 s. Both branches end 0.8667 s after the show, about 2.37 s from the start.
        actor.addAction(Actions.sequence(Actions.delay(1.5f), Actions.parallel(Actions.show(),
                Actions.sequence(Actions.delay(0.4f), Actions.delay(0.1f),
                        Actions.moveTo(665.5f + Constant.viewOffsetWidth-actor.getWidth()/2, 1191 + Constant.viewOffsetHeight-actor.getHeight()/2, 0 + 0.3667f)),
                Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.4f, Interpolation.exp5Out), Actions.delay(0.1f),
                        Actions.scaleTo(0.045f, 0.045f, 0 + 0.3667f))), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Playing the button animation here triggers its completion listener later, so
                // isAnimation is set to keep that completion from opening the collection.
                collectionActor.setAnimation("1");
                isAnimation=true;
                clickLock = false;
            }
        }), Actions.delay(0.0333f), Actions.removeActor()));
    }
}
