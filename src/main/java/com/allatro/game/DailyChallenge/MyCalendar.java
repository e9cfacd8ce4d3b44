/*
 * Wraps one java.util.Calendar to give the "current" date for the daily challenge, month layout
 * data for drawing a calendar, puzzle numbers and range checks. The current date comes from the
 * constructor, and before 05:00 it counts as the previous day. Browsing runs from August 2020 up
 * to that current date. setMondthInformation, getDayNum and getYearNum all reset the shared
 * calendar's fields. dayOfMonth and numOfMonth are only valid after a setMondthInformation call.
 * currentMonth is held zero-based, but getCurrentMonth returns it one-based.
 */
package com.allatro.game.DailyChallenge;

import java.util.Calendar;

public class MyCalendar {
	
	Calendar calendar;
	int currentYear;
	int currentMonth;
	int currentDay;
	int currentHour;
	int dayOfMonth;
	int numOfMonth;
	int publishNum;
	
	public MyCalendar(){
		calendar=Calendar.getInstance();
		this.currentYear=calendar.get(Calendar.YEAR);
		this.currentMonth=calendar.get(Calendar.MONTH);
		this.currentDay=calendar.get(Calendar.DAY_OF_MONTH);
		this.currentHour=calendar.get(Calendar.HOUR_OF_DAY);
		//小于5:00需要特殊处理,但只会影响currentMonth、currentYear、currentDay;
		if(getCurrentHour()<5){
			if(getCurrentDay()<=1){
				currentMonth--;
				if(currentMonth<0){
					currentYear--;
					currentMonth=11;
				}
				// setMondthInformation expects a one-based month, hence the +1.
				setMondthInformation(currentYear, currentMonth+1);
				currentDay=getNumOfMonth();
			}else{
				currentDay--;
			}
		}
		// Day of year of August 1, 2020, which is 214 since 2020 is a leap year. The call leaves
		// the shared calendar set to that date.
		publishNum=this.getDayNum(2020, 8, 1);
	}

	
	/**
	 * @param mondth 从1开始的月份
	 */
	public void setMondthInformation(int mondth) {
		calendar.set(Calendar.MONTH,mondth-1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK counts Sunday as 1, so a month starting on Sunday gives 0 and one starting
		// on Saturday gives 6.
		dayOfMonth=calendar.get(Calendar.DAY_OF_WEEK)-1;//从0开始
		numOfMonth=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	public void setMondthInformation(int year,int mondth) {
		calendar.set(Calendar.YEAR,year);
		setMondthInformation(mondth);
	}

	public int getCurrentMonth() {
		return currentMonth+1;
	}
	public int getCurrentDay() {
		return currentDay;
	}
	public int getCurrentYear() {
		return currentYear;
	}
	public int getDayOfMonth() {
		return dayOfMonth;
	}
	public int getNumOfMonth() {
		return numOfMonth;
	}
	private int getYearNum(int year){
		calendar.set(Calendar.YEAR, year);
		return calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
	}
	private int getDayNum(int year,int month,int date){
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month-1);
		calendar.set(Calendar.DATE, date);
		return calendar.get(Calendar.DAY_OF_YEAR);//该日期是一年中的第几天
	}
	/**
	 * Returns the days since August 1, 2020: the full lengths of the years from 2020 up to the one
	 * before year, plus day of year, minus publishNum. August 1, 2020 gives 0, and January 1, 2021
	 * gives 366 + 1 - 214 = 153. Years before 2020 give -1.
	 */
	public int getPuzzleNumber(int year,int month,int date){
		int i=year-2020;
		if(i<0){
			return -1;
		}
		int sum=0;
		if(i>0){
			for(int j=0;j<i;j++){
				sum+=getYearNum(2020+j);//2020-2021-2022
			}
		}
		sum+=getDayNum(year,month,date)-publishNum;
		return sum;
	}
	public int getCurrentHour() {
		return currentHour;
	}
	public boolean isMoreThanMaxYear(int year) {
		return year>getCurrentYear();
	}
	public boolean isLessThanYear(int year) {
		return year<2020;
	}
	public boolean isMaxYear(int year) {
		return year==getCurrentYear();
	}
	public boolean isMoreThanMaxMonth(int year,int month) {
		// A later year is always beyond the current month and an earlier year never is; only the
		// current year compares the months.
		return isMoreThanMaxYear(year)?true:((!isMaxYear(year))?false:month>getCurrentMonth());
	}
	public boolean isMaxMonth(int year,int month) {
		return isMaxYear(year)&&month==getCurrentMonth();
	}
	public boolean isLessThanMonth(int year,int month) {
		// True for any year before 2020, or for 2020 with a month before August.
		return isLessThanYear(year)?true:((year!=2020)?false:(month<8));
	}
	public boolean isMoreThanMaxDay(int year,int month,int date) {
		return isMoreThanMaxMonth(year, month)?true:((!isMaxMonth(year, month))?false:date>getCurrentDay());
	}
	public boolean isMaxDay(int year,int month,int date) {
		return isMaxMonth(year, month)&&date==getCurrentDay();
	}
	public boolean isLessThanDay(int year,int month,int date) {
		// Inside August 2020 the day test is date < 1, so for valid days this only repeats the
		// month check.
		return isLessThanMonth(year, month)?true:(((year!=2020)||(month!=8))?false:(date<1));
	}
}
