/*
 * Builds a button from the endButton atlas region, sized to the region, whose click listener
 * forwards to click(); setPosition centers the actor on the given point.
 */
package com.allatro.game.ButtonAnimation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.asserts.MyAssetManager;

public class EndButton extends ButtonDisplay{
    BaseActor endActor;

    public EndButton() {
        TextureRegion endButton = MyAssetManager.getMyAssetManager().getTextureRegion("endButton", "game/game.atlas");
        endActor = new BaseActor(endButton);
        endActor.setSize(endButton.getRegionWidth(), endButton.getRegionHeight());
        // Drops any listeners already on the actor so a click reaches only the one added next.
        endActor.clearListeners();
        endActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                EndButton.this.click();
            }
        });
    }

    @Override
    public Actor getActor() {
        return endActor;
    }

    @Override
    public void setPosition(float x, float y) {
        endActor.setPosition(x,y, Align.center);
    }

    /**
     * Empty here; the anonymous EndButton in AutoFillButton overrides it with the finishing steps.
     */
    @Override
    public void click() {

    }
}
