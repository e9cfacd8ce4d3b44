/*
 * Mutable integer pair i, j with a reset to zero and a toString of the form "i: 1 j: 2".
 */
package com.allatro.game.MyStruct;

public class MyPoint {
    public int i,j;

    public MyPoint(int i,int j){
        this.i=i;
        this.j=j;
    }
    public MyPoint(){

    }
    public void clear(){
        j=i=0;
    }
    @Override
    public String toString() {
        return "i: "+i+" j: "+j;
    }
}
