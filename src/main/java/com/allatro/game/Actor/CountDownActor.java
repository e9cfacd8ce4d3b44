/*
 * Adds a whole-second countdown label to a circular progress actor and calls the run hook once the
 * inherited elapsed time reaches its length.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountDownActor extends CircularProgressActor2 {
    private Label timeLabel;

    public CountDownActor(Texture circularTexture, Texture progressTexture, Texture progressBackTexture, Texture mask, Label timeLabel, float time, Color color) {
        super(circularTexture, progressTexture, progressBackTexture, mask, time, color);
        this.timeLabel = timeLabel;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Without a label, neither the text nor run is touched. For example, time 10 and
        // currentTime 3.4 show 10 - 3 = 7.
        if (timeLabel != null) {
            if (currentTime < time) {
                timeLabel.setText((int) time - (int) currentTime + "");
                //倒计时至指定状态就执行 run() 方法
            } else {
                // Nothing here latches, so run fires on every act call after the end; subclasses
                // override it.
                run();
            }
        }
    }

    public void run() {

    }
}
