/*
 * Shows a collected picture in a framed group with its name. The dialog is built from the
 * "ui/CollectionDialogUI.json" layout and has a cancel control and a restart control. After
 * construction, setPictureActor fills the picture and name, and setIsContinue decides the restart
 * label and action. Both restart actions close windows through manageScreen and then call
 * setToGameSreen, which does nothing in this class but can be overridden.
 */
package com.allatro.game.Favorites;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.NinePathActor;
import com.allatro.game.Dialogs.DialogBase;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.asserts.Constant;

public class CollectionDialog extends DialogBase {
    private BaseActor pictureActor;
    private Group uiGroup;
    /**
     * Captured from Constant.currentMode when the dialog is constructed.
     */
    public int puzzleModel = Constant.currentMode;
    /**
     * Size and position of the picture group in uiGroup coordinates.
     */
    private final float pictureW = 386;
    private final float pictureH = 386;
    private final float pictureX = 168;
    private final float pictureY = 598;
    private Label pictureName;
    private Group restartGroup;


    public CollectionDialog(ManageScreen manageScreen) {
        super(manageScreen);

        uiGroup = myAssetManager.getManagerUIEditor("ui/CollectionDialogUI.json").createGroup();

        dialogGroup.addActor(uiGroup);

        // Actors are found by their layout names; a name missing from the layout yields null and
        // fails at first use.
        pictureName = ((Label) uiGroup.findActor("FinishLabel_1"));
        restartGroup = ((Group) uiGroup.findActor("Restart"));

        Group cancel = ((Group) uiGroup.findActor("Cancel"));

        // Listeners attached by the layout are removed, so a click only runs keyBack.
        cancel.clearListeners();
        cancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                keyBack();
            }
        });
    }

    public void setToGameSreen() {

    }

    public void setIsContinue(boolean isContinue) {
        Label restartLabel = (Label) uiGroup.findActor("restart");

        // Clearing first keeps repeated calls from stacking one listener per call.
        restartGroup.clearListeners();

        if (isContinue) {//继续
            restartLabel.setText("Continue");
            restartGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Continue differs from Replay only by setting Constant.isCollectionContinue
                    // before closing.
                    Constant.isCollectionContinue = true;
                    manageScreen.closeWindows();
                    setToGameSreen();
                }
            });
        } else {//重新开始
            restartLabel.setText("Replay");
            restartGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    manageScreen.closeWindows();
                    setToGameSreen();
                }
            });
        }

    }

    public void setPictureActor(TextureRegion textureRegion, String pictureNameS) {
        // Each call adds a new group above any added by earlier calls.
        Group pictureGroup = new Group();
        pictureGroup.setSize(pictureW, pictureH);
        pictureGroup.setPosition(pictureX, pictureY);
        pictureGroup.setOrigin(Align.center);
        uiGroup.addActor(pictureGroup);

        pictureActor = new BaseActor(textureRegion);
        pictureActor.setSize(pictureW, pictureH);
        pictureGroup.addActor(pictureActor);

        NinePathActor kuang = new NinePathActor(myAssetManager.getTextureRegion("kuang","game/game.atlas"),21,21,20,20);
        kuang.setSize(422,422);
        // The 422 square frame is centered on the 386 square picture, overhanging it by 18 on each
        // side.
        kuang.setPosition(pictureActor.getWidth() / 2 ,pictureActor.getHeight() / 2,Align.center);
        pictureGroup.addActor(kuang);

        TextureAtlas.AtlasRegion shadowRegion = myAssetManager.getTextureRegion("kuang_shadow","game/game.atlas");
        NinePathActor kuangShadow = new NinePathActor(shadowRegion,47,47,45,66);
        kuangShadow.setSize(462,459);
        // The 462 by 459 shadow is centered 3 to the right and 30 below the group's center.
        kuangShadow.setPosition(pictureGroup.getWidth() / 2 + 3,pictureGroup.getHeight() / 2 - 30,Align.center);
        pictureGroup.addActor(kuangShadow);

        pictureName.setText(getTruePictureName(pictureNameS));

        // A name 300 or more wide is shrunk to 0.625; the scale is not set back for a later,
        // shorter name.
        if (pictureName.getPrefWidth() >= 300) {
            pictureName.setFontScale(0.625f);
        }

    }

    // Strips all digits from the name
    private String getTruePictureName(String pictureName) {
        // For example "Cat12" becomes "Cat"; only the ASCII digits 0 to 9 are removed.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0;i < pictureName.length();i ++) {
            char aChar = pictureName.charAt(i);
            if (aChar < '0' || aChar > '9') {
                stringBuffer.append(aChar);
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public boolean getShadowClick() {
        return false;
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

}
