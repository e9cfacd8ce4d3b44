/*
 * Builds the tutorial overlay for clue selection: a half-transparent mask over the whole view, a
 * white strip with an instruction label, and the row and column clue actors shared with the
 * current puzzlesBuild. The group starts fully transparent. showHint highlights every clue
 * background and fades the group in, and hideHint restores the clue colors.
 */
package com.allatro.game.GameUI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class HintUI {
    GameUIBase gameUIBase;
    private Group hintGroup;
    private BaseActor zhezhaoActor;
    private BaseActor baidiActor;
    private Label hintLabel;

    public BlockListCount[] hintListActors;
    public BlockRowCount[] hintRowActors;

    public HintUI(GameUIBase gameUIBase){
        this.gameUIBase = gameUIBase;

        hintGroup = new Group();
        //遮罩
        zhezhaoActor = new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion("teachZhezhao", "game/game.atlas"));
        // Covers the whole view, offsets included.
        zhezhaoActor.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
        zhezhaoActor.setSize(Constant.viewWidth,Constant.viewHeight);
        Color color = zhezhaoActor.getColor();
        // Half alpha lets the board show through the mask.
        color.a = 0.5f;
        zhezhaoActor.setColor(color);
        hintGroup.addActor(zhezhaoActor);
        //白底背景
        baidiActor = new BaseActor(MyAssetManager.getMyAssetManager().getTextureRegion("baidi", "game/game.atlas"));
        baidiActor.setPosition(-Constant.viewOffsetWidth,1122 + Constant.viewOffsetHeight/2);
        baidiActor.setSize(Constant.viewWidth,91);
        hintGroup.addActor(baidiActor);
        //说明文字
        hintLabel = MyAssetManager.getMyAssetManager().font.getLabel(30.0f,"Tap the number to choose the line or row that \n need filling.", 55, 59, 88, 100);
        hintLabel.setAlignment(Align.center, Align.center);
        hintLabel.setPosition(360,1165,Align.center);
        hintGroup.addActor(hintLabel);

        // These arrays are shared with puzzlesBuild, so color changes here show on the board.
        hintListActors = gameUIBase.gameScreen.puzzlesBuild.hintListActors;
        hintRowActors = gameUIBase.gameScreen.puzzlesBuild.hintRowActors;

        // Starts at alpha 0, so the overlay stays invisible until showHint fades it in.
        color = hintGroup.getColor();
        color.a = 0;
        hintGroup.setColor(color);
    }

    public void showHint(){
        // Both arrays are indexed with hintRowActors.length, so the column and row clue arrays
        // must be the same length.
        for (int i = 0;i < hintRowActors.length;i++){
            hintRowActors[i].setNewHintBackGroundColor();
            hintListActors[i].setNewHintBackGroundColor();
        }
        hintGroup.clearActions();
        // clearActions stops any fade in progress, and alpha is reset to 0 before the 0.5 s fade
        // to 1.
        hintGroup.addAction(Actions.sequence(Actions.alpha(0),Actions.show(),Actions.alpha(1,.5f)));
    }

    public void hideHint(){
        // Only the clue colors are restored; the group's alpha and visibility are left unchanged.
        for (int i = 0;i < hintRowActors.length;i++){
            hintRowActors[i].setOldHintBackGroundColor();
            hintListActors[i].setOldHintBackGroundColor();
        }
    }

    public Group getHintGroup() {
        return hintGroup;
    }

}
