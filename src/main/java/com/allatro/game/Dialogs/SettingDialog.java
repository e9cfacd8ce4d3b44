/*
 * Shows the settings dialog from ui/SettingScreen.json, with buttons for the mode dialog, the
 * tutorial, the leaderboard dialog, music, sound and cancel. The constructor wires every button
 * and then snapshots Constant.currentMode into currentMode. hide and isFlush compare that
 * snapshot, or the saved mode, with Constant.currentMode at the time they run. A change is then
 * persisted, and switching to mode 2 also refreshes the game or start screen. The music and sound
 * toggles flip shared Constant flags, switch Spine animations and save preferences on every click.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.allatro.game.MyTouchClick.MyButtonActionClickListener;
import com.allatro.game.MyTouchClick.MyClickListener;
import com.allatro.game.Screen.GameScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public class SettingDialog extends DialogBase{
    private Group uiGroup;

    private int currentMode; // 保存当前的游戏模式

    public SettingDialog(ManageScreen manageScreen){
        super(manageScreen);
        this.uiGroup = myAssetManager.getManagerUIEditor("ui/SettingScreen.json").createGroup();
        dialogGroup.addActor(uiGroup);

        generateModeButton(); // 游戏模式选择
        generateTuitionButton(); // 教学按钮
        genrateListButton(); // 排行榜按钮
        generateMusicButton(); // Music 按钮
        generateSoundButton(); // Sound 按钮
        generateCancel(); // 取消按钮

        generateDialogActions(uiGroup,360.0F,677.5F,0.22222F);

        // The snapshot is taken after all buttons are wired, so it holds the mode as it was when
        // the dialog opened.
        currentMode = Constant.currentMode;
    }

    public void generateCancel(){
        Actor actor = getActor(uiGroup, "cancelbutton");
        // Listeners already on the layout actor are removed, so a click runs only keyBack.
        actor.clearListeners();
        actor.addListener(new MyClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                keyBack();
            }
        });
    }

    @Override
    public Group getUIGroup() {
        return uiGroup;
    }

    @Override
    public boolean getShadowClick() {
        return true;
    }

    // 模式选择器
    private void generateModeButton(){
        getActor(uiGroup, "modeButton").addListener(new MyButtonActionClickListener(){
            @Override
            public void myClicked() {
                manageScreen.openGameModeDialog();
                // The stage is advanced one act pass right after the mode dialog opens.
                stage.act();
            }
        });
    }

    // 教学按钮
    private void generateTuitionButton(){
        getActor(uiGroup,"TuitionButton").addListener(new MyButtonActionClickListener(){
            @Override
            public void myClicked() {
                // Windows are closed and the tutorial screen set before the daily flag is cleared;
                // the continue mode is saved only when isFlush reports a change to mode 2.
                manageScreen.closeWindows();
                manageScreen.setToTiroTeachingScreen(); // 设置新手教学界面
                Constant.isDaily = false;
                if(isFlush()){
                    GameScreen.currentGameMode = Constant.currentMode;
                    GameDate.saveContinueMode();
                    GameDate.flushPrefs();
                }
            }
        });
    }

    // 排行榜按钮
    private void genrateListButton(){
        getActor(uiGroup, "listButton").addListener(new MyButtonActionClickListener(){
            @Override
            public void myClicked() {
                manageScreen.openListDialog();
                stage.act();
            }
        });
    }

    // Music 按钮
    private void generateMusicButton(){
        // clearListeners below drops any listener already on this actor, so a click runs only the
        // toggle added here.
        final MySpineActor musicSpineActor = AnimationManager._instance.getActor("music");
        musicSpineActor.setPosition(152,784);

        musicSpineActor.setSize(200f,200f);

        // When opened, the actor shows m1 if music is on and m3 if it is off; a click plays m2
        // when turning off and m4 when turning on.
        if(Constant.isMusic){
            musicSpineActor.setAnimation("m1");
        }else{
            musicSpineActor.setAnimation("m3");
        }

        musicSpineActor.clearListeners();
        musicSpineActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if(Constant.isMusic){ // music button on
                    musicSpineActor.setAnimation("m2");
                    // Music playback is paused or resumed together with the flag, whereas the
                    // sound toggle only flips its flag.
                    MyAssetManager.getMyAssetManager().myMusic.pauseMusic();
                    Constant.isMusic = false;
                }else{ // music button off
                    musicSpineActor.setAnimation("m4");
                    MyAssetManager.getMyAssetManager().myMusic.playMusic();
                    Constant.isMusic = true;
                }

                // Each click persists and flushes at once, so the choice survives even if the
                // dialog is never hidden normally.
                GameDate.saveIsMusic();
                GameDate.flushPrefs();
            }
        });
        uiGroup.addActor(musicSpineActor);
    }

    // Sound 按钮
    private void generateSoundButton(){
        final MySpineActor soundSpineActor = AnimationManager._instance.getActor("sound");
        soundSpineActor.setPosition(375,784);

        soundSpineActor.setSize(200,200);

        // Same pattern as music: s1 or s3 on open, then s2 when turning off and s4 when turning
        // on.
        if(Constant.isSound){
            soundSpineActor.setAnimation("s1");
        }else{
            soundSpineActor.setAnimation("s3");
        }

        soundSpineActor.clearListeners();
        soundSpineActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (Constant.isSound) { // sound button on
                    soundSpineActor.setAnimation("s2");
                    Constant.isSound = false;

                }else { // sound button off

                    soundSpineActor.setAnimation("s4");
                    Constant.isSound = true;
                }

                GameDate.saveIsSound();
                GameDate.flushPrefs();
            }
        });

        uiGroup.addActor(soundSpineActor);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {

        // 如果是在游戏中，则保存游戏模式
        if(Constant.isGameScreen){
            MyHelper.getMyHelper().showBanner();
            Constant.isGameScreen = false;

            // In a game, the change is detected against the snapshot taken when the dialog opened;
            // e.g. snapshot 1 and current mode 2 saves the mode and enters the mode-2 branch.
            if(currentMode!=Constant.currentMode){
                GameDate.saveGameMode();
                GameDate.flushPrefs();

                if(Constant.currentMode == 2){// 根据标准刷新界面

                    // With a live game screen the switch is applied directly; without one, the
                    // mode is stored as the continue mode instead.
                    if(manageScreen.getGameScreen()!=null){
                        manageScreen.getGameScreen().gameStandToClassSwitching();
                    }else{
                        GameScreen.currentGameMode = Constant.currentMode;
                        GameDate.saveContinueMode();
                        GameDate.flushPrefs();
                    }


                }
            }
        }else{
            // Outside a game, the comparison is against the saved menu mode rather than the
            // snapshot. The start screen is refreshed only when saved progress exists and the new
            // mode is 2.
            if(GameDate.getGameMode()!= Constant.currentMode){
                GameDate.saveGameMode();
                GameDate.flushPrefs();

                if(GameDate.getHasMemory() && Constant.currentMode==2){ // 标准模式，刷新界面
                    GameScreen.currentGameMode = Constant.currentMode;
                    GameDate.saveContinueMode();
                    GameDate.flushPrefs();
                    if(manageScreen.getStartScreen() != null)
                        manageScreen.getStartScreen().flush();
                }
            }
        }

        // super.hide runs last in both branches, after any mode persistence and screen refresh.
        super.hide();
    }

    /**
     * True only when the mode changed since the dialog opened and the new mode is 2: snapshot 1
     * and current 2 gives true, snapshot 2 and current 2 gives false.
     */
    private boolean isFlush(){
        if(currentMode!= Constant.currentMode && Constant.currentMode == 2) return true;
        else return false;
    }
}
