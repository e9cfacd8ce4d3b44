/*
 * Draws one calendar day cell as a circular gauge whose water level is the given proportion, with
 * the date label on top. The four wave actors are not added to any group here, so act and draw
 * forward to them by hand, and setWaveSize keeps their heights in step with proportion. Selecting
 * the cell (addBackRegion) turns on clipping to the circle, starts looping wave motion in two
 * paired layers and adds a selection ring. Deselecting (deletBackRegion) stops that motion, puts
 * the waves back at their rest positions and returns to a flat, unclipped fill. Clipping is done
 * through the calendarActor passed to the constructor.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.allatro.game.Actor.CalendarActor;
import com.allatro.game.Actor.NinePathActor;
import com.allatro.game.Animation.WaveAnimation;
import com.allatro.game.asserts.MyAssetManager;

public class ProgressbarActor extends DateActor {

    private CalendarActor calendarActor;
    private TextureRegion zheRegion;
    private TextureRegion waveRegion;
    private TextureRegion waveRegion2;
    private TextureRegion wavePingRegion;

    private float proportion;
    private boolean isClip;
    private TextureRegion yuanzheRegion;
    private float yuanzheX;
    private float yuanzheY;

    private NinePathActor waveActor1;
    private NinePathActor waveActor3;

    private NinePathActor waveActor2;
    private NinePathActor waveActor4;
    /**
     * Vertical gap: waveActor1 and waveActor3 sit 2 units lower than waveActor2 and waveActor4.
     */
    private final float waveOffset = 2f;
    /**
     * Tint for the s12 backing disc drawn under the water; draw puts the batch's previous colour
     * back afterwards.
     */
    Color color = MyAssetManager.getMyAssetManager().getColor(59,156,227,100);
    public ProgressbarActor(String date, float proportion, CalendarActor calendarActor) {
        super(date,calendarActor);
        this.calendarActor = calendarActor;
        this.proportion = proportion;

        // The cell copies the calendar actor's bounds, and the circle coordinates below are
        // derived from the cell's bounds.
        setSize(calendarActor.getWidth(),calendarActor.getHeight());
        setPosition(calendarActor.getX(),calendarActor.getY());
        zheRegion = MyAssetManager.getMyAssetManager().getTextureRegion("s12", "game/game.atlas");
        waveRegion = MyAssetManager.getMyAssetManager().getTextureRegion("wave6", "game/game.atlas");
        waveRegion2 = MyAssetManager.getMyAssetManager().getTextureRegion("wave7", "game/game.atlas");
        wavePingRegion = MyAssetManager.getMyAssetManager().getTextureRegion("wavePing", "game/game.atlas");
        waveActor1 = new NinePathActor(waveRegion,0,0,11,0);
        waveActor3 = new NinePathActor(waveRegion,0,0,11,0);
        waveActor2 = new NinePathActor(waveRegion2,0,0,11,0);
        waveActor4 = new NinePathActor(waveRegion2,0,0,11,0);

        yuanzheRegion =
                MyAssetManager.getMyAssetManager().getTextureRegion("yuanzhe", "game/game.atlas");
        // The circle region is centred in the cell: a 150-wide cell with a 100-wide region gives
        // yuanzheX = x + 25.
        yuanzheX = x + (width - yuanzheRegion.getRegionWidth())/2f;
        yuanzheY = y + (height - yuanzheRegion.getRegionHeight())/2f;
        setWaveSize();
        // Each layer uses two tiles one circle-width apart: for wave6, tile 1 sits on the circle
        // and tile 3 to its left; for wave7, tile 2 sits on the circle and tile 4 to its right.
        // deleteAnimation restores these same positions.
        waveActor1.setPosition(yuanzheX,yuanzheY - waveOffset);
        waveActor3.setPosition(yuanzheX - yuanzheRegion.getRegionWidth(),yuanzheY - waveOffset);
        waveActor2.setPosition(yuanzheX,yuanzheY);
        waveActor4.setPosition(yuanzheX + yuanzheRegion.getRegionWidth(),yuanzheY);
        setColor(new Color(1,1,1,1));
    }
    @Override
    public void setColor(Color color) {
        super.setColor(new Color(1,1,1,1));
    }

    private void setWaveSize() {
        // Water height is the circle height times proportion, so a 100-high region at 0.3 gives
        // 30; every tile stays one circle wide.
        waveActor1.setSize(yuanzheRegion.getRegionWidth(), yuanzheRegion.getRegionHeight() * proportion);
        waveActor3.setSize(yuanzheRegion.getRegionWidth(), yuanzheRegion.getRegionHeight() * proportion);
        waveActor2.setSize(yuanzheRegion.getRegionWidth(), yuanzheRegion.getRegionHeight() * proportion);
        waveActor4.setSize(yuanzheRegion.getRegionWidth(), yuanzheRegion.getRegionHeight() * proportion);
    }

    @Override
    public void addBackRegion() {
        backRegion = MyAssetManager.getMyAssetManager().getTextureRegion("xuanzhong", "game/game.atlas");
        isClip = true;
        addAnimation(1f,1f);
    }

    @Override
    public void deletBackRegion() {
        backRegion = null;
        isClip = false;
        deleteAnimation();
    }

    @Override
    public void setShow(String date, float proportion){
        label.setText(date);
        this.proportion = proportion;
        setWaveSize();
    }

    @Override
    public void act(float delta) {
        // The wave actors are outside the actor tree, so their actions advance only through these
        // calls.
        super.act(delta);
        waveActor1.act(delta);
        waveActor2.act(delta);
        waveActor3.act(delta);
        waveActor4.act(delta);
    }

    /**
     * WaveAnimation gets each tile pair with a direction: the wave6 pair moves left with leftTime
     * and the wave7 pair moves right with rightTime.
     */
    private void addAnimation(float leftTime, float rightTime) {
        // 水波动画
        WaveAnimation waveAnimation = new WaveAnimation(waveActor1,waveActor3,WaveAnimation.Direction.LEFT);
        waveAnimation.setTime(leftTime);
        waveAnimation.animation();
        WaveAnimation waveAnimation1 = new WaveAnimation(waveActor2,waveActor4,WaveAnimation.Direction.RIGHT);
        waveAnimation1.setTime(rightTime);
        waveAnimation1.animation();
    }

    /**
     * Grows all four tiles to the given height over riseTime while looping them sideways. In each
     * lapTime the tile on the circle slides one circle-width out as its partner slides in from the
     * other side, and then both jump back, so the circle is always covered by adjacent tiles. The
     * wave6 pair moves right and the wave7 pair moves left, and the forever loop keeps the
     * parallel action from ending.
     */
    private void addRiseAnimation(float height, float riseTime,float lapTime) {
        waveActor1.clearActions();
        waveActor1.addAction(Actions.parallel(Actions.sizeTo(yuanzheRegion.getRegionWidth(),
                height,riseTime),
                Actions.forever(Actions.sequence(
                        Actions.moveTo(yuanzheX + yuanzheRegion.getRegionWidth(),yuanzheY - waveOffset, lapTime),
                        Actions.moveTo(yuanzheX - yuanzheRegion.getRegionWidth(),yuanzheY - waveOffset),
                        Actions.moveTo(yuanzheX,yuanzheY - waveOffset, lapTime),
                        Actions.moveTo(yuanzheX,yuanzheY - waveOffset)))));

        waveActor3.clearActions();
        waveActor3.addAction(Actions.parallel(Actions.sizeTo(yuanzheRegion.getRegionWidth(),
                height,riseTime),
                Actions.forever(Actions.sequence(
                        Actions.moveTo(yuanzheX,yuanzheY - waveOffset, lapTime),
                        Actions.moveTo(yuanzheX,yuanzheY - waveOffset),
                        Actions.moveTo(yuanzheX + yuanzheRegion.getRegionWidth(),yuanzheY - waveOffset, lapTime),
                        Actions.moveTo(yuanzheX - yuanzheRegion.getRegionWidth(),yuanzheY - waveOffset)))));

        waveActor2.clearActions();
        waveActor2.addAction(Actions.parallel(Actions.sizeTo(yuanzheRegion.getRegionWidth(),
                height,riseTime), Actions.forever(Actions.sequence(
                Actions.moveTo(yuanzheX - yuanzheRegion.getRegionWidth(),yuanzheY, lapTime),
                Actions.moveTo(yuanzheX + yuanzheRegion.getRegionWidth(),yuanzheY),
                Actions.moveTo(yuanzheX,yuanzheY, lapTime),
                Actions.moveTo(yuanzheX,yuanzheY)))));

        waveActor4.clearActions();
        waveActor4.addAction(Actions.parallel(Actions.sizeTo(yuanzheRegion.getRegionWidth(),
                        height,
                        riseTime),
                Actions.forever(Actions.sequence(
                        Actions.moveTo(yuanzheX,yuanzheY, lapTime),
                        Actions.moveTo(yuanzheX,yuanzheY),
                        Actions.moveTo(yuanzheX - yuanzheRegion.getRegionWidth(),yuanzheY, lapTime),
                        Actions.moveTo(yuanzheX + yuanzheRegion.getRegionWidth(),yuanzheY)))));
    }

    private void deleteAnimation() {
        // Restores the rest positions from the constructor; heights are left as they are.
        waveActor1.clearActions();
        waveActor1.setPosition(yuanzheX, yuanzheY - waveOffset);
        waveActor2.clearActions();
        waveActor2.setPosition(yuanzheX, yuanzheY);
        waveActor3.clearActions();
        waveActor3.setPosition(yuanzheX - yuanzheRegion.getRegionWidth(), yuanzheY - waveOffset);
        waveActor4.clearActions();
        waveActor4.setPosition(yuanzheX + yuanzheRegion.getRegionWidth(), yuanzheY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // flush sends the sprites batched so far before clipping starts, so they are not cut to
        // the circle; the clip is one unit narrower than the region.
        if (isClip) {
            batch.flush();
            calendarActor.clipBegin(yuanzheX, yuanzheY, yuanzheRegion.getRegionWidth() - 1, yuanzheRegion.getRegionHeight());
        }
        // This local float saves the batch's packed colour so it can be put back after the tint;
        // it shadows the Color field of the same name.
        float color = batch.getPackedColor();
        if (zheRegion != null) {
            batch.setColor(this.color);
            batch.draw(zheRegion,yuanzheX,yuanzheY,
                    yuanzheRegion.getRegionWidth(),yuanzheRegion.getRegionHeight());
            batch.setPackedColor(color);
        }
        // Selected cells draw the four wave tiles with the wave7 pair last, so it lies over wave6.
        // Otherwise a static wavePing fill is drawn 5 units shorter than the water level, e.g. a
        // level of 30 draws 25.
        if (isClip) {
            waveActor1.draw(batch, parentAlpha);
            waveActor3.draw(batch, parentAlpha);
            waveActor4.draw(batch, parentAlpha);
            waveActor2.draw(batch, parentAlpha);
        } else {
            batch.draw(wavePingRegion, yuanzheX, yuanzheY, yuanzheRegion.getRegionWidth(),yuanzheRegion.getRegionHeight() * proportion - 5);
        }
        // The circle region is drawn over the water at its natural size, still inside the clip
        // when clipping is on.
        batch.draw(yuanzheRegion,yuanzheX,yuanzheY);
        if (isClip) {
            batch.flush();
            calendarActor.clipEnd();
        }
        // The ring grows by borderWidth on every side and stays centred: a 100-wide ring in a
        // 150-wide cell is drawn 106 wide at x + 22.
        if (backRegion != null) {
            int borderWidth = 3;
            batch.draw(backRegion, x + (width - backRegion.getRegionWidth() - 2 * borderWidth) / 2f,
                    y + (height - backRegion.getRegionHeight() - 2 * borderWidth) / 2f, backRegion.getRegionWidth() + 2 * borderWidth,
                    backRegion.getRegionHeight() + 2 * borderWidth);
        }
        // The label is drawn last so the date stays above the water, the circle and the ring.
        label.draw(batch, parentAlpha);
    }

    @Override
    public int getType() {
        return 3;
    }


}
