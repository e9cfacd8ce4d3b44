/*
 * Routes ad, rating, network and event-reporting requests from the game to MainGame.doodleHelper
 * through one lazily created shared instance. Ad display is gated on GameDate's play count, and
 * interstitials also on elapsed time, with the outcome written to Constant fields for other code
 * to read. The event methods build a mode name, an action such as show or complete, and a level
 * string from Grade.flurryIndex or Constant.dailyIndex, then send all of it through flurry. For
 * modes 2 to 4, show and complete events are paired through per-mode puzzle indexes saved in
 * GameDate, so the show call must come before the matching complete call.
 */
package com.allatro.game.Tools;

import com.allatro.game.Grade.Grade;
import com.allatro.game.MainGame;
import com.allatro.game.asserts.Constant;

public class MyHelper {
	
	/**
	 * Private so that instances are only obtained through getMyHelper.
	 */
	private MyHelper(){}
	
	private static MyHelper myHelper;
	
	
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; once dispose
	 * clears it, the next call builds a new one.
	 */
	public static MyHelper getMyHelper(){
		if (myHelper == null) {
			myHelper = new MyHelper();
		}
		
		return myHelper;
	}
	
	
	/**
	 *@param toGameScreen 跳到GameScreen页面
	 *是否有插屏,并显示
	 *
	 */
	public boolean isShowInterstitialConfigs(boolean toGameScreen) {
		// An interstitial is shown only when the player has played at least once, the ad is ready,
		// and enough time has passed: 15000 ms after MainGame.startTime for the first one, while
		// interstitialLastTime is still 0, and 60000 ms after the previous one otherwise. For
		// example, if one is shown at time T, the next is allowed from T + 60000. Returns true
		// only when an ad is shown.
		long currentTime = System.currentTimeMillis();
			if(GameDate.getPlayCount() >= 1 &&
					(Constant.interstitialLastTime == 0 && currentTime - MainGame.startTime >= 15000 ||
					Constant.interstitialLastTime != 0 && currentTime - Constant.interstitialLastTime >= 60000.0F) && 
					MainGame.doodleHelper.hasInterstitialAdsReady()){
				// The time is stored before the ad is shown, so the 60-second gap is measured from
				// this call.
				Constant.interstitialLastTime = currentTime;
				Constant.isShowInterstitial = true;
				
				// Records the caller's target screen in Constant.isToGameScreen for other code to
				// read.
				if(toGameScreen)
					Constant.isToGameScreen = true;
				else
					Constant.isToGameScreen = false;
				MainGame.doodleHelper.showInterstitial();
				return true;
			}
			
		// Cleared on every path that shows no ad, so a true left by an earlier call does not carry
		// over.
		Constant.isShowInterstitial = false;
		return false;
	}
	
	
	/**
	 * Banner requests are sent only after at least one play, and any exception from the call is
	 * caught and dropped, so it never reaches the caller.
	 */
	public void showBanner(){
		if(GameDate.getPlayCount() >= 1){
			try {
				MainGame.doodleHelper.showBanner(true);
			} catch (Exception e) {
			
			}
		}
	}
	
	/**
	 * Uses the same gating as showBanner and passes false to the same call.
	 */
	public void hidBanner(){
		if(GameDate.getPlayCount() >= 1){
			try {
				MainGame.doodleHelper.showBanner(false);
			} catch (Exception e) {
			
			}
		}
	}
	
	public boolean videoIsRedio(){
	return MainGame.doodleHelper.isVideoAdsReady();
		
	}
	
	public void showVideo(){
		MainGame.doodleHelper.showVideoAds();
	}
	
	
	public void reloadVideo(){
		MainGame.doodleHelper.reloadAllVideoAds();
	}
	
	/**
	 * Saves -1 as the rate number and flushes preferences before the rating call runs, so the
	 * value is already persisted by then.
	 */
	public void toRate(){
		GameDate.saveRateNum(-1);
		GameDate.flushPrefs();
		MainGame.doodleHelper.rate();
	}

