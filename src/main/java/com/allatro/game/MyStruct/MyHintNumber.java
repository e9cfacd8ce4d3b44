/*
 * Plain holder for a pair of ints, left and right.
 */
package com.allatro.game.MyStruct;

public class MyHintNumber {
    public int left,right;
}
