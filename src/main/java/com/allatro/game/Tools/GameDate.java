/*
 * Persists game progress and settings through static calls. Board saves read the shared static
 * counters and grid of PuzzlesBuild, flatten each cell's mark row by row into a protobuf message,
 * and overwrite one of two local files. The matching loads parse that file and write the counters
 * and the non-empty marks back into the same static grid, which must already be built with at
 * least as many cells as the file holds. The remaining methods are save/get pairs over one
 * preference key each; each getter supplies a default when the key was never written. Several
 * savers copy their value from a Constant or GameScreen field instead of taking an argument.
 */
package com.allatro.game.Tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.ProtoMessages;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.asserts.Constant;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static store for saved game state: small settings live in the libGDX Preferences file
 * "allatro", and whole boards go to two protobuf files in local storage. Preference puts
 * stay in memory until flushPrefs or dispose calls flush.
 */
public class GameDate {
    public GameDate(){
    }
    /**
     * Initialized when the class is first used, so Gdx.app must already exist by then; every save
     * and get below shares this one Preferences object.
     */
    public static Preferences prefs = Gdx.app.getPreferences("allatro");
    private static final String exerciseName = "nonogramexercisepuzzle";
    private static final String fileName = "allatro";

    /**
     * Row-major flat index into the stored mark list: on a 5 by 5 board, cell i=2, j=3 maps to
     * 2*5+3 = 13. The save loops append cells in the same row-then-column order, so stored
     * positions and this index agree.
     */
    public static int getIndex(int i, int j, int size) {
        return i * size + j;
    }

