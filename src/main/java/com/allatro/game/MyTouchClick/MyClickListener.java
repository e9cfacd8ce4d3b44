/*
 * Base listener for the game's buttons: plays the button sound on every touch-down and passes only
 * pointer 0 on to libGDX click tracking, refusing other pointers.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.asserts.MyAssetManager;

public  class MyClickListener extends ClickListener {



    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The sound plays even for presses that this method then refuses.
        playSound();
        if (pointer==0){
            return super.touchDown(event, x, y, pointer, button);

        }
        return false;
    }

    protected  void  playSound(){
        MyAssetManager.getMyAssetManager().mySound.playButtonSound();
    }
}
