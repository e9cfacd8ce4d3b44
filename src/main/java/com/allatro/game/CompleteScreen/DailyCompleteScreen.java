/*
 * Builds the end-of-game screen for a daily challenge on top of CompleteScreen3.
 * generateButtonGroup loads the daily layout, wires the home button, fills in the finish labels
 * and then records the completion. The home button stays inert until openRateWindows clears
 * clickLock, while the back key returns to the daily screen without that check. The challenge date
 * is read from the static DailyScreen year, month and day fields.
 */
package com.allatro.game.CompleteScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.DailyChallenge.DailyScreen;
import com.allatro.game.DailyChallenge.DailyStorage;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.Tools.ToString;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class DailyCompleteScreen extends CompleteScreen3 {
    /**
     * Starts true so that early taps on the home button are dropped; only openRateWindows sets it
     * false.
     */
    private boolean clickLock = true;

    public DailyCompleteScreen(ManageScreen manageScreen) {
        super(manageScreen);
    }

    protected void generateButtonGroup() {
        Group group = myAssetManager.getManagerUIEditor("ui/CompleteDailyScreen.json").createGroup();
        stage.addActor(group);
        generateHomeButton(group);
        setFinishText(group);
        saveFinish();
    }

    protected void generateHomeButton(Group buttonGroup) {
       Actor homeButton = getActor(buttonGroup, "HomeButton");
       // Lowers the button by half the vertical view offset, so an offset of 80 moves it 40 down.
       homeButton.setPosition(homeButton.getX(), homeButton.getY() - Constant.viewOffsetHeight / 2);
       homeButton.addListener(new MyButtonActionClickListener() {
           @Override
           public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               // Returning false from touchDown means scene2d sends no touchUp to this listener,
               // so neither the click nor myClicked happens while locked.
               if (clickLock) {
                   return false;
               }
               return super.touchDown(event, x, y, pointer, button);
           }

           @Override
           public void myClicked() {
               manageScreen.setToDailyScreen(false);
           }
       });
       buttonAnimation(homeButton);
    }


    private void setToAnimation(Runnable run){
        baidiActor=new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas"));
        baidiActor.setColor(MyAssetManager.getMyAssetManager().getColor(255,255,255,0));
        baidiActor.setSize(Constant.viewWidth,Constant.viewHeight);
        baidiActor.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
        stage.addActor(baidiActor);
        baidiActor.clearActions();
        baidiActor.addAction(Actions.sequence(Actions.alpha(0.8f,0.5f),Actions.run(run)));
    }

    @Override
    protected void openRateWindows() {
        clickLock = false;
        super.openRateWindows();
    }

    protected void setFinishText(Group buttonGroup) {
        Label totalLabel = (Label)buttonGroup.findActor("FinishLabel_1");
        generateWenziAnimation(totalLabel);
        Label dailyLabel = (Label)buttonGroup.findActor("FinishLabel_2");
        dailyLabel.setVisible(true);
        // monthToString is given month minus one while isComplete gets the raw month, so a month
        // of 3 is passed here as 2.
        dailyLabel.setText("of " + ToString.monthToString(DailyScreen.month-1) + " "+ DailyScreen.day);
        generateWenziAnimation(dailyLabel);
    }

    private void saveFinish(){
        DailyStorage dates = DailyStorage.getDailyStorage();
        // The check runs before the getDateString call, so the analytics event and the
        // isFirstFinish flag fire only when this date was not yet complete.
        if(!dates.isComplete(DailyScreen.year,DailyScreen.month,DailyScreen.day)) {
            MyHelper.getMyHelper().challengeCompleteFlurry(Constant.currentLevel);
            Constant.isFirstFinish=true;
        }
        dates.getDateString(true,Constant.currentMode,null);
    }

    /**
     * Unlike the home button, this ignores clickLock.
     */
    public void keyBack() {
        manageScreen.setToDailyScreen(false);

    }
}
