/*
 * Asks the player to confirm resetting a picture in the collection. The left button removes the
 * saved state through CollectionActorSave and opens the old collection screen. The right button
 * backs out through keyBack, the same path as the back key.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.allatro.game.Favorites.CollectionActorSave;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.asserts.MyAssetManager;

public class CollectionWarningDialog extends DialogBase {

  private Group uiGroup;

  public CollectionWarningDialog(ManageScreen manageScreen) {
    super(manageScreen);
    uiGroup = myAssetManager.getManagerUIEditor("ui/WarningWindowUI.json").createGroup();
    dialogGroup.addActor(uiGroup);

    generateResetButton();
    generateCancelButton();

    // Runs after both buttons are wired, so the animated group is already complete.
    generateDialogActions(uiGroup, 360, 640f, 0.22222f);
  }

  //重置照片
  private void generateResetButton(){
    Actor actor = getActor(uiGroup, "left");
    actor.addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Reset"), MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
      @Override
      public void myClicked() {
        // Drops the picture's kept board, so its tile offers Replay; this window closes before
        // the old collection screen opens.
        CollectionActorSave.removeInterface();
        manageScreen.closeWindows();
        manageScreen.setToOldCollectionScreen();
      }
    });
  }

  //放弃重置
  private void generateCancelButton(){
    Actor actor = getActor(uiGroup, "right");
    actor.addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Cancel"), MyAssetManager.getMyAssetManager().getColor(106, 119, 138)){
      @Override
      public void myClicked() {
        // Cancelling leaves the saved state untouched.
        keyBack();
      }
    });
  }

  @Override
  public Group getUIGroup() {
    return uiGroup;
  }

  @Override
  public boolean getShadowClick() {
    return false;
  }
}
