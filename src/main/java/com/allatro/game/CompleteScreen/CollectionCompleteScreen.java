/*
 * Finishing screen for a puzzle opened from the collection album, built on the shared completion
 * screen. During the superclass constructor, generateButtonGroup loads the difficulty's saved
 * lists and decides whether there is a previous puzzle to continue to. It then lays out the Next
 * button and, when continuing, adds a cup animation that also leads back to the album. The Next
 * button ignores touches until its pop-in animation ends and openRateWindows clears clickLock.
 */
package com.allatro.game.CompleteScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Favorites.CollectionActorSave;
import com.allatro.game.Favorites.CollectionScreen;
import com.allatro.game.Grade.GetPuzzleDates;
import com.allatro.game.MyStruct.CollectionShowStruct;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import java.util.HashMap;

public class CollectionCompleteScreen extends CompleteScreen3 {
    private MySpineActor cupActor;
    private HashMap<Integer,CollectionShowStruct> hashmap;
    private Array<Integer> allEasilyPuzzles;
    private PuzzleDate[] puzzleDate;
    private boolean isContinue;
    private Actor nextButton;
    /**
     * generateButtonGroup runs inside the super constructor, before the field initializers here,
     * so this initializer then sets clickLock to true. The other fields keep the values set in
     * that call because they have no initializer; giving them one would overwrite those values.
     */
    private boolean clickLock = true;
    public CollectionCompleteScreen(ManageScreen manageScreen) {
        super(manageScreen);
    }

    @Override
    protected void generateButtonGroup() {
        // Must come first: the label, the cup and the click handler all read isContinue and the
        // loaded lists.
        initCollectionDate();
        Group buttonGroup = myAssetManager.getManagerUIEditor("ui/CompleteCollectionScreen.json").createGroup();
        stage.addActor(buttonGroup);

        generateNextButton(buttonGroup);
        generateCollection();
        setFinishText(buttonGroup);
        saveFinish();
    }

    protected void generateNextButton(final Group buttonGroup){
        nextButton = getActor(buttonGroup,"NextButton");
        // Lowers the button by half the vertical view offset.
        nextButton.setPosition(nextButton.getX(), nextButton.getY()-Constant.viewOffsetHeight/2f);
        ((Label)buttonGroup.findActor("continueLabel")).setText(isContinue? "Continue" : "Album");

        nextButton.clearListeners();
        nextButton.addListener(new MyButtonActionClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false declines the touch, so no click follows while locked.
                if(clickLock){
                    return false;
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void myClicked() {
                if(isContinue)nextClick();
                else albumClick();
            }
        });
        nextButton.clearActions();
        buttonAnimation(nextButton);
    }

    protected void setNextButtonVisable(boolean bool){
        if(nextButton != null) nextButton.setVisible(bool);
    }

    private void generateCollection(){
        // The cup only appears when there is a previous puzzle to continue to.
        if(isContinue){
            cupActor = AnimationManager._instance.getActor("collect");
            cupActor.setSize(100,100);
            cupActor.setPosition(58- Constant.viewOffsetWidth,1192+ Constant.viewOffsetHeight, Align.center);
            stage.addActor(cupActor);

            // Earlier listeners are cleared so each finished animation, whichever one, triggers
            // only this return to the album.
            cupActor.getAnimationState().clearListeners();
            cupActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    albumClick();
                }
            });



            cupActor.clearListeners();
            cupActor.addListener(new MyClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Tapping the cup plays animation "1"; its completion then opens the album
                    // through the state listener.
                    cupActor.setAnimation("1");
                }
            });

            cupActor.clearActions();
            // The cup starts 100 units to the left and eases back to its laid-out spot over 0.3
            // seconds.
            cupActor.moveBy(-100,0);
            cupActor.addAction(Actions.sequence(Actions.moveBy(100,0,0.3f,MyAssetManager.getMyAssetManager().getBezier(25,0,75,100))));
        }
    }

    private void initCollectionDate(){
        String dateName;
        String collectionDateName;
        String stateName;
        // Levels 2 to 4 pick their saved-data keys; any other level returns early, leaving the
        // lists null and isContinue false, so the button reads "Album".
        if(Constant.currentLevel == 2) {
            dateName = "EasyDate";
            collectionDateName = "eCollectionDate";
            stateName = "EasyState";
        }else if(Constant.currentLevel == 3) {
            dateName = "MediumDate";
            collectionDateName = "mCollectionDate";
            stateName = "MediumState";
        }else if(Constant.currentLevel == 4) {
            dateName = "HardDate";
            collectionDateName = "hCollectionDate";
            stateName = "HardState";
        }else{
            return;
        }

        hashmap = CollectionActorSave.getInterfaceDatas(collectionDateName);
        allEasilyPuzzles = GetPuzzleDates.getReadStates(stateName);
        puzzleDate = GetPuzzleDates.getReadPuzzles(dateName);
        // Continue is offered only when the finished row has an entry before it in the state list.
        isContinue = allEasilyPuzzles.indexOf(CollectionScreen.index, false) > 0;
    }

    private void nextClick(){
        // Steps to the entry before the current one in the state list. At position 0, or when it
        // is not found, nothing happens. CollectionScreen.index becomes that entry's file row,
        // which picks the puzzle.
        int firstIndex = allEasilyPuzzles.indexOf(CollectionScreen.index,false);
        // With a state list of [7, 3, 12] and index 12, firstIndex is 2, so index becomes 3 and
        // puzzleDate[3] is started.
        if(firstIndex > 0){
            int index = CollectionScreen.index = allEasilyPuzzles.get(firstIndex - 1);
            // CollectionScreen.index is already replaced before this bounds check, so a failing
            // check keeps the new index without leaving this screen.
            if(puzzleDate != null && CollectionScreen.index >= 0 && CollectionScreen.index < puzzleDate.length){
                Constant.collectionPuzzleDate = puzzleDate[index];
                Constant.isCollectionContinue = false;
                setNextButtonVisable(true);

                manageScreen.setToGameScreen();
            }
        }
    }

    private void albumClick(){
        CollectionScreen collectionScreen = manageScreen.getCollectionScreen();
        // An existing collection screen is reused: this stage is cleared and the collection group
        // added to it before switching; otherwise the manager creates the screen.
        if(collectionScreen != null){
            stage.clear();
            Group collectionGroup = collectionScreen.getCollectionGroup();
            stage.addActor(collectionGroup);
            manageScreen.setScreen(collectionScreen);
        }else{
            manageScreen.setToCollectionScreen();
        }
    }

    protected void setFinishText(Group group){
        Label wwf_1 = (Label) group.findActor("FinishLabel_1");
        generateWenziAnimation(wwf_1);
    }


    @Override
    protected void openRateWindows() {
        // Unlocks the Next button; this runs from the end of the button's pop-in animation.
        clickLock = false;
        super.openRateWindows();
    }

    private void saveFinish(){
        CollectionActorSave.removeInterface();
    }
}
