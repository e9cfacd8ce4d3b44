/*
 * Shows the completion screen for the tutorial game. A fixed cake picture and name replace the
 * inherited ones, recordDate and hide do nothing, and show only plays the success sound and hides
 * the banner. The constructor clears the first-tutorial flag, flushing preferences only when the
 * flag was still set.
 */
package com.allatro.game.CompleteScreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class TeachCompleteScreen extends CompleteScreen3 {
    public TeachCompleteScreen(ManageScreen manageScreen) {
        super(manageScreen);
        if (GameDate.getIsFirstTeach()) {
            GameDate.saveIsFirstTeach(false);
            GameDate.flushPrefs();
        }

    }

    @Override
    protected TextureRegion getPictureRegion() {
        // Wraps the atlas region in a new TextureRegion on each call.
        return new TextureRegion(MyAssetManager.getMyAssetManager().getTextureRegion("5Cake", "picture/picture.atlas"));
    }

    @Override
    protected void recordDate() {

    }

    @Override
    public void show() {
        myAssetManager.mySound.playGameSuccessSound();
        MyHelper.getMyHelper().hidBanner();
    }

    /**
     * Only one button is built, the layout's HomeButton, and it goes to the start screen.
     */
    protected void generateButtonGroup() {
        Group group = myAssetManager.getManagerUIEditor("ui/CompleteTeachScreen.json").createGroup();
        stage.addActor(group);
        generateFinishButton(group);
        setFinishText(group);
    }

    protected void generateFinishButton(Group buttonGroup) {
        Actor newGameButton = getActor(buttonGroup, "HomeButton");
        newGameButton.setPosition(newGameButton.getX(), newGameButton.getY() - Constant.viewOffsetHeight / 2);
        newGameButton.addListener(new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                manageScreen.setToStartScreen();
            }
        });
        buttonAnimation(newGameButton);
        // This analytics step is logged when the button is built, not when it is clicked.
        MyHelper.getMyHelper().tutorialstep10Flurry("home");
    }

    protected void setFinishText(Group buttonGroup) {
        Label totalLabel = (Label)buttonGroup.findActor("FinishLabel_1");
        generateWenziAnimation(totalLabel);
    }

    @Override
    protected String getPcitureName() {
        return "Cake";
    }

    @Override
    public void hide() {

    }
}
