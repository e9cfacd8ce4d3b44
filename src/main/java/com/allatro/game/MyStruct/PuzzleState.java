/*
 * Wraps a single mutable int index with no behaviour.
 */
package com.allatro.game.MyStruct;

public class PuzzleState {
    public int index;
}
