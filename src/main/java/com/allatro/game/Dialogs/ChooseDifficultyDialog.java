/*
 * Lets the player start a new game at one of three difficulties. Each button stores a level number
 * in Constant.currentLevel (easy 2, normal 3, hard 4), clears the saved memory flag and writes
 * preferences, then leaves for the game screen. The cancel button only goes back.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public class ChooseDifficultyDialog extends DialogBase {
  private Group uiGroup;

  public ChooseDifficultyDialog(ManageScreen manageScreen) {
    super(manageScreen);

    uiGroup = myAssetManager.getManagerUIEditor("ui/ChooseScreen.json").createGroup();
    dialogGroup.addActor(uiGroup);
    // Making the background touchable lets it catch touches that land on it, so they do not reach
    // whatever lies behind the dialog.
    uiGroup.findActor("bg").setTouchable(Touchable.enabled);

    generateEasy();
    generateNormal();
    generateHard();
    generateCancel();
    generateDialogActions(uiGroup, 360, 701.5f, 0.22222f);
  }

  @Override
  public boolean getShadowClick() {
    return true;
  }

  @Override
  public Group getUIGroup() {
    return uiGroup;
  }

  private void generateCancel(){
    Actor actor = getActor(uiGroup, "cancelbutton");
    // Removes any listeners the layout gave this button, so only the keyBack handler below reacts
    // to it.
    actor.clearListeners();
    actor.addListener(new MyClickListener(){

      @Override
      public void clicked(InputEvent event, float x, float y) {
        keyBack();
      }
    });
  }

  private void generateEasy(){
    Actor actor = getActor(uiGroup, "easyButton");
    actor.addListener(new MyButtonActionClickListener(){

      @Override
      public void myClicked() {
        Constant.currentLevel = 2;
        //清楚记忆模式
        GameDate.saveHasMemory(false);
        GameDate.flushPrefs();

        setToGameScreenLogic();
      }
    });

  }

  private void generateNormal(){
    Actor actor = getActor(uiGroup, "normalButton");
    actor.addListener(new MyButtonActionClickListener(){

      @Override
      public void myClicked() {
        Constant.currentLevel = 3;
        //清楚记忆模式
        GameDate.saveHasMemory(false);
        GameDate.flushPrefs();

        setToGameScreenLogic();
      }
    });
  }

  private void generateHard(){
    Actor actor = getActor(uiGroup, "hardButton");
    actor.addListener(new MyButtonActionClickListener(){

      @Override
      public void myClicked() {
        Constant.currentLevel = 4;
        //清楚记忆模式
        GameDate.saveHasMemory(false);
        GameDate.flushPrefs();

        setToGameScreenLogic();
      }
    });
  }

  private void setToGameScreenLogic(){
    //未加载插屏退出
    if(!MyHelper.getMyHelper().isShowInterstitialConfigs(true)){
      manageScreen.setToGameScreen();
      manageScreen.closeWindows();
    }
  }

  @Override
  public void dispose() {
    // After dispose, uiGroup is null, so getUIGroup returns null.
    uiGroup.clear();
    uiGroup = null;
  }

}
