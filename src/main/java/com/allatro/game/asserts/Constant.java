/*
 * Holds the program's shared global state as static fields: view dimensions, mode and level
 * choices, many boolean flags, and the asset paths that MyAssetManager loads. Nothing is
 * instantiated, and code reads and writes the fields directly, so a value set in one place is seen
 * everywhere. Mutable fields without an initializer start at zero, false or null until assigned.
 * MyAssetManager reads isGoodPhone once, when it is first built, and reads isSound on every sound
 * it plays.
 */
package com.allatro.game.asserts;

import com.allatro.game.MyStruct.PuzzleDate;

public class Constant {

    public static final int dailyMaxIndex = 95;

    //the total width and height of view
    public static float viewWidth;
    public static float viewHeight;
    /**
     * viewOffsetHeight and viewOffsetWidth, like viewWidth and viewHeight, have no initializer and
     * hold 0 until assigned.
     */
    public static float viewOffsetHeight;
    public static float viewOffsetWidth;
    //the controller game mode
    public static final int INIT = -1;
    /**
     * currentMode and currentLevel both start at 2 and can be reassigned anywhere, unlike the
     * final INIT.
     */
    public static int currentMode = 2;
    public static int currentLevel = 2;
    public static int exitStatus = 1;
    public static boolean isToGameScreen = false;
    /**
     * MySound checks this before every play, so toggling it takes effect on the next sound.
     */
    public static boolean isSound;
    public static boolean isMusic;
    public static final int FLURRYA = 1;
    public static final int FLURRYB = 2;
    public static final int FLURRYC = 3;

    public static boolean isDask = true;

    public static boolean isVideoShow = false;

    public static boolean isAddHint = false;
    public static boolean isAddLeft = false;
    public static boolean isCollectionContinue = false;
    public static boolean isContinueNormal = false;
    public static boolean isListFinish = false;
    public static boolean isContinueExercise = false;
    public static boolean isDailyContinue = false;


    public static boolean isComplete = false;
    public static boolean isSmartFilling;
    public static boolean isCursorControl = false;
    /**
     * Read only in the MyAssetManager constructor, where false switches UI textures to clamped
     * wrapping and swaps in the Mini texture and atlas loaders; changing it after the singleton
     * exists has no effect until that is disposed and rebuilt.
     */
    public static boolean isGoodPhone = true;
    public static int currentADState = -1;
    public static PuzzleDate collectionPuzzleDate;

    public static boolean isFirstFinish= false;
    public static boolean isRowFinish = false;
    public static boolean isDaily= false;
    public static boolean isShowInterstitial = false;
    public static boolean isGameScreen = false;

    public static long interstitialLastTime = 0;
    /**
     * Despite the is prefix these are int codes with distinct values 1, 0 and 2, to be compared by
     * value.
     */
    public static final int isSkipVideo = 1;
    public static final int isCloseVideo = 0;
    public static final int isNoVideo = 2;
    public static String pictureName;
    public static float pictureWidth = 450f;
    public static float pictureHeight = 450f;
    public static float pictureX = 135f;
    /**
     * Evaluated once at class initialization, when viewOffsetHeight still holds 0, so pictureY
     * starts at 633f; later changes to viewOffsetHeight do not move it.
     */
    public static float pictureY = Constant.viewOffsetHeight + 633f;
    public static boolean adButtonLock = false;
    public static int dailyIndex = 0;

    public static boolean isBase64 = true;

    //sound information
    public static final String ButtonSoundPath = "music/Button_Click.ogg";
    /**
     * These sound paths, with ButtonSoundPath above, are each loaded once by the MySound
     * constructor, and BgmPath by the MyMusic constructor.
     */
    public static final String GameFailPath = "music/Game_Fail.ogg";
    public static final String GameSuccessPath = "music/Game_Success.ogg";
    public static final String LifeLosePath = "music/Life_Lose.ogg";
    /**
     * The file name contains a space, and the path must match the asset exactly.
     */
    public static final String LineCompletePath = "music/link_right 2.ogg";
    public static final String SquareFillPath = "music/Square_Fill.ogg";
    public static final String CrossPath = "music/Square_Cross.ogg";
    public static final String TipsUsePath = "music/Tips_Use.ogg";
    public static final String BgmPath = "music/BGM.ogg";