    //保存历史数据
    public static void saveGameDate(PuzzlesBuild screen) {
        // Writes the main board to the local file "allatro". The stored order is read back
        // as the board side length, so it must equal buttonActors.length.
        ProtoMessages.PuzzleMessage.Builder puzzleData = ProtoMessages.PuzzleMessage.newBuilder();
        // 设置当前属性
        puzzleData.setCurrentError(PuzzlesBuild.currentError);
        puzzleData.setCurrentMark(PuzzlesBuild.currentMark);
        puzzleData.setCurrentHint(PuzzlesBuild.currentHint);
        puzzleData.setOrder(screen.grade.getOrder().getGameOrder());
        // 设置按钮标记
        ButtonActor[][] actors = PuzzlesBuild.buttonActors;
        // Both loops run to the first dimension, so the grid is treated as square: an order-10
        // board adds 100 marks, at positions 0 to 99. This loop runs outside the try, so an
        // exception here reaches the caller.
        int length = actors.length;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < length; j++) {
                puzzleData.addMark(actors[i][j].getMarks());
            }
        }
        ProtoMessages.PuzzleMessage puzzleMessage = puzzleData.build();
        try {
            FileHandle fileHandle = Gdx.files.local(fileName);
            // write(false) truncates instead of appending, so each save replaces the whole file;
            // try-with-resources closes the stream even if writeTo throws.
            try (OutputStream outputStream = fileHandle.write(false)) {
                puzzleMessage.writeTo(outputStream);
                outputStream.flush(); // 刷新输出流以确保数据被写入文件
            }
        }catch (Exception e){
            // Any I/O failure is only printed, and the caller gets no signal that the save did not
            // happen.
            e.printStackTrace();
        }
    }


    //加载历史数据
    public static boolean loadHistoryGameDate(PuzzlesBuild screen) {
        // Returns true only after the file parses and holds at least one mark. A missing file
        // makes read() throw, which lands in the catch and returns false, as does a parse error or
        // a stored index beyond the grid.
        try {
            FileHandle fileHandle = Gdx.files.local(fileName);
            ProtoMessages.PuzzleMessage puzzleData;
            try (InputStream inputStream = fileHandle.read()) {
                puzzleData = ProtoMessages.PuzzleMessage.parseFrom(inputStream);
            }
            // An empty file parses to a default message with no marks; returning here leaves the
            // counters and the grid untouched.
            if(puzzleData.getMarkCount() == 0){
                return false;
            }
            // 设置当前标签
            PuzzlesBuild.currentMark = puzzleData.getCurrentMark();
            // The counters are replaced before the grid is read, so a failure inside the loop
            // below still returns false with them already changed.
            PuzzlesBuild.currentError = puzzleData.getCurrentError();
            PuzzlesBuild.currentHint = puzzleData.getCurrentHint();
            // 获取游戏阶数
            int order = puzzleData.getOrder();
            // 获取游戏棋盘
            ButtonActor[][] actors = PuzzlesBuild.buttonActors;
            // 加载数据
            for (int i = 0; i < order; i++) {
                // The loop bound comes from the stored order, not from buttonActors.length, so a
                // saved order larger than the current grid throws and the load reports false.
                for (int j = 0; j < order; j++) {
                    int index = getIndex(i, j, order);
                    int mark = puzzleData.getMark(index);
                    // Mark 1 gets the mark texture and mark 2 the cross texture. Any other stored
                    // value leaves that cell's existing mark and texture as they were, so this
                    // loop does not clear cells.
                    if(mark == 1){
                        actors[i][j].setMarks(mark);
                        actors[i][j].setTextureRegion(screen.getMarkRegion());
                    }else{
                        if(mark == 2){
                            actors[i][j].setMarks(mark);
                            actors[i][j].setTextureRegion(screen.getCrossRegion());
                        }
                    }
                }
            }
        }catch (Exception e){
            // The failure is printed and reported as false; nothing already assigned is rolled
            // back.
            e.printStackTrace();
            return false;
        }
        return true;
    }


    //保存练习历史数据
    public static void saveExerciseDate(PuzzlesBuild screen) {
        // Follows the same flow as saveGameDate, but writes the Exercise-prefixed fields to the
        // separate exercise file. No order is stored, because the exercise board size is fixed at
        // 5.
        ProtoMessages.PuzzleMessage.Builder puzzleData = ProtoMessages.PuzzleMessage.newBuilder();
        // 设置当前属性
        puzzleData.setExerciseCurrentError(PuzzlesBuild.currentError);
        puzzleData.setExerciseCurrentMark(PuzzlesBuild.currentMark);
        puzzleData.setExerciseCurrentHint(PuzzlesBuild.currentHint);
        // 设置按钮标记（练习模式为5阶）
        ButtonActor[][] actors = PuzzlesBuild.buttonActors;
        // Reads only the top-left 5 by 5 cells, 25 marks at indices 0 to 24. A grid smaller than 5
        // in either dimension throws here, outside the try, and the exception reaches the caller.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                puzzleData.addExerciseMark(actors[i][j].getMarks());
            }
        }
        ProtoMessages.PuzzleMessage puzzleMessage = puzzleData.build();
        try {
            FileHandle fileHandle = Gdx.files.local(exerciseName);
            try (OutputStream outputStream = fileHandle.write(false)) {
                puzzleMessage.writeTo(outputStream);
                outputStream.flush(); // 刷新输出流以确保数据被写入文件
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //加载练习模式历史数据
    public static boolean loadExerciseDate(PuzzlesBuild screen) {
        // Mirrors loadHistoryGameDate over the exercise file, reading the Exercise-prefixed fields
        // and always using order 5, so the grid must be at least 5 by 5.
        try {
            FileHandle fileHandle = Gdx.files.local(exerciseName);
            ProtoMessages.PuzzleMessage puzzleData;
            try (InputStream inputStream = fileHandle.read()) {
                puzzleData = ProtoMessages.PuzzleMessage.parseFrom(inputStream);
            }
            // A file with no exercise marks, such as an empty one, counts as no exercise save.
            if(puzzleData.getExerciseMarkCount() == 0){
                return false;
            }
            // 练习模式为5阶
            int order = 5;
            // 设置当前标签
            PuzzlesBuild.currentMark = puzzleData.getExerciseCurrentMark();
            PuzzlesBuild.currentError = puzzleData.getExerciseCurrentError();
            PuzzlesBuild.currentHint = puzzleData.getExerciseCurrentHint();
            // 获取游戏棋盘
            ButtonActor[][] actors = PuzzlesBuild.buttonActors;
            // 加载数据
            for (int i = 0; i < order; i++) {
                for (int j = 0; j < order; j++) {
                    int index = getIndex(i, j, order);
                    int mark = puzzleData.getExerciseMark(index);
                    if(mark == 1){
                        actors[i][j].setMarks(mark);
                        actors[i][j].setTextureRegion(screen.getMarkRegion());
                    }else {
                        if(mark == 2){
                            actors[i][j].setMarks(mark);
                            actors[i][j].setTextureRegion(screen.getCrossRegion());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
    // 是否有历史数据
    public static void saveHasMemory(boolean hasMemory) {
        prefs.putBoolean("HASMEMORY", hasMemory);
    }
    public static boolean getHasMemory() {
        return prefs.getBoolean("HASMEMORY", false);
    }
    // 继续游戏的索引
    public static void saveContinueIndex(int continueIndex){
        prefs.putInteger("CONTINUEINDEX", continueIndex);
    }
    public static int getContinueIndex(){
        return prefs.getInteger("CONTINUEINDEX", 0);
    }

    // 练习模式是否有历史数据
    public static void saveHasExerciseMemory(boolean hasExerciseMemory){
        prefs.putBoolean("EXERCISEMEMORY", hasExerciseMemory);
    }
    public static boolean getHasExerciseMemory(){
        return prefs.getBoolean("EXERCISEMEMORY", false);
    }
    // 保存游戏模式
    public static void saveExerciseMode() {
        // Stores GameScreen.currentGameMode, not an argument; saveContinueMode does the same under
        // its own key, so that field must be set before either call.
        prefs.putInteger("EXERCISEMODE", GameScreen.currentGameMode);
    }
    public static int getExerciseMode() {
        // When the key was never saved, this falls back to the value of Constant.currentMode at
        // call time, not to a fixed number.
        return prefs.getInteger("EXERCISEMODE", Constant.currentMode);
    }
    // 保存游戏模式
    public static void saveContinueMode() {
        prefs.putInteger("CONTINUEMODE", GameScreen.currentGameMode);
    }
    public static int getContinueMode() {return prefs.getInteger("CONTINUEMODE", Constant.currentMode);}
    // 保存游戏模式
    public static void saveGameMode() {
        // Unlike the two savers above, this one stores Constant.currentMode, and its getter
        // defaults to 1.
        prefs.putInteger("CURRENTMODE", Constant.currentMode);
    }
    public static int getGameMode() {
        return prefs.getInteger("CURRENTMODE", 1);
    }
    // 保存游戏级别
    public static void saveGradeName(String level){
        prefs.putString("GRADENAME", level);
    }
    public static String getGradeName(){
        return prefs.getString("GRADENAME", "Normal");
    }


    // 保存游戏等级
    public static void saveGameLevel() {
        prefs.putInteger("CURRENTLEVEL", Constant.currentLevel);
    }
    public static int getGameLevel() {
        // getGameLevel and getCurrentLevel read the same CURRENTLEVEL key and differ only in the
        // default returned when it was never saved: 2 here, 0 below.
        return prefs.getInteger("CURRENTLEVEL", 2);
    }
    public static int getCurrentLevel() {
        return prefs.getInteger("CURRENTLEVEL", 0);
    }
    // 简单难度的索引
    public static void saveEasyIndex(int index){
        prefs.putInteger("EASYINDEX", index);
    }
    public static int getEasyIndex(){
        return prefs.getInteger("EASYINDEX", 0);
    }

    // 一般难度的索引
    public static void saveMediumIndex(int index){
        prefs.putInteger("MEDIUM", index);
    }
    public static int getMediumIndex(){
        return prefs.getInteger("MEDIUM", 0);
    }

    // 困难难度的索引
    public static void saveHardIndex( int index){
        prefs.putInteger("HARD", index);
    }
    public static int getHardIndex(){
        return prefs.getInteger("HARD", 0);
    }

    public static void saveExerciseIndex(int index){
        prefs.putInteger("EXERCISEINDEX", index);
    }
    public static int getExerciseIndex(){
        return prefs.getInteger("EXERCISEINDEX", 0);
    }

    // 练习模式完成关卡
    public static void saveExerciseFinishIndex(int index){
        prefs.putInteger("EXERCISEFINISH", index);
    }
    public static int getExerciseFinishIndex(){
        // The finish indices default to -1, so a stored 0 stays distinguishable from a key that
        // was never saved.
        return prefs.getInteger("EXERCISEFINISH", -1);
    }
    // 简单模式完成关卡
    public static void saveEasyFinishIndex(int index){
        prefs.putInteger("EASYFINISHINDEX", index);
    }
    public static int getEasyFinishIndex(){
        return prefs.getInteger("EASYFINISHINDEX", -1);
    }
    // 一般模式完成关卡
    public static void saveMediumFinishIndex(int index){
        prefs.putInteger("MEDIUMFINISHINDEX", index);
    }
    public static int getMediumFinishIndex(){
        return prefs.getInteger("MEDIUMFINISHINDEX", -1);
    }
    // 困难模式完成关卡
    public static void saveHardFinishIndex(int index){
        prefs.putInteger("HARDFINISHINDEX", index);
    }
    public static int getHardFinishIndex(){
        return prefs.getInteger("HARDFINISHINDEX", -1);
    }


    public static void saveRateNum(int num){
        prefs.putInteger("ISRATE", num);
    }
    public static int getRateNum(){
        return prefs.getInteger("ISRATE", 1);
    }

    public static void saveIsMusic(){
        // These savers take no argument and copy the current Constant flag, so the flag must be
        // updated first. Music and sound default to on; cursor control and smart filling default
        // to off.
        prefs.putBoolean("ISMUSIC", Constant.isMusic);
    }
    public static boolean getIsMusic(){
        return prefs.getBoolean("ISMUSIC", true);
    }

    public static void saveIsSound(){
        prefs.putBoolean("ISSOUND", Constant.isSound);
    }
    public static boolean getIsSound(){
        return prefs.getBoolean("ISSOUND", true);
    }

    public static void saveGamePad(){
        prefs.putBoolean("ISCURSORCONTROL", Constant.isCursorControl);
    }
    public static boolean getGamePad(){
        return prefs.getBoolean("ISCURSORCONTROL", false);
    }
    // 是否智能填充
    public static void saveIsSmartFilling(){
        prefs.putBoolean("ISSMARTFILLING", Constant.isSmartFilling);
    }
    public static boolean getIsSmartFilling(){
        return prefs.getBoolean("ISSMARTFILLING", false);
    }
    // 是否打开了隐藏面板
    public static void saveIsHidPanel(boolean isHidPanel){
        prefs.putBoolean("ISHINDPANEL", isHidPanel);
    }
    public static boolean getIsHidPanel(){
        return prefs.getBoolean("ISHINDPANEL", false);
    }
    // 记录玩游戏的次数
    public static void savePlayCount(int num){
        prefs.putInteger("PLAYCOUNT", num);
    }
    public static int getPlayCount(){
        // No default is passed, so libGDX returns 0 when the key is absent. The other one-argument
        // getters below behave the same way: false for booleans and an empty string for
        // getCurrentMonth.
        return prefs.getInteger("PLAYCOUNT");
    }
    // 模式提示是否开启
    public static void saveModeHint(boolean modeHint){
        prefs.putBoolean("MODEHINT", modeHint);
    }
    public static boolean getModeHint(){
        return prefs.getBoolean("MODEHINT");
    }
    // 自动填充动画是否开启
    public static void saveAutoFillAnimation(boolean anm){
        prefs.putBoolean("AUTOFILLANIMATION", anm);
    }
    public static boolean getAutoFillAnimation(){
        return prefs.getBoolean("AUTOFILLANIMATION");
    }
    // GamePad动画是否开启
    public static void saveGamePadAnimation(boolean anm){
        prefs.putBoolean("GAMEPADANIMATION", anm);
    }
    public static boolean getGamePadAnimation(){
        return prefs.getBoolean("GAMEPADANIMATION");
    }
    // 第一次进入引导
    public static void saveIsFirstTeach(boolean anm){
        prefs.putBoolean("ISFIRSTTEACH", anm);
    }
    public static boolean getIsFirstTeach(){
        // ISFIRSTTEACH defaults to true, while ISFIRSTTEACHDIALOG below falls back to false.
        return prefs.getBoolean("ISFIRSTTEACH", true);
    }
    // 第一次进入引导对话框
    public static void saveIsFirstTeachDialog(boolean anm){
        prefs.putBoolean("ISFIRSTTEACHDIALOG", anm);
    }
    public static boolean getIsFirstTeachDialog(){
        return prefs.getBoolean("ISFIRSTTEACHDIALOG");
    }
    // 记录日历信息
    public static void saveOldDate(int oldDate){
        prefs.putInteger("DATE", oldDate);
    }
    public static int getOldDate(){
        return prefs.getInteger("DATE");
    }
    public static void saveDailyOne(int one){
        prefs.putInteger("DAILYONE", one);
    }
    public static int getDailyOne(){
        return prefs.getInteger("DAILYONE", 0);
    }
    public static void saveDailyTwo(int two){
        prefs.putInteger("DAILYTWO", two);
    }
    public static int getDailyTwo(){
        return prefs.getInteger("DAILYTWO", 0);
    }
    public static void saveDailyThree(int three){
        prefs.putInteger("DAILYTHREE", three);
    }
    public static int getDailyThree(){
        return prefs.getInteger("DAILYTHREE", 0);
    }
    public static void saveDailyFore(int four){
        prefs.putInteger("DAILYFORE", four);
    }
    public static int getDailyFore(){
        return prefs.getInteger("DAILYFORE", 0);
    }
    public static void saveDailyFive(int five){
        prefs.putInteger("DAILYFIVE", five);
    }
    public static int getDailyFive(){
        return prefs.getInteger("DAILYFIVE", 0);
    }
    public static void saveGameNum(int num){
        prefs.putInteger("GAMENUM", num);
    }
    public static int getGameNum(){
        return prefs.getInteger("GAMENUM");
    }
    // 当前月份
    public static void saveCurrentMonth(String currentMonth){
        prefs.putString("CURRENTMONTH", currentMonth);
    }
    public static String getCurrentMonth(){
        return prefs.getString("CURRENTMONTH");
    }
    // 当前奖杯的月份
    public static void saveCurrentTrophyMonth(String currentMonth){
        prefs.putString("CURRENTTROPHYMONTH", currentMonth);
    }
    public static String getCurrentTrophyMonth(){
        // Passes null as the default, so this returns null rather than an empty string until a
        // month is saved.
        return prefs.getString("CURRENTTROPHYMONTH", null);
    }
    // 上次每日挑战的年
    public static void saveLastDailyYear(int lastDailyYear){
        prefs.putInteger("LASTDAILYYEAR", lastDailyYear);
    }
    public static int getLastDailyYear(){
        // The year, month and day of the last daily challenge each default to -1 until stored.
        return prefs.getInteger("LASTDAILYYEAR", -1);
    }
    // 每日挑战的上一个月份
    public static void saveLastDailyMonth(int lastDailyMonth){
        prefs.putInteger("LASTDAILYMONTH", lastDailyMonth);
    }
    public static int getLastDailyMonth(){
        return prefs.getInteger("LASTDAILYMONTH", -1);
    }
    // 每日挑战的上一天
    public static void saveLastDailyDay(int lastDailyDay){
        prefs.putInteger("LASTDAILYDAY", lastDailyDay);
    }
    public static int getLastDailyDay(){
        return prefs.getInteger("LASTDAILYDAY", -1);
    }
    //记录某个模式玩到哪个关卡
    // 简单模式
    public static void saveEasyPlayPuzzleIndex(int index){
        prefs.putInteger("PLAYEASYPUZZLE", index);
    }
    public static int getEasyPlayPuzzleIndex(){
        // Each per-mode play index defaults to -1 when no puzzle index was stored for that mode.
        return prefs.getInteger("PLAYEASYPUZZLE", -1);
    }
    // 普通模式
    public static void saveNormalPuzzleIndex(int index){
        prefs.putInteger("PLAYNORMALPUZZLE", index);
    }
    public static int getNormalPuzzleIndex(){
        return prefs.getInteger("PLAYNORMALPUZZLE", -1);
    }
    // 困难模式
    public static void saveHardPuzzleIndex(int index){
        prefs.putInteger("PLAYHARDPUZZLE", index);
    }
    public static int getHardPuzzleIndex(){
        return prefs.getInteger("PLAYHARDPUZZLE", -1);
    }
    // basePuzzle
    public static void saveBasePuzzleIndex(int index){
        prefs.putInteger("PLAYBASEPUZZLE", index);
    }
    public static int getBasePuzzleIndex(){
        return prefs.getInteger("PLAYBASEPUZZLE", -1);
    }


    public static void flushPrefs(){
        prefs.flush();
    }

    //当前是否是第一场游戏
    public static void saveIsFirstGame(boolean first){
        prefs.putBoolean("ISFIRSTGAME", first);
    }
    public static boolean getIsFirstGame(){
        // Prints a console line on every call before reading the flag, which defaults to true.
        System.out.println("this is getIsFirstGame: ");
        return prefs.getBoolean("ISFIRSTGAME", true);
    }

    public static void dispose(){
        GameDate.prefs.flush();
    }
}
