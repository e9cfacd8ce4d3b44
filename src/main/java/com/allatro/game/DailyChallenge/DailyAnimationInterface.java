/*
 * Contract for a timed animation with a completion callback.
 */
package com.allatro.game.DailyChallenge;

public interface DailyAnimationInterface {
    float getAnimationTime();

    void setAnimationTime(float animationTime);
    void setAnimation();
    void finishAnimation();
}