	public boolean isConnectNetWork(){
		return MainGame.doodleHelper.isNetWorkConnect();
	}

	public boolean isGoodPhone(){
		return MainGame.doodleHelper.checkPhone();
	}
	
	
	/*************************************flurry***********************************************/
	
	public void flurry(String mode,String type,String level){
		// Every event method ends here: the mode, type and level strings go to doodleHelper.out,
		// and any exception is caught and dropped so that reporting never interrupts the caller.
		try {
			MainGame.doodleHelper.out(mode, type,level);
		} catch (Exception e) {
		
		}
		
	}
	
	/**
	 * Each private helper fixes the mode string and passes the action and level through unchanged.
	 */
	private void basicFlurry(String type,String level){
		flurry("basic", type,level);
	}
	private void easyFlurry(String type,String level){
		flurry("easy" ,type,level);
	}
	private void normalFlurry(String type,String level){
		flurry("normal", type,level);
	}
	private void hardFlurry(String type,String level){
		flurry("hard", type,level);
	}
	private void easyChallengeFlurry(String type,String level){
		flurry("easy-challenge", type, level);
	}
	private void normalChallengeFlurry(String type,String level){
		flurry("normal-challenge", type, level);
	}
	private void hardChallengeFlurry(String type,String level){
		flurry("hard-challenge", type, level);
	}
	
	/**
	 * Here show_type and type fill the type and level slots under the mode "ads".
	 */
	public void adsFlurry(String show_type,String type) {
		flurry("ads", show_type, type);
	}
	private void firstlevelFlurry(String type,String level){
		flurry("first_level", type, level);
	}
	
	private void op_modeFlurry(String type,String level){
		flurry("op_mode", type, level);
	}
	
	private void tutorialFlurry(String type,String level){
		flurry("tutorial", type, level);
	}
	private void challengeFlurry(String type,String level){
		flurry("challenge", type, level);
	}
	
	/**
	 * The public wrappers fix the action string for one mode and pass the level string through as
	 * given.
	 */
	public void showBasicFlurry(String level){
		basicFlurry("show", level);
	}
	public void completeBasicFlurry(String level){
		basicFlurry("complete", level);
	}
	
	public void tipsBasicFlurry(String level){
		basicFlurry("tips", level);
	}
	public void restartBasicFlurry(String level){
		basicFlurry("restart", level);
	}
	public void failBasicFlurry(String level){
		basicFlurry("fail", level);
	}
	
	public void showEasyFlurry(String level){
		easyFlurry("show", level);
	}
	public void completeEasyFlurry(String level){
		easyFlurry("complete", level);
	}
	
	public void tipsEasyFlurry(String level){
		easyFlurry("tips", level);
	}
	public void restartEasyFlurry(String level){
		easyFlurry("restart", level);
	}
	public void failEasyFlurry(String level){
		easyFlurry("fail", level);
	}
	
	public void showNormalFlurry(String level){
		normalFlurry("show", level);
	}
	public void completeNormalFlurry(String level){
		normalFlurry("complete", level);
	}
	
	public void tipsNormalFlurry(String level){
		normalFlurry("tips", level);
	}
	public void restartNormalFlurry(String level){
		normalFlurry("restart", level);
	}
	public void failNormalFlurry(String level){
		normalFlurry("fail", level);
	}
	
	public void showHardFlurry(String level){
		hardFlurry("show", level);
	}
	public void completeHardFlurry(String level){
		hardFlurry("complete", level);
	}
	
	public void tipsHardFlurry(String level){
		hardFlurry("tips", level);
	}
	public void restartHardFlurry(String level){
		hardFlurry("restart", level);
	}
	public void failHardFlurry(String level){
		hardFlurry("fail", level);
	}
	
