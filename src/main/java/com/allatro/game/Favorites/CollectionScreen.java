/*
 * Shows the player's puzzle pictures for one difficulty grade (2, 3 or 4) in a scroll pane, and
 * opens a dialog for a tapped picture so it can be started or continued. The constructor loads a
 * UI group from JSON and shifts its actors by the view offsets. It also wires the grade tabs,
 * navigation buttons, info spine actor, empty-state animation and clouds, then selects grade 2.
 * Each grade switch first recolors the tabs and sets currentGrade through a clickXButton method.
 * Then flush rebuilds the grid from that grade's stored keys, falling back to isNoImage(true) when
 * the grade has no entries. The order matters: flush reads currentGrade, so the click method must
 * run first.
 */
package com.allatro.game.Favorites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Dialogs.CollectionWindow1;
import com.allatro.game.Grade.GetPuzzleDates;
import com.allatro.game.MyStruct.CollectionShowStruct;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyButtonTutorClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

import java.util.HashMap;

public class CollectionScreen extends BaseScreen {

    /**
     * Root of everything on this screen; children draw in the order they are added, so the UI
     * group sits under the scroll pane, info actor and clouds.
     */
    private Group collectionGroup = new Group();
    private Group uiGroup;
    private Actor newButton;
    private Actor easyBack, easyLabel, easyShader;
    private Actor normalBack, normalLabel, normalShader;
    private Actor hardBack, hardLabel, hardShader;
    /**
     * Selected grade: 2, 3 or 4, set only by the three clickXButton methods; flush chooses its
     * preference keys from it.
     */
    private int currentGrade;
    private Group titleInfrom;
    private MyScrollPane scrollPane;

    private Actor yun1Actor;
    private Actor yunShader1;
    private Actor yun2Actor;
    private Actor yunShader2;
    private CollectionPicture collectionPicture;
    private MySpineActor kongActor;  //空节点
    private MySpineActor explanationActor;
    /**
     * Puzzle indices for the current grade from GetPuzzleDates.getReadStates; addPicture walks it
     * from the last entry to the first.
     */
    private Array<Integer> allEasilyPuzzles;
    /**
     * Saved boards keyed by puzzle index, reloaded by addPicture whenever the grade has entries;
     * the picture click listener uses it to choose between continuing and starting fresh.
     */
    private HashMap<Integer,CollectionShowStruct> collectionSave;
    private ClickListener clickListener;
    /**
     * Puzzle of the last tapped picture, read later by the dialog's setToGameSreen override when
     * the game is started from it.
     */
    private PuzzleDate clickPuzzleDate;
    /**
     * Prefix joined to a puzzle name to form its region name in picture/picture.atlas; flush sets
     * it per grade.
     */
    private String n;
    /**
     * Index of the last tapped picture, also the lookup key into collectionSave; public static, so
     * it can be read without an instance of this screen.
     */
    public static int index;


