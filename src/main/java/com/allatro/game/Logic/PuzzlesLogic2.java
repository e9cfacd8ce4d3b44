/*
 * Adds a second stack so popped entries can be restored: each non-null entry popped from the main
 * stack goes onto antiRevocationStack, and popARStack moves its top back onto the main stack.
 */
package com.allatro.game.Logic;

import com.allatro.game.MyStruct.StackDate;

import java.util.Stack;

public class PuzzlesLogic2 extends PuzzlesLogic{

    protected Stack<StackDate> antiRevocationStack;

    public PuzzlesLogic2(){
        super();
        antiRevocationStack=new Stack<StackDate>();
    }

    @Override
    public StackDate popStack() {
        StackDate d=super.popStack();
        pushARStack(d);
        return d;
    }

    public void pushARStack(StackDate date){
        if(date!=null)antiRevocationStack.push(date);
    }
    public StackDate popARStack(){
        if(isAREmpty())return null;
        StackDate date= antiRevocationStack.pop();
        // The lock is lifted only for this push so a restored entry always reaches the main stack,
        // then the caller's lock state is put back.
        boolean bl=stackLock;
        stackLock=false;
        pushStack(date);
        stackLock=bl;
        return date;
    }
    public StackDate peekARStack(){
        if(isAREmpty())return null;
        StackDate date=antiRevocationStack.peek();
        return date;
    }
    public boolean isAREmpty(){
        return antiRevocationStack.isEmpty();
    }
}
