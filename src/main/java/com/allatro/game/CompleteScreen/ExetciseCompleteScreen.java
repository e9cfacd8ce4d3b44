/*
 * Shows the completion screen for an exercise game. generateButtonGroup loads the exercise layout
 * and wires a new-game button that reopens the game screen. It animates the finish label and adds
 * a spine home button that slides in from the left. It also reports the grade's first finish to
 * analytics and clears the saved exercise progress, flushing preferences so the change persists.
 */
package com.allatro.game.CompleteScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Grade.Grade;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class ExetciseCompleteScreen extends CompleteScreen3 {

    public ExetciseCompleteScreen(ManageScreen manageScreen) {
        super(manageScreen);
    }

    @Override
    protected void generateButtonGroup() {
        Group group = myAssetManager.getManagerUIEditor("ui/CompleteExercise.json").createGroup();
        stage.addActor(group);
        generateNewButton(group);
        setFinishText(group);
        generateHomeButton();
        // Only an index of -1 logs the event; the grade is sent one-based, so a Grade.index of 0
        // is reported as "1".
        if (GameDate.getExerciseFinishIndex() == -1) {
            MyHelper.getMyHelper().completeBasicFlurry(""+(Grade.index+1));
        }
        GameDate.saveHasExerciseMemory(false);
        GameDate.flushPrefs();
    }

    protected void setFinishText(Group buttonGroup) {
        Label totalLabel = (Label)buttonGroup.findActor("FinishLabel_1");
        generateWenziAnimation(totalLabel);
    }

    protected void generateNewButton(Group buttonGroup) {
        Actor newGameButton = getActor(buttonGroup, "NewGameButton");
        newGameButton.setPosition(newGameButton.getX(), newGameButton.getY() - Constant.viewOffsetHeight / 2);
        newGameButton.addListener(new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                manageScreen.setToGameScreen();
            }
        });
        buttonAnimation(newGameButton);
    }

    protected void generateHomeButton() {
        final MySpineActor home=AnimationManager._instance.getActor("home");
        home.setSize(100, 100);
        // Alignment 1 is Align.center, so the actor's center lands at 57 minus the horizontal
        // offset and 1189 plus the vertical offset.
        home.setPosition(57-Constant.viewOffsetWidth,1189+Constant.viewOffsetHeight ,1);
        // Both listener lists are cleared before adding, so only the handlers added here remain on
        // the actor.
        home.getAnimationState().clearListeners();
        home.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            public void complete(AnimationState.TrackEntry entry) {
                manageScreen.setToStartScreen();
            }
        });
        home.clearListeners();
        home.addListener(new MyClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // A click only plays animation "1"; the move to the start screen happens in the
                // completion listener once that animation ends.
                home.setAnimation("1");
            }
        });
        stage.addActor(home);
        home.clearActions();
        // Shifting left by 100 and then moving back by 100 over 0.3 s makes the button slide in to
        // its set position.
        home.moveBy(-100,0);
        home.addAction(Actions.sequence(Actions.moveBy(100,0,0.3f, MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))));

    }

}
