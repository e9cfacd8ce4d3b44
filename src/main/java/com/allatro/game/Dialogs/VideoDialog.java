/*
 * Abstract base for dialogs that offer a video-ad button, built around the shared
 * Constant.adButtonLock. The lock is cleared on construction, set while offline and when a video
 * is requested, and cleared again by a polling actor once the network returns. Subclasses supply
 * the title actor, ad actor, ad group, button colours and keyword flag. showDialog picks the
 * offline or online state. showVideo either shows a preloaded video or requests a reload and runs
 * a countdown, built with the value 5, that shows the video as soon as one is ready. If the
 * countdown ends with no video shown, Constant.currentADState is set to 2.
 */
package com.allatro.game.Dialogs;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.CountDownRegionActor;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;
import com.allatro.game.asserts.MyAssetManager;

public abstract class VideoDialog extends DialogBase{

    /**
     * Created on the first notVideoShow and reused afterwards, as is timeLabel; later calls make
     * both visible again and reset the countdown instead of adding new actors.
     */
    private CountDownRegionActor countDownRegionActor;
    private Label timeLabel;

    /**
     * Cached from getAdActor so the countdown callbacks can restore its visibility.
     */
    private Actor adActor;


    public VideoDialog(ManageScreen manageScreen) {
        super(manageScreen);

        // Video广告锁
        Constant.adButtonLock = false;
    }

    protected abstract Actor getAdActor();

    protected abstract Actor getTitleActor();

    protected abstract Group getAdGroup();


    public void showDialog(){
        if(!MyHelper.getMyHelper().isConnectNetWork() ) { // 无网络
            setHidAdButtonColor();
            notNetShow();

        }else{ // 有网络
            setShowAdButtonColor();
        }
    }

    public abstract void setNotAdKeyWords();

    public abstract void setShowAdButtonColor();

    public abstract void setHidAdButtonColor();


    public void notNetShow(){
        // The lock is set first, so touches on the ad button are refused until the polling action
        // below sees a connection.
        Constant.adButtonLock = true;
        final Actor titleActor = getTitleActor();
        titleActor.setVisible(false);

        TextureRegion textureRegion = myAssetManager.getTextureRegion("nonet", "game/game.atlas");
        final BaseActor notNetActor = new BaseActor(textureRegion);
        notNetActor.setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
        // Centres the no-network icon on the title's centre: a title at (100, 500) sized 200x60
        // puts the icon's centre at (200, 530).
        notNetActor.setPosition(titleActor.getX() + titleActor.getWidth()/2,
                titleActor.getY() + titleActor.getHeight()/2,
                Align.center);

        notNetActor.clearActions();
        // The forever/run pair checks the network on every act pass; once connected, it unlocks
        // and recolours the button, shows the title and clears its own actions to stop polling,
        // leaving the icon hidden in the group.
        notNetActor.addAction(Actions.forever(Actions.run(new Runnable() {
            @Override
            public void run() {
                if( MyHelper.getMyHelper().isConnectNetWork()){
                    notNetActor.setVisible(false);
                    Constant.adButtonLock = false;
                    setShowAdButtonColor();
                    notNetActor.clearActions();

                    titleActor.setVisible(true);
                }


            }
        })));
        getUIGroup().addActor(notNetActor);
    }


    public void showVideo(Group uiGroup){
        // The lock is set before any branch, so a second tap is refused both while a video plays
        // and during the countdown.
        Constant.adButtonLock = true;
        setNotAdKeyWords();

        if(MyHelper.getMyHelper().videoIsRedio()){ // 如果Video广告预加载好，则显示
            MyHelper.getMyHelper().showVideo();
            // isVideoShow is set only on this immediate path; the countdown path shows the video
            // without setting it.
            Constant.isVideoShow = true;

        }else{ // 广告没预加载好，则出现等待倒计时
            // 反正走到了show video这一步，就需要预加载video
            MyHelper.getMyHelper().reloadVideo();
            notVideoShow(uiGroup);
        }
    }

    public void notVideoShow(Group uiGroup){
        adActor = getAdActor();
        // Centre of the ad actor: its position plus the ad group's offset plus half its size; an
        // actor at (20, 10) sized 80x80 in a group at (300, 200) gives (360, 250).
        float x = adActor.getX() + getAdGroup().getX() + adActor.getWidth()/2;
        float y = adActor.getY() + getAdGroup().getY() + adActor.getHeight()/2;

        // The ad icon is hidden and the button greyed while the countdown occupies the same spot.
        adActor.setVisible(false);

        setHidAdButtonColor();

        if(timeLabel==null){
            timeLabel = MyAssetManager.getMyAssetManager().font.getLabel(30f,"5",218,223,231,100);
            timeLabel.setAlignment(Align.center, Align.center);
            timeLabel.setPosition(x-0.5f,y-4f,Align.center);
            uiGroup.addActor(timeLabel);
        }else{
            timeLabel.setVisible(true);
        }

        if(countDownRegionActor==null){
            TextureRegion c2 = myAssetManager.getTextureRegion("c2", "game/game.atlas");
            this.countDownRegionActor = new CountDownRegionActor(c2,
                    myAssetManager.getTextureRegion("c1", "game/game.atlas"),
                    myAssetManager.getTextureRegion("c3", "game/game.atlas"),
                    myAssetManager.getTextureRegion("c4", "game/game.atlas"),
                    timeLabel, 5) {
                @Override
                public void timeRun() {
                    // Each tick checks whether a video has loaded; once it has, the video is
                    // shown, isLock stops finishRun from marking a missed ad, and the ad icon
                    // returns in place of the countdown.
                    if( MyHelper.getMyHelper().videoIsRedio()){
                        MyHelper.getMyHelper().showVideo();
                        isLock = true;
                        VideoDialog.this.adActor.setVisible(true);
                        VideoDialog.this.timeLabel.setVisible(false);
                        VideoDialog.this.countDownRegionActor.setVisible(false);
                        setShowAdButtonColor();
                    }
                }

                @Override
                public void finishRun() { // 倒计时结束且未播放广告

                    // The state 2 is set only when the countdown ends without timeRun having shown
                    // a video.
                    if(isLock) return;
                    Constant.currentADState = 2;
                }
            };
            float width = c2.getRegionWidth();
            float height = c2.getRegionHeight();
            // The bounds centre the c2 region on the ad actor's centre computed above.
            countDownRegionActor.setBounds(x-width/2, y-height/2, width, height);

            uiGroup.addActor(countDownRegionActor);
        }else{
            countDownRegionActor.setVisible(true);
            countDownRegionActor.reset();
        }
    }

    @Override
    public boolean getShadowClick() {
        return false;
    }

}
