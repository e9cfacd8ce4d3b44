/*
 * Game-over dialog for a failed puzzle. It shows the error count and logs the failure to analytics
 * as a daily or a normal game. For non-daily games it also saves a record through GameDifficult.
 * The left button resets the mode, reopens the game screen and logs a restart, and the right
 * button only closes the window.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.DailyChallenge.GameDifficult;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class ClassicGameOverDialog extends DialogBase{

  private Group uiGroup;

  public ClassicGameOverDialog(ManageScreen manageScreen){
    super(manageScreen);

    uiGroup = myAssetManager.getManagerUIEditor("ui/layout/ClassicGameOverScreen.json").createGroup();
    dialogGroup.addActor(uiGroup);

    generateContinue();
    generateRestart();
    generateErrorNum();

    // The daily flag picks which analytics call gets the level.
    if(Constant.isDaily){
      MyHelper.getMyHelper().challengeFailFlurry(Constant.currentLevel);
    }else {
      MyHelper.getMyHelper().normalFailFlurry(Constant.currentLevel);
    }
    generateDialogActions(uiGroup, 360, 631.5f, 0.22222f);

    //失败设置
    if(!Constant.isDaily){
      // Only non-daily failures are saved, with the current hint count and a value of 1.
      GameDifficult.getDifficult().saveDate(Constant.currentLevel, PuzzlesBuild.currentHint, 1);
    }

  }

  @Override
  public void show() {
    super.show();
    //错误音效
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
  public boolean getShadowClick() {
    return false;
  }

  private void generateContinue(){
    Actor actor = getActor(uiGroup, "left");
    actor.addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("Continue"), MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){

      @Override
      public void myClicked() {
        //将模式标回1
        Constant.currentMode = 1;
        GameDate.saveGameMode();
        GameDate.flushPrefs();

        // The collection puzzle is captured before the screen switch. If it was non-null it is
        // written back afterwards, overriding whatever the switch left in
        // Constant.collectionPuzzleDate; a null capture leaves the new value alone.
        PuzzleDate oldPuzzleDate = Constant.collectionPuzzleDate;
        manageScreen.setToGameScreen();
        manageScreen.closeWindows();

        if(oldPuzzleDate != null){
          Constant.collectionPuzzleDate = oldPuzzleDate;
        }

        // Runs one stage update straight after the switch.
        stage.act();

        if(Constant.isDaily){
          MyHelper.getMyHelper().challengeRestartFlurry(Constant.currentLevel);
        }else {
          MyHelper.getMyHelper().normalRestartFlurry(Constant.currentLevel);
        }
      }
    });
  }

  private void generateRestart(){
    Actor actor = getActor(uiGroup, "right");
    actor.addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("Restart"), MyAssetManager.getMyAssetManager().getColor(106, 119, 138)){

      @Override
      public void myClicked() {
        manageScreen.closeWindows();
      }
    });
  }

  private void generateErrorNum(){
    Label label = uiGroup.findActor("errorNum");
    String str = "";
    // Plural for counts above 1: 1 gives "1 Error", 0 gives "0 Error" and 3 gives "3 Errors".
    if(PuzzlesBuild.currentError > 1){
      str = " Errors";
    }else {
      str = " Error";
    }
    label.setText(PuzzlesBuild.currentError + str);
  }
}
