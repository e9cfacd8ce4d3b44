/*
 * Drives a timed radial sweep with a label of whole seconds left, calling timeRun on each running
 * frame and finishRun once at the end, after which the actor stays locked until reset.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountDownRegionActor extends CircularProgressActor4 {
    private Label timeLabel;
    protected boolean isLock;

    public CountDownRegionActor(TextureRegion texture, TextureRegion progressTexture, TextureRegion startPointRegion, TextureRegion endPointRegion, Label timeLabel, float time) {
        // The second region becomes the background drawn under the sweep.
        super(texture, progressTexture, startPointRegion, endPointRegion);
        this.timeLabel = timeLabel;
        setTime(time);
    }

    @Override
    public void act(float delta) {
        if(isLock)
            return;

        // Without a label, and while locked, super.act is skipped, so neither the elapsed time nor
        // the actor's actions advance.
        if (timeLabel != null) {
            super.act(delta);
            if (currentTime < time) {
                // For example, time 10 and currentTime 9.5 show 1.
                timeLabel.setText((int) time - (int) currentTime + "");
                //倒计时进行中每帧执行 timeRun() 方法
                timeRun();
            } else {
                finishRun();
                isLock = true;
            }
        }
    }

    /**
     * Clears the lock and the elapsed time so the sweep and countdown start over on the next act.
     */
    public void reset() {
        isLock = false;
        currentTime = 0;
    }

    public void timeRun() {}

    public void finishRun() {}
}
