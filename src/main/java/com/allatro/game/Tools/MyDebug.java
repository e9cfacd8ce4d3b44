package com.allatro.game.Tools;

import com.badlogic.gdx.utils.Array;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.MyStruct.StackDate;
import com.allatro.game.Screen.BaseScreen;

import java.util.Stack;

/**
 * Console-only helpers for inspecting state; they change nothing.
 */
public class MyDebug {
    /**
     * this function is show the button actor index (i , j)
     */
    public static void buttonDebug(ButtonActor[][] buttonActors){
        int length = buttonActors.length;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < length; j++) {
                // i and j are printed with no separator, so (1,12) and (11,2) both show as "112".
                // The loop also assumes a square array.
                System.out.print("     "+ buttonActors[i][j].i + buttonActors[i][j].j);
            }
            System.out.println();
        }
    }


    /**
     * this function is show the stack date : game date  index of button actor
     * i  and  j
     */
    public static void stackDebug(Stack<StackDate> stack){
        // Stack iteration runs from the bottom element to the top, so the oldest entry prints
        // first.
        for(StackDate sDate:stack){
            System.out.println("mark: " + sDate.makes + "  i: " + sDate.i + "  j:  " + sDate.j);
        }
        System.out.println("this is stackSize: " + stack.size());
    }

    /**
     * show dayOfMonth and numOfMonth
     */

    public static void MyCalendarDebug(int dayOfMonth,int numOfMonth){
        System.out.println("MyCalendar: dayOfMonth: " + dayOfMonth + "  numOfMonth: " + numOfMonth);
    }

    /**
     * show year month day from Calendar
     */
    public static void MyCalendarYearMonthDay(String custom, int year , int month , int day){
        System.out.println(custom + "  :  " + "Year: " + year + " " + "Month: " + month + " "+ "day "+ day);
    }
    public static void showWindows(Array<BaseScreen> windowScreens){
        System.out.println(" windowScreens: " + windowScreens.size + "   ");
    }
    public static void showStringArrays(String[] strs){
        // A null array prints nothing.
        if(strs == null){
            return ;
        }
        for (int i = 0; i < strs.length; i++) {
            System.out.println(" string: " + strs[i]);
        }
    }
}
