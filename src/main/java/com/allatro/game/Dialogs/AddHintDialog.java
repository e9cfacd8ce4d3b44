/*
 * Dialog that offers the player a hint in exchange for watching a video ad, or lets them carry on
 * without one. The constructor finds the title, icon, ad button, text and ad group by name in a
 * layout file and returns them through the overridden getters. Two colour hooks tint the ad button
 * and icon blue when the ad can be shown and grey when it cannot. The left button plays the video
 * unless a global lock is set, and the right button closes the window.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class AddHintDialog extends VideoDialog {


  private Group uiGroup;

  //标题
  private Actor titleActor;

  //灯泡
  private Actor diamondActor;

  //看广告按钮
  private Actor adActor;

  //广告文字
  private Actor wenziActor;

  //广告界面
  private Group adGroup;

  public AddHintDialog(ManageScreen manageScreen) {
    super(manageScreen);

    // The layout must contain actors named "title", "Tip_1", "ad", "wenzi" and "AD", plus "left",
    // "right" and "Continue" for the buttons.
    uiGroup = myAssetManager.getManagerUIEditor("ui/layout/AddHintScreen.json").createGroup();

    titleActor = uiGroup.findActor("title");
    diamondActor = uiGroup.findActor("Tip_1");
    adActor = uiGroup.findActor("ad");
    wenziActor = uiGroup.findActor("wenzi");
    adGroup = uiGroup.findActor("AD");

    dialogGroup.addActor(uiGroup);

    // The dialog is shown before the buttons get their listeners. The opening animation is set up
    // last, on the finished layout group.
    showDialog();
    generateShowAD();
    generateContinue();
    generateDialogActions(uiGroup, 360, 631.5f, 0.22222f);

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
    Constant.isAddHint = true;
  }

  @Override
  public void setShowAdButtonColor() {
    adActor.setColor(myAssetManager.getColor(51, 160, 254));
    diamondActor.setColor(myAssetManager.getColor(51, 160, 254));
  }

  @Override
  public void setHidAdButtonColor() {
    adActor.setColor(myAssetManager.getColor(218, 223, 231));
    diamondActor.setColor(myAssetManager.getColor(218, 223, 231));
  }

  private void generateShowAD(){
    Actor actor = getActor(uiGroup, "left");
    actor.addListener(new MyNewTouchDialogColorClick((Group) adGroup, MyAssetManager.getMyAssetManager().getColor(31, 141, 236)){

      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // While Constant.adButtonLock is set, returning false refuses the touch, so this listener
        // gets no further events for it and no video starts.
        if(Constant.adButtonLock){
          return false;
        }
        return super.touchDown(event, x, y, pointer, button);
      }

      @Override
      public void myClicked() {
        //广告调用
        MyHelper.getMyHelper().adsFlurry("ads_tips", "Video");
        showVideo(uiGroup);
      }
    });
  }

  private void generateContinue(){
    Actor actor = getActor(uiGroup, "right");
    actor.addListener(new MyNewTouchDialogColorClick((Group) uiGroup.findActor("Continue"), MyAssetManager.getMyAssetManager().getColor(118, 129, 145)){

      @Override
      public void myClicked() {
        manageScreen.closeWindows();
      }
    });
  }

  @Override
  public void hide() {
    super.hide();
    // Puts the banner ad back after the base class hides the dialog.
    MyHelper.getMyHelper().showBanner();
  }
}
