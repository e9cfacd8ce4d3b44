/*
 * Keeps a last-in, first-out stack of StackDate entries; pushes are dropped while stackLock is set
 * or the entry is null, and pop and peek return null on an empty stack instead of throwing.
 */
package com.allatro.game.Logic;

import com.allatro.game.MyStruct.StackDate;

import java.util.Stack;

public class PuzzlesLogic {
    public Stack<StackDate> stack;
    public boolean stackLock;

    public PuzzlesLogic(){
        stack = new Stack<StackDate>();
    }
    public void pushStack(StackDate date){
        if(stackLock)return;
        if(date!=null)stack.push(date);
    }
    public StackDate popStack(){
        if(stack.isEmpty())return null;
        return stack.pop();
    }
    public StackDate peekStack(){
        if(stack.isEmpty())return null;
        return stack.peek();
    }
}