	/**
	 * Suffix appended to easy level strings, chosen from Grade.index: 115 to 118 gives "2", 119 to
	 * 145 gives "3", and anything else gives an empty string. For example, Grade.index 120 with
	 * flurryIndex 4 reports level "53".
	 */
	public String getEasyMark(){
		String easyMark = "";
		if (Grade.index > 114 && Grade.index < 119) {
			easyMark = "2";
		}else if (Grade.index > 118 && Grade.index < 146) {
			easyMark = "3";
		}
		return easyMark;
	}
	
	/**
	 * Same scheme for medium: 115 to 125 gives "2", 126 to 169 gives "3", otherwise empty.
	 */
	public String getMediumMark(){
		String mediumMark = "";
		if (Grade.index > 114 && Grade.index < 126) {
			mediumMark = "2";
		}else if (Grade.index > 125 && Grade.index < 170) {
			mediumMark = "3";
		}
		return mediumMark;
	}
	
	/**
	 * Hard has only one band: 217 to 224 gives "2", otherwise empty.
	 */
	public String getHardMark(){
		String hardMark = "";
		if (Grade.index > 216 && Grade.index < 225) {
			hardMark = "2";
		}
		return hardMark;
	}
	
	/**
	 * Mode 1 and unknown modes send nothing. Modes 2 to 4 report a show only when that mode's
	 * saved index differs from Grade.flurryIndex, then save flurryIndex and flush, so showing the
	 * same puzzle again reports nothing until a complete resets the index.
	 */
	public void normalShowFlurry(int mode){
		switch (mode) {
		case 1:
			break;
		case 2:
			if (GameDate.getEasyPlayPuzzleIndex() != Grade.flurryIndex) {
				// The level is the one-based puzzle number followed by the mark; for example,
				// flurryIndex 9 with an empty mark gives "10".
				showEasyFlurry("" + (Grade.flurryIndex + 1) + getEasyMark());
				GameDate.saveEasyPlayPuzzleIndex(Grade.flurryIndex);
				GameDate.flushPrefs();
			}
			break;
		case 3:
			if (GameDate.getNormalPuzzleIndex() != Grade.flurryIndex) {
				showNormalFlurry("" + (Grade.flurryIndex + 1) + getMediumMark());
				GameDate.saveNormalPuzzleIndex(Grade.flurryIndex);
				GameDate.flushPrefs();
			}
			break;
		case 4:
			if (GameDate.getHardPuzzleIndex() != Grade.flurryIndex) {
				showHardFlurry("" + (Grade.flurryIndex + 1) + getHardMark());
				GameDate.saveHardPuzzleIndex(Grade.flurryIndex);
				GameDate.flushPrefs();
			}
			break;
		}
	}
	
	/**
	 * A completion is reported only when the saved index equals Grade.flurryIndex, that is, after
	 * the matching show. Saving -1 afterwards means a second complete of the same puzzle is not
	 * reported, and the next show of it is. Mode 1 and unknown modes send nothing.
	 */
	public void normalCompleteFlurry(int mode){
		switch (mode) {
		case 1:
			break;
		case 2:
			if (GameDate.getEasyPlayPuzzleIndex() == Grade.flurryIndex) {
				completeEasyFlurry("" + (Grade.flurryIndex + 1) + getEasyMark());
				GameDate.saveEasyPlayPuzzleIndex(-1);
				GameDate.flushPrefs();
			}
			break;
		case 3:
			if (GameDate.getNormalPuzzleIndex() == Grade.flurryIndex) {
				completeNormalFlurry("" + (Grade.flurryIndex + 1) + getMediumMark());
				GameDate.saveNormalPuzzleIndex(-1);
				GameDate.flushPrefs();
			}
			break;
		case 4:
			if (GameDate.getHardPuzzleIndex() == Grade.flurryIndex) {
				completeHardFlurry("" + (Grade.flurryIndex + 1) + getHardMark());
				GameDate.saveHardPuzzleIndex(-1);
				GameDate.flushPrefs();
			}			
			break;
		}
	}
	
