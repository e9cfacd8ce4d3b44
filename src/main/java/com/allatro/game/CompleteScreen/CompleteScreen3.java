/*
 * Builds the animated completion screen shown after a puzzle is solved, with subclasses adding
 * their own buttons. The constructor stacks everything on the stage in order: a glow animation,
 * background, banner image and a fading flash, then the subclass's generateButtonGroup. Next comes
 * pictureGroup, holding the solved picture rebuilt as tinted tiles at the board's tile positions,
 * with its frame, shadow and name banner, and finally particles. pictureGroup tilts and slides to
 * a pixel-aligned spot centred on the stored picture area. Button pop-in animations end by calling
 * openRateWindows, which may open the rating dialog once.
 */
package com.allatro.game.CompleteScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Actor.NinePathActor;
import com.allatro.game.Actor.ParticleTestActor;
import com.allatro.game.CompleteActions.ReadPictureColor;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Order.Order;
import com.allatro.game.Screen.BaseScreen;
import com.allatro.game.Screen.ManageScreen;
import com.allatro.game.Spine.AnimationManager;
import com.allatro.game.Spine.MySpineActor;
import com.allatro.game.Tools.GameDate;
import com.allatro.game.Tools.GetBezier;
import com.allatro.game.Tools.MyHelper;
import com.allatro.game.asserts.Constant;

public abstract class CompleteScreen3 extends BaseScreen {
    protected Group pictureGroup;
    protected ParticleTestActor particleTestActor;
    protected TextureRegion backGroundRegion;

    protected GetBezier getBezier1 = myAssetManager.getBezier(0, 1, 75, 100);
    protected GetBezier getBezier2 = myAssetManager.getBezier(25, 0, 75, 100);
    protected GetBezier getBezier3 = myAssetManager.getBezier(0, 1, 60, 100);

