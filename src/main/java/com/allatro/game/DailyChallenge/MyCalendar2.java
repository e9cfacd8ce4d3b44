/*
 * Static form of the daily-challenge date helpers. initCalendar must run before the public fields
 * are read. It fills them with the current date, using a one-based month, and before 05:00 it
 * rolls back to the previous day. The helper methods each build a fresh Calendar, so they share no
 * state with each other or with the fields.
 */
package com.allatro.game.DailyChallenge;

import java.util.Calendar;

public class MyCalendar2 {
	
	public static int currentYear;
	public static int currentMonth;
	public static int currentDay;
	public static int currentHour;
	public static void initCalendar(){
		Calendar calendar=Calendar.getInstance();
		currentYear=calendar.get(Calendar.YEAR);
		currentMonth=calendar.get(Calendar.MONTH)+1;//从1开始
		currentDay=calendar.get(Calendar.DAY_OF_MONTH);
		currentHour=calendar.get(Calendar.HOUR_OF_DAY);
		//小于5:00需要特殊处理,但只会影响currentMonth、currentYear、currentDay;
		if(currentHour<5){
			if(currentDay<=1){
				currentMonth--;
				if(currentMonth<1){
					currentYear--;
					currentMonth=12;
				}
				// Rolling back from the 1st takes the last day of the previous month: March 1 at
				// 04:00 becomes February 28 or 29.
				currentDay=getNumOfMonth(currentYear,currentMonth);
			}else{
				currentDay--;
			}
		}
	}
	public MyCalendar2(){
		getDayNum(2020, 8, 1);
	}

	public static int getDayNum(int year,int month,int day){
		Calendar c1 = Calendar.getInstance();
		c1.set(Calendar.YEAR, year);
		c1.set(Calendar.MONTH, month-1);
		c1.set(Calendar.DATE, day);
		int days = c1.get(Calendar.DAY_OF_YEAR);//该日期是一年中的第几天
		return days;
	}
	
	/**
	 * Weekday of the month's first day, with Sunday as 0 and Saturday as 6.
	 */
	public static int getOneDayOfMonthNum(int year,int month){
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH,month-1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.get(Calendar.DAY_OF_WEEK)-1;//从0开始
	}
	public static int getNumOfMonth(int year,int month){
		Calendar calendar=Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month-1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
