/*
 * Static helpers that format month names, date keys, mode names and font file paths.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.math.MathUtils;

public class ToString {

	
	private static final String[] monthStrings = {"January","February","March","April","May","June","July","August","September","October","November","December"};

	
	/**
	 * 数字转月份
	 * @param month"0~11"
	 */
	public static String monthToString(int month){
		// Out-of-range months are clamped instead of throwing, so -1 gives January and 12 gives
		// December.
		return monthStrings[MathUtils.clamp(month, 0, monthStrings.length - 1)];
	}
	
	
	
	/**
	 * @param year"年份"
	 * @param month"月份"
	 * @param date"日"
	 */
	public static String getDateKey(int year,int month,int date){
		// The three fields are joined with | and no padding.
		return year + "|" + month + "|" + date;
	}
	

	
	/**
	 * @param mounth"月份"
	 * @param date"日"
	 */
	public static String getDailyDate(int mounth,int date){
		return monthToString(mounth) + " " + date;
	}
	
	/**
	 * Only mode 2 gives Classic; 1 and every other value fall back to Standard.
	 */
	public static String getModeString(int mode){
		String string = "Standard";
		switch (mode) {
		case 1:
			string = "Standard";
			break;
		case 2:
			string = "Classic";
			break;
		default:
			break;
		}
		return string;
	}
	
	
    /**
     * Only order 15 picks the size-22 font file; 5, 10 and any other value keep the size-30 one.
     */
    public static String orderToFontSize(int order){
    	String string = "ui/Font/newRegularFont30.fnt";
    	switch (order) {
		case 5:
			break;
		case 10:
			break;
		case 15:
			string = "ui/Font/regularFont22.fnt";
			break;
		default:
			break;
		}
    	return string;
    }
}
