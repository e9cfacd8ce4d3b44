/*
 * Entry for the PuzzlesLogic stacks, holding an int makes and coordinates i and j set by the
 * constructor.
 */
package com.allatro.game.MyStruct;

public class StackDate {
    public int i,j;
    public int makes;

    public StackDate(int m,int ii,int jj){
        makes=m;
        i=ii;
        j=jj;
    }
}