	/**
	 * Unlike show and complete, tips events are sent on every call with no saved-index check; mode
	 * 1 reports the basic mode with no mark suffix.
	 */
	public void normalTipsFlurry(int mode){
		switch (mode) {
		case 1:
			tipsBasicFlurry(Grade.flurryIndex + 1 +"");
			break;
		case 2:
			tipsEasyFlurry("" + (Grade.flurryIndex + 1) + getEasyMark());
			break;
		case 3:
			tipsNormalFlurry("" + (Grade.flurryIndex + 1) + getMediumMark());
			break;
		case 4:
			tipsHardFlurry("" + (Grade.flurryIndex + 1) + getHardMark());
			break;
		}
	}
	
	/**
	 * Uses the same mode mapping as normalTipsFlurry, with the restart action.
	 */
	public void normalRestartFlurry(int mode){
		switch (mode) {
		case 1:
			restartBasicFlurry(Grade.flurryIndex + 1 + "");
			break;
		case 2:
			restartEasyFlurry("" + (Grade.flurryIndex + 1) + getEasyMark());
			break;
		case 3:
			restartNormalFlurry("" + (Grade.flurryIndex + 1) + getMediumMark());
			break;
		case 4:
			restartHardFlurry("" + (Grade.flurryIndex + 1) + getHardMark());
			break;
		}
	}
	
	/**
	 * Uses the same mode mapping as normalTipsFlurry, with the fail action.
	 */
	public void normalFailFlurry(int mode){
		switch (mode) {
		case 1:
			failBasicFlurry(Grade.flurryIndex + 1 + "");
			break;
		case 2:
			failEasyFlurry("" + (Grade.flurryIndex + 1) + getEasyMark());
			break;
		case 3:
			failNormalFlurry("" + (Grade.flurryIndex + 1) + getMediumMark());
			break;
		case 4:
			failHardFlurry("" + (Grade.flurryIndex + 1) + getHardMark());
			break;
		}
	}
	
	public void showEasyChallengeFlurry(String level){
		easyChallengeFlurry("show", level);
	}
	public void completeEasyChallengeFlurry(String level){
		easyChallengeFlurry("complete", level);
	}
	
	public void tipsEasyChallengeFlurry(String level){
		easyChallengeFlurry("tips", level);
	}
	public void restartEasyChallengeFlurry(String level){
		easyChallengeFlurry("restart", level);
	}
	public void failEasyChallengeFlurry(String level){
		easyChallengeFlurry("fail", level);
	}
	
	public void showNormalChallengeFlurry(String level){
		normalChallengeFlurry("show", level);
	}
	public void completeNormalChallengeFlurry(String level){
		normalChallengeFlurry("complete", level);
	}
	public void restartNormalChallengeFlurry(String level){
		normalChallengeFlurry("restart", level);
	}
	public void tipsNormalChallengeFlurry(String level){
		normalChallengeFlurry("tips", level);
	}
	public void failNormalChallengeFlurry(String level){
		normalChallengeFlurry("fail", level);
	}
	
	
	
	public void showHardChallengeFlurry(String level){
		hardChallengeFlurry("show", level);
	}
	public void completeHardChallengeFlurry(String level){
		hardChallengeFlurry("complete", level);
	}
	
	public void tipsHardChallengeFlurry(String level){
		hardChallengeFlurry("tips", level);
	}
	public void restartHardChallengeFlurry(String level){
		hardChallengeFlurry("restart", level);
	}
	public void failHardChallengeFlurry(String level){
		hardChallengeFlurry("fail", level);
	}
	
	/**
	 * Challenge events use Constant.dailyIndex plus one as the level, with no mark. Only modes 2
	 * to 4 send anything, so mode 1 is ignored.
	 */
	public void challengeShowFlurry(int mode){
		switch (mode) {
		case 2:
			showEasyChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 3:
			showNormalChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 4:
			showHardChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		}
	}
	