    //ui and skinAtlas
    public static final String StartScreenUIPath = "ui/StartScreen.json";
    /**
     * MyAssetManager.load queues StartScreenUIPath, the four game layouts, DifficlultWindowPath,
     * both game-over windows, AddHintWindowPath and SettingScreenUIPath; any other layout is
     * loaded on its first getManagerUIEditor request, which blocks until it is ready.
     */
    public static final String GamePadPath = "ui/GamePad.json";
    public static final String CurcorStandardPath2 = "ui/GameCurcorStand.json";
    public static final String NormalStandardPath2 = "ui/GameNormalStand.json";
    public static final String NormalClassicPath2 = "ui/GameNormalClass.json";
    public static final String CurcorClassicPath2 = "ui/GameCurcorClass.json";
    /**
     * These three Spine files are loaded as SkeletonData against game/game.atlas, in load() and by
     * default in getSkeletonData.
     */
    public static final String SettingButtonPath = "Spine/setting.json";
    public static final String HomeButtonPath = "Spine/home.json";
    public static final String ResetButtonPath = "Spine/record.json";
    public static final String LoadingScreenUIPath = "ui/LoadingScreen.json";
    public static final String CollectionWarningPath = "ui/WarningWindowUI.json";
    public static final String CollectionWindows1Path = "ui/CollectionWindow1.json";
    public static final String CollectionWindows2Path = "ui/CollectionWindow2.json";
    public static final String CompleteNormalScreenUIPath = "ui/CompleteNormalScreen.json";
    public static final String CompleteExerciseScreenUIPath = "ui/CompleteExercise.json";
    public static final String CompleteTeachScreenUIPath = "ui/CompleteTeachScreen.json";
    public static final String CompleteCollectionScreenUIPath = "ui/CompleteCollectionScreen.json";
    public static final String CompleteDailyScreenUIPath = "ui/CompleteDailyScreen.json";
    public static final String DailyHintPath = "ui/dailyHint.json";
    public static final String AutoFillPath = "ui/AutoFill.json";

    public static final String ListWindowPath = "ui/ListScreen.json";
    public static final String SettingScreenUIPath = "ui/SettingScreen.json";
    public static final String DailyWindow1Path = "ui/DailyWindow1.json";
    public static final String DailyWindow2Path = "ui/DailyWindow2.json";
    public static final String DailyWindwo22Path = "ui/DailyWindow22.json";
    public static final String DailyScreenUIPath1 = "ui/DailyScreen1.json";
    public static final String DailyScreenUIPath2 = "ui/DailyScreen2.json";
    public static final String DailyScteenUIPath3 = "ui/DailyScreen3.json";
    public static final String LevelHintPath = "ui/LevelHint.json";
    public static final String DifficlultWindowPath = "ui/ChooseScreen.json";
    public static final String GameModeWindowPath = "ui/ModeChooseScreen.json";
    public static final String ModeHintWindowPath = "ui/ModeHintScreen.json";
    /**
     * These sit under ui/layout but take the same ManagerUIParameter argument "ui/" as the other
     * layouts.
     */
    public static final String AddHintWindowPath = "ui/layout/AddHintScreen.json";
    public static final String ClassicGOWindowPath = "ui/layout/ClassicGameOverScreen.json";
    public static final String StandGOWindowPath = "ui/layout/StandardGameOverScreen.json";
    public static final String ResetWindowPath = "ui/ResetScreen.json";
    public static final String RateWindowPath = "ui/layout/RateScreen.json";
    public static final String ScreenAnimationPath = "ui/ScreenAnimation.json";

    public static final String TeachCompleteDialogPath = "ui/TeachCompleteWindow.json";

    public static final int publishYear = 2020;
    public static final int publishMonth = 8;
    public static final int publishDay = 1;

    public static final int flushTime = 5;

}
