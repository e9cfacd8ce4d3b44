/*
 * Plain holder for a puzzle string, a finished flag and a name.
 */
package com.allatro.game.MyStruct;

public class PuzzleDate{
    public String puzzles;
    public boolean isFinish;
    public String name;
}