    public CollectionScreen(final ManageScreen manageScreen) {
        super(manageScreen);

        // The manager's animation group, when present, is added before the UI group so it draws
        // underneath it.
        stage.addActor(collectionGroup);
        if(manageScreen.animationGroup!=null)
            collectionGroup.addActor(manageScreen.animationGroup);


        uiGroup = myAssetManager.getManagerUIEditor("ui/CollectionScreenUI.json").createGroup();
        collectionGroup.addActor(uiGroup);

        Actor levelLabel = uiGroup.findActor("levelLabel");
        levelLabel.clearActions();
        levelLabel.setScale(0.308f);
        // Pop-in: the label grows from 0.308 to 1.064 over 0.3333 s, then settles to 1.0 over 0.3
        // s on a second bezier curve.
        levelLabel.addAction(Actions.sequence(Actions.scaleTo(1.064f,1.064f,0.3333f,myAssetManager.getBezier(0,0,75,100))
                                             ,Actions.scaleTo(1.0f,1.0f,0.3f,myAssetManager.getBezier(25,0,75,100))));
        levelLabel.moveBy(0,Constant.viewOffsetHeight);

        Actor tutorbar = uiGroup.findActor("tutorbar");
        tutorbar.setSize(Constant.viewWidth,tutorbar.getHeight());
        // The bars and the background are stretched to viewWidth and pulled left and down by the
        // offsets so they cover the whole view; the background height is viewOffsetHeight plus
        // 1016.
        tutorbar.moveBy(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);

        Actor tutorbar2 = uiGroup.findActor("tutorbar2");
        tutorbar2.setSize(Constant.viewWidth,tutorbar2.getHeight());
        tutorbar2.moveBy(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);

        Actor background = uiGroup.findActor("background");
        background.setSize(Constant.viewWidth,Constant.viewOffsetHeight+1016);
        background.moveBy(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);

        titleInfrom = (Group)uiGroup.findActor("titleinform");
        // The title moves down by a third of the offset height and the new-game button by half of
        // it, so both stay placed between the header and the tabs.
        titleInfrom.moveBy(0,-Constant.viewOffsetHeight/3.0f);

        newButton = uiGroup.findActor("newGame");
        newButton.moveBy(0,-Constant.viewOffsetHeight/2.0f);

        easyBack = uiGroup.findActor("easyBack");
        easyLabel = uiGroup.findActor("easyLabel");
        easyShader = uiGroup.findActor("eastShader");

        normalBack = uiGroup.findActor("normalBack");
        normalLabel = uiGroup.findActor("normalLabel");
        normalShader = uiGroup.findActor("normalShader");

        hardBack = uiGroup.findActor("hardBack");
        hardLabel = uiGroup.findActor("hardLabel");
        hardShader = uiGroup.findActor("hardShader");


        Group easyButton = (Group) uiGroup.findActor("easyButton");
        easyButton.moveBy(0,Constant.viewOffsetHeight/2.0f);
        easyButton.setScale(0.221f);
        easyButton.addAction(Actions.sequence(Actions.scaleTo(1.095f,1.095f,0.3f,myAssetManager.getBezier(0,0,75,100)),Actions.scaleTo(1.0f,1.0f,0.3f,myAssetManager.getBezier(25,0,75,100))));

        // clearListeners drops whatever the UI loader attached, so only this handler reacts; the
        // grade guard makes a tap on the selected tab do nothing instead of rebuilding the same
        // grid.
        easyButton.clearListeners();
        easyButton.addListener(new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                if(currentGrade!=2){
                    clickEasyButton();
                    flush();
                }
            }
        });

        Group normalButton=(Group) uiGroup.findActor("normalButton");
        normalButton.moveBy(0,Constant.viewOffsetHeight/2.0f);
        normalButton.setScale(0.221f);
        normalButton.addAction(Actions.sequence(Actions.scaleTo(1.095f,1.095f,0.3f,myAssetManager.getBezier(0,0,75,100)),Actions.scaleTo(1.0f,1.0f,0.3f,myAssetManager.getBezier(25,0,75,100))));


        normalButton.clearListeners();
        normalButton.addListener(new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                if(currentGrade!=3) {
                    clickNormalButton();
                    flush();
                }
            }
        });
        Group hardButton=(Group) uiGroup.findActor("hardButton");
        hardButton.moveBy(0,Constant.viewOffsetHeight/2.0f);
        hardButton.setScale(0.221f);
        hardButton.addAction(Actions.sequence(Actions.scaleTo(1.095f,1.095f,0.3f,myAssetManager.getBezier(0,0,75,100)),Actions.scaleTo(1.0f,1.0f,0.3f,myAssetManager.getBezier(25,0,75,100))));


        hardButton.clearListeners();
        hardButton.addListener(new MyButtonActionClickListener() {
            @Override
            public void myClicked() {
                if(currentGrade!=4) {
                    clickHardButton();
                    flush();
                }
            }
        });


        Group homeButton=(Group)uiGroup.findActor("homeButton");
        homeButton.moveBy( -Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
        homeButton.clearListeners();
        // Home and cup buttons run their navigation through MyButtonTutorClickListener, which is
        // given the action as a Runnable.
        homeButton.addListener(new MyButtonTutorClickListener(new Runnable() {
            @Override
            public void run() {
                CollectionScreen.this.setToStartScreen();
            }
        }));


        Group cupButton=(Group)uiGroup.findActor("cupButton");
        cupButton.moveBy(0,-Constant.viewOffsetHeight);
        cupButton.clearListeners();
        cupButton.addListener(new MyButtonTutorClickListener(new Runnable() {
            @Override
            public void run() {
                manageScreen.setToDailyScreen(true);
            }
        }));


        Group collectionButton=(Group)uiGroup.findActor("collectionButton");
        collectionButton.moveBy(Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
        collectionButton.clearActions();
        collectionButton.setScale(0.849f);
        collectionButton.addAction(Actions.scaleTo(1.0f,1.0f,0.2333f,myAssetManager.getBezier(25,0,75,100)));


        // One listener shared by every CollectionActor that addPicture creates; the instanceof
        // check ignores clicks whose target is any other actor.
        clickListener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(event.getTarget() instanceof CollectionActor){
                    //放图片放大
                    CollectionActor collectionActor = (CollectionActor)event.getTarget();
                    clickPuzzleDate = collectionActor.getPuzzleDate();
                    TextureRegion textureRegion = collectionActor.getTextureRegion();
                    index = collectionActor.getPuzzleIndex();
                    CollectionDialog collectionDialog = new CollectionDialog(manageScreen) {
                        @Override
                        public void setToGameSreen(){
                            // The mode is switched to the dialog's puzzleModel only around
                            // setToGameScreen and restored right after, so Constant.currentMode
                            // keeps its earlier value once the call returns; the level and the
                            // collection puzzle stay set.
                            int temp = Constant.currentMode;
                            Constant.currentLevel = currentGrade;
                            Constant.collectionPuzzleDate = clickPuzzleDate;
                            Constant.currentMode = puzzleModel;
                            this.manageScreen.setToGameScreen();
                            Constant.currentMode = temp;
                        }
                    };
                    // A picture left midway has a kept board: it is offered to continue, in its mode.
                    CollectionShowStruct kept = collectionSave.get(index);
                    collectionDialog.puzzleModel = kept != null ? kept.puzzleModel : Constant.currentMode;
                    collectionDialog.setIsContinue(kept != null);
                    // The dialog is filled with the tapped actor's region and puzzle name before
                    // it is opened through the manager.
                    collectionDialog.setPictureActor(textureRegion,clickPuzzleDate.name);
                    manageScreen.openWindows(collectionDialog);
                }
            }
        };


        collectionPicture = new CollectionPicture(16,98,688,886);
        // The scroll pane is added after the UI group, so the picture grid draws above it.
        scrollPane = collectionPicture.getScrollPan();
        collectionGroup.addActor(scrollPane);




        explanationActor = AnimationManager._instance.getActor("information");
        explanationActor.setSize(100,100);
        explanationActor.setPosition(Constant.viewOffsetWidth+665.5f,Constant.viewOffsetHeight+1191,Align.center);
        // Clearing first leaves this single start listener on the animation state, so
        // CollectionWindow1 opens once for each time the animation starts.
        explanationActor.getAnimationState().clearListeners();
        explanationActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void start(AnimationState.TrackEntry entry) {
                manageScreen.openWindows(new CollectionWindow1(manageScreen));
            }
        });

        explanationActor.clearListeners();
        explanationActor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A tap only starts the animation; the window itself is opened by the start
                // callback above.
                explanationActor.setAnimation("animation");
            }
        });
        collectionGroup.addActor(explanationActor);


        explanationActor.clearActions();
        // Slide-in: the actor is pushed 100 right, then moved back by 100 over 0.3 s to the
        // position set above.
        explanationActor.moveBy(100,0);
        explanationActor.addAction(Actions.sequence(Actions.moveBy(-100,0,0.3f,myAssetManager.getBezier(25,0,75,100))));
        kongActor = AnimationManager._instance.getActor("none","game/game.atlas");
        // Empty-state spine animation, hidden until isNoImage(true) shows and plays it.
        kongActor.setVisible(false);
        collectionGroup.addActor(kongActor);

        TextureRegion yun = myAssetManager.getTextureRegion("yun","game/game.atlas");
        TextureRegion yunShader = myAssetManager.getTextureRegion("yunshader","game/game.atlas");

        // Two clouds, each with a shadow placed 4 left and 2 below it (400,793 against 396,791),
        // shown only in the empty state.
        yun1Actor = new BaseActor(yun);
        yun1Actor.setSize(yun.getRegionWidth(),yun.getRegionHeight());
        yun1Actor.setPosition(400,793);
        collectionGroup.addActor(yun1Actor);

        yunShader1 = new BaseActor(yunShader);
        yunShader1.setSize(yunShader.getRegionWidth(),yunShader.getRegionHeight());
        yunShader1.setPosition(396,791);
        collectionGroup.addActor(yunShader1);



        yun2Actor = new BaseActor(yun);
        yun2Actor.setSize(yun.getRegionWidth(),yun.getRegionHeight());
        yun2Actor.setPosition(158,519);
        collectionGroup.addActor(yun2Actor);

        yunShader2 = new BaseActor(yunShader);
        yunShader2.setSize(yunShader.getRegionWidth(),yunShader.getRegionHeight());
        yunShader2.setPosition(154,517);
        collectionGroup.addActor(yunShader2);







        // Runs last because flush may call isNoImage, which needs the clouds, kongActor,
        // titleInfrom and newButton created above.
        clickEasyButton();
        flush();

    }

    /**
     * Switches grade from outside this screen; values other than 2, 3 and 4, or the grade already
     * selected, change nothing. For example, setCurrentGrade(3) while on 2 runs clickNormalButton
     * and then flush.
     */
    public void setCurrentGrade(int grade){
        if(grade==2&&currentGrade!=2){
            clickEasyButton();
            flush();
        }
        else if(grade==3&&currentGrade!=3){
            clickNormalButton();
            flush();
        }else if(grade==4&&currentGrade!=4){
            clickHardButton();
            flush();
        }
    }


    /**
     * Highlights the tab with a white label and a colored back, and resets the other two tabs
     * through setOldButton. It only sets currentGrade; the caller must run flush to rebuild the
     * grid.
     */
    private void clickEasyButton(){
        easyLabel.setColor(MyAssetManager.getMyAssetManager().getColor(255,255,255));
        easyBack.setColor(MyAssetManager.getMyAssetManager().getColor(51,155,255));
        easyShader.setColor(MyAssetManager.getMyAssetManager().getColor(182,218,240));
        currentGrade = 2;

        setOldButton(normalLabel,normalBack,normalShader);
        setOldButton(hardLabel,hardBack,hardShader);

    }
    private void clickNormalButton(){
        normalLabel.setColor(MyAssetManager.getMyAssetManager().getColor(255,255,255));
        normalBack.setColor(MyAssetManager.getMyAssetManager().getColor(65,212,189));
        normalShader.setColor(MyAssetManager.getMyAssetManager().getColor(196,245,237));
        currentGrade = 3;


        setOldButton(easyLabel,easyBack,easyShader);
        setOldButton(hardLabel,hardBack,hardShader);
    }
    private void clickHardButton(){
        hardLabel.setColor(MyAssetManager.getMyAssetManager().getColor(255,255,255));
        hardBack.setColor(MyAssetManager.getMyAssetManager().getColor(255,153,87));
        hardShader.setColor(MyAssetManager.getMyAssetManager().getColor(245,229,218));
        currentGrade = 4;

        setOldButton(easyLabel,easyBack,easyShader);
        setOldButton(normalLabel,normalBack,normalShader);
    }
    /**
     * Unselected palette shared by all three tabs: dark label, white back, pale shader.
     */
    private void setOldButton(Actor labelActor,Actor backActor,Actor shaderActor){
        labelActor.setColor(MyAssetManager.getMyAssetManager().getColor(61,60,84));
        backActor.setColor(MyAssetManager.getMyAssetManager().getColor(255,255,255));
        shaderActor.setColor(MyAssetManager.getMyAssetManager().getColor(222,238,248));
    }




    /**
     * The true branch shows the empty state: the grid stops taking touches, the empty animation
     * plays, and the clouds drift in loops. The title and new-game button also pop in. The false
     * branch hides all of it.
     */
    private void isNoImage(boolean isNo){
        if(isNo){
            scrollPane.setTouchable(Touchable.disabled);
            kongActor.setVisible(true);
            kongActor.setAnimation("animation");
            yunShader1.setVisible(true);
            yunShader2.setVisible(true);
            yun1Actor.setVisible(true);
            yun2Actor.setVisible(true);

            // Every loop moves its actor 250 px over 10 s while alpha goes to 1 in 3 s and then to
            // 0.3 in 7 s, then jumps to a reset point. For yun1 the first pass goes 400 to 150,
            // then it jumps to 500 and later passes go 500 to 250.
            yunShader1.clearActions();
            yunShader1.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.parallel(
                                            Actions.moveBy(-250,0,10),
                                            Actions.sequence(Actions.alpha(1,3),Actions.alpha(0.3f,7))
                                    ),
                                    Actions.moveTo(496,791)
                            )
                    )
            );

            yun2Actor.clearActions();

            // Clearing before adding keeps repeated empty-state calls, one per flush, from
            // stacking forever loops on the same actor.
            yun2Actor.clearActions();
            yun2Actor.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.parallel(
                                            Actions.moveBy(250,0,10),
                                            Actions.sequence(Actions.alpha(1,3),Actions.alpha(0.3f,7))
                                    ),
                                    Actions.moveTo(58,519)
                            )
                    )
            );

            yun1Actor.clearActions();

            yun1Actor.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.parallel(
                                            Actions.moveBy(-250,0,10),
                                            Actions.sequence(Actions.alpha(1,3),Actions.alpha(0.3f,7))
                                    ),
                                    Actions.moveTo(500,791)
                            )
                    )
            );

            yunShader2.clearActions();
            yunShader2.addAction(
                    Actions.forever(
                            Actions.sequence(
                                    Actions.parallel(
                                            Actions.moveBy(250,0,10),
                                            Actions.sequence(Actions.alpha(1,3),Actions.alpha(0.3f,7))
                                    ),
                                    Actions.moveTo(54,517)
                            )
                    )
            );
            titleInfrom.setVisible(true);

            titleInfrom.clearActions();
            titleInfrom.setScale(0.126f);
            // The title pops from 0.126 scale to full size in 0.3667 s with circleOut easing.
            titleInfrom.addAction(Actions.scaleTo(1.0f,1.0f,0.3667f, Interpolation.circleOut));

            // Re-added on each empty-state call; clearing first keeps a single handler. A tap
            // stores the current grade as Constant.currentLevel, then starts a new game.
            newButton.clearListeners();
            newButton.addListener(new MyButtonActionClickListener() {
                @Override
                public void myClicked() {
                    Constant.currentLevel = currentGrade;
                    setToGameScreenLogic();
                }
            });

            newButton.setScale(0.126f);
            newButton.clearActions();
            newButton.setVisible(false);
            // The button is hidden at first, then shown after 0.0667 s and scaled to 1.065 and
            // back to 1.0.
            newButton.addAction(Actions.sequence(Actions.delay(0.0667f),Actions.show(),Actions.scaleTo(1.065f,1.065f,0.3666f,myAssetManager.getBezier(0,0,67,100)),Actions.scaleTo(1.0f,1.0f,0.3f,myAssetManager.getBezier(25,0,75,100))));


        }else{
            scrollPane.setTouchable(Touchable.enabled);
            yunShader1.setVisible(false);
            yunShader2.setVisible(false);
            yun1Actor.setVisible(false);
            yun2Actor.setVisible(false);
            // Clearing the loops stops the hidden clouds from moving while the grid is shown.
            yun1Actor.clearActions();
            yun2Actor.clearActions();
            yunShader1.clearActions();
            yunShader2.clearActions();
            kongActor.setVisible(false);
            titleInfrom.setVisible(false);
            newButton.setVisible(false);

        }
    }
    /**
     * The hasMemory flag is saved as false and the preferences flushed before any screen change.
     * If isShowInterstitialConfigs(true) returns true, the method returns without calling
     * setToGameScreen.
     */
    private void setToGameScreenLogic() {
        GameDate.saveHasMemory(false);
        GameDate.flushPrefs();
        if(MyHelper.getMyHelper().isShowInterstitialConfigs(true))
            return;
        manageScreen.setToGameScreen();
    }

    private void setToStartScreen() {
        manageScreen.setToStartScreen();
    }

    /**
     * Clears the grid, then chooses per grade a state key for the index list, a date key for the
     * puzzle array, a collection key for the saved boards, and the atlas prefix. Grades 2 and 3
     * both use prefix "a"; grade 4 uses "e".
     */
    private void flush(){
        collectionPicture.clear();
        if(currentGrade==2){
            String state = "EasyState";
            allEasilyPuzzles = GetPuzzleDates.getReadStates(state);
            n = "a";
            String date = "EasyDate";
            String collectionDate = "eCollectionDate";
            addPicture(date,state,collectionDate);
        }
        else if(currentGrade==3){
            String state = "MediumState";
            allEasilyPuzzles = GetPuzzleDates.getReadStates(state);
            n = "a";
            String date = "MediumDate";
            String collectionDate = "mCollectionDate";
            addPicture(date,state,collectionDate);

        }else if(currentGrade==4){
            String state = "HardState";
            allEasilyPuzzles = GetPuzzleDates.getReadStates(state);
            n="e";
            String date = "HardDate";
            String collectionDate = "hCollectionDate";
            addPicture(date,state,collectionDate);
        }

    }
    /**
     * An empty index list shows the empty state. Otherwise one actor is added per index that is in
     * range and has an atlas region, and each gets the shared click listener.
     */
    private void addPicture(String date,String state,String collectionDate){

        if(allEasilyPuzzles.size<=0)
            isNoImage(true);
        else{
            PuzzleDate[] puzzleDates = GetPuzzleDates.getInitPuzzleDate(date,state);
            collectionSave = CollectionActorSave.getInterfaceDatas(collectionDate);
            if(puzzleDates!=null){
                // This local index hides the static field, and only counts actors actually added,
                // so their positions stay consecutive from 1. Example with 8 puzzles and list
                // [5,2,9]: 9 is skipped, 2 gets position 1 and 5 gets position 2.
                int index = 0;
                isNoImage(false);
                for (int i = allEasilyPuzzles.size-1; i >= 0; i--) {
                    int n = allEasilyPuzzles.get(i);
                    if(n<0||n>=puzzleDates.length)
                        continue;
                    PuzzleDate puzzleDate = puzzleDates[n];
                    // The local n hides the prefix field, so the prefix is read as this.n; a
                    // puzzle named "x" on grade 2 looks up region "ax".
                    String name = this.n+puzzleDate.name;
                    TextureAtlas.AtlasRegion textureRegion = MyAssetManager.getMyAssetManager().getTextureRegion(name, "picture/picture.atlas");
                    if(textureRegion == null)
                        continue;
                    CollectionActor actor = collectionPicture.getCollectionActor(textureRegion,n,puzzleDate,++index);
                    actor.clearListeners();
                    actor.addListener(clickListener);
                }
                // The layout runs once, after every actor of the grade has been added.
                collectionPicture.upDate();
            }

        }
    }


    @Override
    public void show() {
        super.show();
        // The banner is hidden each time this screen is shown.
        MyHelper.getMyHelper().hidBanner();

    }
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.8784314f,0.94509804f,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // stage.act() with no argument takes its delta from Gdx.graphics, so the delta parameter
        // is not used.
        stage.act();
        stage.draw();
    }

    @Override
    public void keyBack() {
        // The back key goes to the start screen, the same as the home button.
        setToStartScreen();
    }

    /**
     * Gives other code the root group holding all of this screen's actors.
     */
    public Group getCollectionGroup() {
        return collectionGroup;
    }
}
