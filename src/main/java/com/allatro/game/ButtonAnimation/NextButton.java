/*
 * Builds a clickable button actor from the nextButton region of game/game.atlas and forwards its
 * clicks to click(). click() is empty here; GamePadButton.prevClick overrides it in an anonymous
 * subclass. setPosition centres the actor on the given point.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.asserts.MyAssetManager;

public class NextButton extends ButtonDisplay {

    BaseActor nextActor;

    public NextButton(){
        MyAssetManager myAssetManager = MyAssetManager.getMyAssetManager();
        TextureRegion nextRegion =  myAssetManager.getTextureRegion("nextButton", "game/game.atlas");
        nextActor = new BaseActor(nextRegion);
        nextActor.setSize(nextRegion.getRegionWidth(), nextRegion.getRegionHeight());
        // Removes any listeners the actor already carries, so a click runs only the listener added
        // next.
        nextActor.clearListeners();
        nextActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                NextButton.this.click();
            }
        });
    }

    @Override
    public Actor getActor(){
        return nextActor;
    }

    @Override
    public void click() {

    }

    @Override
    public void setPosition(float x, float y) {
        nextActor.setPosition(x, y, Align.center);
    }
}