    public CompleteScreen3(ManageScreen manageScreen) {
        super(manageScreen);

        {
            // The glow plays animation1 once after a 0.2-second hidden delay, then the completion
            // listener switches it to looping animation2.
            final MySpineActor guangActor = AnimationManager._instance.getActor("guang");
            guangActor.getAnimationState().setTimeScale(0.9f);
            guangActor.setPosition(360,897, Align.center);
            guangActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    if(entry.getAnimation().getName().equals("animation1"))
                        guangActor.setAnimation("animation2",true);
                }
            });

            guangActor.clearActions();
            guangActor.setVisible(false);
            guangActor.addAction(Actions.sequence(Actions.delay(0.2f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    guangActor.setVisible(true);
                    guangActor.setAnimation("animation1");
                    guangActor.act(0);
                }
            })));
            stage.addActor(guangActor);
        }

        {
            backGroundRegion = myAssetManager.getTextureRegion("baidi", "game/game.atlas");
            BaseActor baidiActor = new BaseActor(backGroundRegion);
            // The background fills the full view width and the lower 710 units plus the vertical
            // offset, starting at the view's bottom-left corner.
            baidiActor.setSize(Constant.viewWidth,710+Constant.viewOffsetHeight);
            baidiActor.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
            stage.addActor(baidiActor);
        }

        {
            TextureAtlas.AtlasRegion  adtlasRegion= myAssetManager.getTextureRegion("awesome", "game/game.atlas");
            BaseActor awesome = new BaseActor(adtlasRegion);
            awesome.setSize(adtlasRegion.getRegionWidth(),adtlasRegion.getRegionHeight());
            awesome.setPosition(360-awesome.getWidth()/2f,470);
            stage.addActor(awesome);
        }

        {
            BaseActor flicker = new BaseActor(myAssetManager.getTextureRegion("baidi", "game/game.atlas"));
            // The full-screen flash ignores touches so it does not block input, fades out over
            // about 0.27 seconds after a short delay, then removes itself.
            flicker.setTouchable(Touchable.disabled);
            flicker.setSize(Constant.viewWidth,Constant.viewHeight);
            flicker.setPosition(-Constant.viewOffsetWidth,-Constant.viewOffsetHeight);
            flicker.clearActions();
            flicker.addAction(Actions.sequence(Actions.delay(0.0667f),Actions.alpha(0f,0.2666f),Actions.removeActor()));
            stage.addActor(flicker);
        }



        // Runs the subclass override inside this constructor, before the subclass's own field
        // initializers; the picture group does not exist yet at this point.
        generateButtonGroup();


        {
            pictureGroup = new Group();
            // pictureGroup must be created first because this setter dereferences it.
            setPictureGroupPosition(134,395);
            pictureGroup.setSize(570,570);
            pictureGroup.setOrigin(Align.center);
            stage.addActor(pictureGroup);
        }

        {
            //kuang
            TextureAtlas.AtlasRegion kuangRegion = myAssetManager.getTextureRegion("kuang", "game/game.atlas");
            NinePathActor boxActor = new NinePathActor(kuangRegion,21,21,20,20);
            boxActor.setSize(476,476);
            boxActor.setPosition(pictureGroup.getWidth()/2f,pictureGroup.getHeight()/2f-4,Align.center);
            Color boxColor = boxActor.getColor();
            boxColor.a = 0;
            boxActor.setColor(boxColor);

            boxActor.clearActions();
            boxActor.addAction(Actions.sequence(Actions.delay(0.2667f),Actions.alpha(1,0.1f)));



            {
                try{
                    // Any failure in reading pixels or building tiles is printed and the screen
                    // carries on without the picture tiles.
                    ReadPictureColor readPictureColor = new ReadPictureColor();
                    int[][] pictureColors = readPictureColor.readPictureColor(getPictureRegion());
                    Group pictureActor = getPictureActor(pictureColors);
                    // The tile group is placed at the board's stage position; subtracting
                    // pictureGroup's position converts that into pictureGroup's local coordinates,
                    // so the tiles start exactly where the board was.
                    pictureActor.setPosition(pictureActor.getX()-pictureGroup.getX(),pictureActor.getY()-pictureGroup.getY());
                    pictureActor.clearActions();
                    // Scales the tiles to 438/570, about 0.77, around their centre in a third of a
                    // second.
                    pictureActor.addAction(Actions.sequence(Actions.scaleTo(438 / pictureGroup.getWidth(), 438 / pictureGroup.getHeight(), 0.3333f)));
                    pictureGroup.addActor(pictureActor);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // Added after the tiles so the frame draws on top of them; it and the shadow fade in
            // after about 0.27 seconds.
            pictureGroup.addActor(boxActor);


            TextureAtlas.AtlasRegion kuangShadowRegion = myAssetManager.getTextureRegion("kuang_shadow", "game/game.atlas");
            NinePathActor shadowActor = new NinePathActor(kuangShadowRegion,47,47,45,66);
            shadowActor.setSize(516,513);
            shadowActor.setPosition(pictureGroup.getWidth()/2f+3,pictureGroup.getHeight()/2f-30,Align.center);
            pictureGroup.addActor(shadowActor);
            Color color = shadowActor.getColor();
            color.a = 0;
            shadowActor.setColor(color);

            shadowActor.clearActions();
            shadowActor.addAction(Actions.sequence(Actions.delay(0.2667f),Actions.alpha(1,0.1f)));

        }

        {
            Group buttonGroup = new Group();
            pictureGroup.addActor(buttonGroup);

            Label wenziLabel = myAssetManager.font.getLabel(60, getPcitureName(), 59, 156, 227, 100);
            wenziLabel.setFontScale(0.8f);
            wenziLabel.setAlignment(Align.center,Align.center);
            wenziLabel.setOrigin(Align.center);

            //wenzi
            TextureAtlas.AtlasRegion atlasRegion = myAssetManager.getTextureRegion("heng", "game/game.atlas");
            NinePathActor backActor = new NinePathActor(atlasRegion, 19, 19, 17, 2);
            // At scale 0.8 a name 300 or more units wide is shrunk to 0.625 with less padding: a
            // preferred width of 320 becomes 250, giving a 310-wide banner; shorter names get 88
            // units of padding.
            if(wenziLabel.getPrefWidth() >= 300){
                wenziLabel.setFontScale(0.625f);//375/600f
                backActor.setSize(wenziLabel.getPrefWidth() + 60, 66);
            }else{
                backActor.setSize(wenziLabel.getPrefWidth() + 88, 66);
            }
            backActor.setOrigin(Align.center);
            // The banner's centre sits 533 units up pictureGroup, half its 66 height plus 500.
            backActor.setPosition(pictureGroup.getWidth()/2f,backActor.getHeight()/2f+499+1,Align.center);
            buttonGroup.addActor(backActor);


            wenziLabel.setPosition(backActor.getX()+backActor.getWidth()/2f,backActor.getY()+backActor.getHeight()/2f,Align.center);
            buttonGroup.addActor(wenziLabel);

            // The banner group grows from 0.2 to full size around the banner's centre once shown
            // after about 0.27 seconds.
            buttonGroup.setOrigin(backActor.getX() + backActor.getWidth() / 2f, backActor.getY() + backActor.getHeight() / 2f);
            buttonGroup.setScale(0.2f);
            buttonGroup.setVisible(false);

            buttonGroup.clearActions();
            buttonGroup.addAction(Actions.sequence(Actions.delay(0.2667f),Actions.parallel(Actions.show(),Actions.scaleTo(1,1,0.2f))));

        }


        {
            // Centres pictureGroup on the stored picture rectangle and snaps the corner to whole
            // screen pixels.
            Vector2 pos = setGroupPosition(Constant.pictureX + Constant.pictureWidth / 2f - pictureGroup.getWidth() / 2,
                    Constant.pictureY + Constant.pictureHeight / 2f - pictureGroup.getHeight() / 2);

            pictureGroup.clearActions();
            // Tilts by -2 degrees in 0.1 seconds and eases back over 0.2333 while the move runs
            // for 0.333 seconds.
            pictureGroup.addAction(Actions.parallel(Actions.sequence(Actions.rotateBy( -2,0.1f),Actions.rotateBy( +2,0.2333f,getBezier2)),
                    Actions.sequence(Actions.moveTo(pos.x,pos.y,0.333f))));
        }



        // Particles start at the top centre of the view after a third of a second.
        particleTestActor = new ParticleTestActor("Particle/c3","Particle/c3_1","game/game.atlas");
        particleTestActor.setScondTime(5f);
        particleTestActor.setPosition(360,Constant.viewHeight);
        particleTestActor.setDelayTime(0.3333f);
        stage.addActor(particleTestActor);


        recordDate();
    }

    protected void recordDate(){
        int playcount = GameDate.getPlayCount();
        // The play count stops increasing once it reaches 3, and prefs are flushed only when it
        // changes.
        if (playcount < 3) {
            GameDate.savePlayCount(++playcount);
            GameDate.flushPrefs();
        }
        MyHelper.getMyHelper().originsFlurry(Constant.currentLevel, Constant.isCursorControl);
    }

    protected abstract void generateButtonGroup();

    /**
     * Shared result vector: each setGroupPosition call overwrites and returns the same instance,
     * so callers must copy it before the next call.
     */
    private Vector2 coord = new Vector2();

    public Vector2 setGroupPosition(float x, float y) {
        coord.setZero();
        // 按屏幕缩放把坐标对齐到整像素
        float scale = getViewScale();
        // With scale 1.5, x 100.4 becomes round(150.6) = 151 screen pixels, then 151 / 1.5 ≈
        // 100.67 view units.
        x = Math.round(x * scale) / scale;
        y = Math.round(y * scale) / scale;
        return coord.set(x, y);
    }

    /**
     * A 1080 by 1920 screen has exactly the base ratio, so the width branch gives 1.5; a 1536 by
     * 2048 screen is wider, so the height branch gives 1.6.
     */
    private float getViewScale() {
        // Above the 720 by 1280 aspect ratio it scales by height against 1280; otherwise by width
        // against 720.
        return ((float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight()) > (720f / 1280f) ? (Gdx.graphics.getHeight() / 1280f) : (Gdx.graphics.getWidth() / 720f);
    }

    public void setPictureGroupPosition(float x, float y) {
        pictureGroup.setPosition(x, y);
    }

    protected void generateWenziAnimation(Actor actor){
        // Starts the actor fully transparent and fades it in over about 0.27 seconds after a
        // 0.0667-second delay.
        Color color = actor.getColor();
        color.a = 0;
        actor.setColor(color);

        actor.clearActions();
        actor.addAction(Actions.sequence(Actions.delay(0.0667f),Actions.alpha(1,0.2666f)));
    }

    protected void buttonAnimation(final Actor actor){
        actor.setVisible(false);
        actor.setScale(0.115f);
        actor.clearActions();
        // The actor stays hidden for 0.9333 seconds, pops from 0.115 past full size to 1.089 and
        // settles at 1, then calls openRateWindows, which a subclass may override to react.
        actor.addAction(Actions.sequence(Actions.delay(0.9333f),Actions.show(),Actions.scaleTo(1.089f,1.089f,0.2333f,getBezier1),Actions.scaleTo(1,1,0.2667f, getBezier2),Actions.run(new Runnable() {
            @Override
            public void run() {
                openRateWindows();
            }
        })));
    }

    protected String getPcitureName(){
        // Drops the first character, then getTruePictureName removes every digit, so "a12cat"
        // gives "cat"; an empty pictureName makes substring throw.
        String name = Constant.pictureName.substring(1,Constant.pictureName.length());
        return getTruePictureName(name);
    }

    protected TextureRegion getPictureRegion() {
        return myAssetManager.getTextureRegion(Constant.pictureName, "picture/picture.atlas");
    }

    public Group getPictureActor(int[][] col) {
        // One tile per board button, each a copy of the background region tinted with the RGBA8888
        // pixel at the same [row][column], using the button's size and position; col must be at
        // least as large as the button grid.
        final Group group = new Group();
        group.setSize(Order.puzzlesGroup.getWidth(),Order.puzzlesGroup.getHeight());
        group.setPosition(Order.puzzlesGroup.getX(),Order.puzzlesGroup.getY());
        group.setOrigin(Align.center);
        ButtonActor[][] buttonActor = getButtonActor();

        for (int y = 0; y < buttonActor.length; y++) {
            for (int x = 0; x < buttonActor[0].length; x++) {
                BaseActor baseActor = new BaseActor(backGroundRegion);
                ButtonActor actor = buttonActor[y][x];

                baseActor.setSize(actor.getWidth(), actor.getHeight());
                baseActor.setPosition(actor.getX(), actor.getY());

                baseActor.setColor(new Color(col[y][x]));

                group.addActor(baseActor);
            }
        }
        return group;
    }

    /**
     * Hook for the tile layout; by default it is the static button array that PuzzlesBuild keeps.
     */
    protected ButtonActor[][] getButtonActor(){
        return PuzzlesBuild.buttonActors;
    }


    private String getTruePictureName(String collectionDate){
        StringBuffer buffer = new StringBuffer();
        for(int p=0;p<collectionDate.length();p++){
            char ch = collectionDate.charAt(p);
            if(ch>='0'&&ch<='9')continue;
            buffer.append(ch);
        }
        return buffer.toString();
    }


    @Override
    public void show() {
        myAssetManager.mySound.playGameSuccessSound();
    }

    @Override
    public void keyBack() {
        manageScreen.setToStartScreen();
    }

    @Override
    public void dispose() {
        // Only the particle actor is released here.
        particleTestActor.dispose();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.47450980392156866f, 0.7803921568627451f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() with no argument advances actions by the frame's delta time, clamped to 1/30
        // second.
        stage.act();
        stage.draw();
    }

    protected void openRateWindows(){
        // Level 1 never opens the dialog; otherwise it opens once, since saving -1 as the rate
        // number stops later calls.
        if (Constant.currentLevel != 1 && GameDate.getRateNum() != -1) {
            manageScreen.openRateDialog();
            GameDate.saveRateNum(-1);
            GameDate.flushPrefs();
        }
    }
}