	/**
	 * Challenge completions have no saved-index pairing, so every call is reported.
	 */
	public void challengeCompleteFlurry(int mode){
		switch (mode) {
		case 2:
			completeEasyChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 3:
			completeNormalChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 4:
			completeHardChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		}
	}
	
	public void challengeTipsFlurry(int mode){
		switch (mode) {
		case 2:
			tipsEasyChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 3:
			tipsNormalChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 4:
			tipsHardChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		}
	}
	
	public void challengeRestartFlurry(int mode){
		switch (mode) {
		case 2:
			restartEasyChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 3:
			restartNormalChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 4:
			restartHardChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		}
	}
	
	public void challengeFailFlurry(int mode){
		switch (mode) {
		case 2:
			failEasyChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 3:
			failNormalChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		case 4:
			failHardChallengeFlurry("" + (Constant.dailyIndex + 1));
			break;
		}
	}
	
	/**
	 * The from argument fills the level slot of the first_level mode.
	 */
	public void firstTimeFlurry(String from){
		firstlevelFlurry("first_time", from);
	}
	
	public void ExerciseFirstLevelFlurry(String level){
		firstlevelFlurry("Exercise", level);
	}
	
	public void EasyFirstLevelFlurry(String level){
		firstlevelFlurry("Easy", level);
	}
	
	public void MediumFirstLevelFlurry(String level){
		firstlevelFlurry("Medium", level);
	}
	public void HardFirstLevelFlurry(String level){
		firstlevelFlurry("Hard", level);
	}
	
	public void originFlurry(String size){
		op_modeFlurry("origin", size);
	}
	
	public void gamepadFlurry(String size){
		op_modeFlurry("gamePad", size);
	}
	
	/**
	 * Maps mode to a grid-size label: 1 gives "5*5", 2 and 3 share "10*10", 4 gives "15*15", and
	 * other modes send nothing. isGamePad picks the gamePad or origin type.
	 */
	public void originsFlurry(int mode,boolean isGamePad) {
		switch (mode) {
		case 1:
			if (isGamePad) {
				gamepadFlurry("5*5");
			}else {
				originFlurry("5*5");
			}
			break;
		case 2:
		case 3:
			if(isGamePad){
				gamepadFlurry("10*10");
			}else{
				originFlurry("10*10");
			}
			break;
		case 4:
			if (isGamePad) {
				gamepadFlurry("15*15");
			}else{
				originFlurry("15*15");
			}
			break;
		}
	}
	
	/**
	 * The ten tutorial step wrappers differ only in the step name; the url argument fills the
	 * level slot.
	 */
	public void tutorialstep1Flurry(String url){
		tutorialFlurry("tutorial_step1", url);
	}
	
	public void tutorialstep2Flurry(String url){
		tutorialFlurry("tutorial_step2", url);
	}
	
	public void tutorialstep3Flurry(String url){
		tutorialFlurry("tutorial_step3", url);
	}
	
	public void tutorialstep4Flurry(String url){
		tutorialFlurry("tutorial_step4", url);
	}
	
	public void tutorialstep5Flurry(String url){
		tutorialFlurry("tutorial_step5", url);
	}
	
	public void tutorialstep6Flurry(String url){
		tutorialFlurry("tutorial_step6", url);
	}
	
	public void tutorialstep7Flurry(String url){
		tutorialFlurry("tutorial_step7", url);
	}

	public void tutorialstep8Flurry(String url){
		tutorialFlurry("tutorial_step8", url);
	}
	
	public void tutorialstep9Flurry(String url){
		tutorialFlurry("tutorial_step9", url);
	}
	
	public void tutorialstep10Flurry(String url){
		tutorialFlurry("tutorial_step10", url);
	}
	
	public void trophyNumChallengeFlurry(String trophyNum) {
		challengeFlurry("trophy_num", trophyNum);
	}
	
	/**
	 * Clears only the shared reference; getMyHelper creates a new instance on its next call, and
	 * callers holding the old one can still use it.
	 */
	public void dispose() {
		myHelper = null;
	}
	
}
