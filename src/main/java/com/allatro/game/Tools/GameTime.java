/*
 * Measures elapsed game time in milliseconds from a stored start instant. The start defaults to
 * the moment the class was loaded, and the setters can move it; getSecondGameTime divides the same
 * result by 1000.
 */
package com.allatro.game.Tools;

public class GameTime {
    /**
     * 获得当前系统时间，单位：毫秒
     */
    public static float currentTime = 0;

    public static float getCurrentTime() {
        currentTime = System.currentTimeMillis();
        return  currentTime;
    }


    /**
     * 游戏开始的时间
     */
    public static float startTime = System.currentTimeMillis();

    private static long startMillis = System.currentTimeMillis();

    /**
     * 计算从游戏开始到现在时间经过了多少毫秒
     */
    public static float getMicrosecondGameTime() {
        // 存储流逝的时间
        float time = 0f;
        currentTime = getCurrentTime();
        long elapsed = System.currentTimeMillis() - startMillis;
        // Returns 0 instead of a negative span when the start lies in the future.
        if (elapsed <= 0) {
            return time;
        } else {
            time = elapsed;
            return time;
        }
    }

    public static float getSecondGameTime() {
        return getMicrosecondGameTime()/1000;
    }

    /**
     * 设置游戏开始的时间
     */

    public static void setMicrosecondStartTime(float time) {
        // Ignores zero or negative input; otherwise both start fields move together, e.g. 1.5
        // seconds becomes 1500 ms.
        if(time > 0){
            startTime = time;
            startMillis = (long) time;
        }
    }

    public static void setSecondStartTime(float time){
        setMicrosecondStartTime(time*1000);
    }
}
