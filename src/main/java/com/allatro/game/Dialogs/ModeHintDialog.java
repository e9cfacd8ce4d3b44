/*
 * Shows the mode hint and offers a checkbox that stores whether the hint should appear again. On
 * close, it saves the game mode and flushes preferences. OK, the back key and a backdrop tap all
 * play the shrink animation first.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.MyTouchClick.MyNewTouchDialogColorClick;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.asserts.MyAssetManager;

public class ModeHintDialog extends DialogBase {

    private Group uiGroup = myAssetManager.getManagerUIEditor("ui/ModeHintScreen.json").createGroup();

    public ModeHintDialog(ManageScreen manageScreen) {
        super(manageScreen);

        dialogGroup.addActor(uiGroup);
        generateOk();
        generateDialogActions(uiGroup, 360, 640, 0.22222f);

        generateKuang();
    }

    private void generateOk() {
        getActor(uiGroup,"okButton").addListener(new MyNewTouchDialogColorClick((Group)uiGroup.findActor("Ok"),MyAssetManager.getMyAssetManager().getColor(29, 130, 219)){
            @Override
            public void myClicked() {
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
        return true;
    }

    @Override
    public void keyBack() {
        dialogAnimationHide(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void close() {
        manageScreen.closeWindows(this);
        // Saving and flushing happen only after the shrink animation has finished and the window
        // has been closed.
        GameDate.saveGameMode();
        GameDate.flushPrefs();
    }

    /**
     * The "don't show again" checkbox: its mark follows MODEHINT, which GameModeDialog reads before
     * opening this hint.
     */
    private void generateKuang() {
        final Actor hidePanel = uiGroup.findActor("hidePanel");
        // The check mark starts out matching the stored flag.
        hidePanel.setVisible(GameDate.getModeHint());

        getActor(uiGroup, "kuang").addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles from the stored value, not from the panel. For example, a stored false
                // becomes true, the mark shows, the flag is saved and flushed at once, and
                // GameModeDialog then skips opening this hint.
                boolean hide = !GameDate.getModeHint();
                hidePanel.setVisible(hide);
                GameDate.saveModeHint(hide);
                GameDate.flushPrefs();
            }
        });
    }
}
