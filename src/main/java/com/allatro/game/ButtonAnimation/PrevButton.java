/*
 * Builds a clickable button actor from the preButton region of game/game.atlas and forwards its
 * clicks to click(), which does nothing unless a subclass overrides it. setPosition centres the
 * actor on the given point.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.asserts.MyAssetManager;

public class PrevButton extends ButtonDisplay {

    BaseActor prevActor;

    public PrevButton(){
        MyAssetManager myAssetManager = MyAssetManager.getMyAssetManager();
        TextureRegion prevRegion =  myAssetManager.getTextureRegion("preButton", "game/game.atlas");
        prevActor = new BaseActor(prevRegion);
        prevActor.setSize(prevRegion.getRegionWidth(), prevRegion.getRegionHeight());
        // Removes any listeners the actor already carries, so a click runs only the listener added
        // next.
        prevActor.clearListeners();
        prevActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PrevButton.this.click();
            }
        });
    }

    @Override
    public Actor getActor(){
        return prevActor;
    }

    @Override
    public void click() {

    }

    @Override
    public void setPosition(float x, float y) {
        prevActor.setPosition(x, y, Align.center);
    }
}
