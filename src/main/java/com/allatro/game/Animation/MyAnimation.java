/*
 * Shared contract for animations driven through animation() plus a settable, readable time value.
 */
package com.allatro.game.Animation;

public interface MyAnimation {

    /**
     * 动画步骤
     */
    float animation();

    /**
     * 动画结束之后
     */
    void animationFinish();

    void setTime(float time);
    float getTime();
}
