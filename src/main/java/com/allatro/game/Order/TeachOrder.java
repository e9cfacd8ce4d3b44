/*
 * Sets up a 5 by 5 tutorial board without a Grade, laying out background, lines and buttons like
 * the 5 board, with tuned offsets on the hint actors. Row hints use an anonymous BlockRowCount
 * whose initLabel respaces labels and shrinks them when a row has three or more.
 * generatePuzzlesBytes returns an empty array, so markNumber is never raised and getMarkNumber
 * always returns 0. The hint builders rely entirely on the byte grid passed in.
 */
package com.allatro.game.Order;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.allatro.game.Actor.BaseActor;
import com.allatro.game.Actor.ButtonActor;
import com.allatro.game.Kuang.DrawChangeKuang;
import com.allatro.game.Kuang.DrawNotChangeKuangCuxianActor;
import com.allatro.game.Kuang.DrawNotChangeKuangXixianActor;
import com.allatro.game.MyStruct.BlockListCount;
import com.allatro.game.MyStruct.BlockRowCount;
import com.allatro.game.asserts.MyAssetManager;

import java.lang.reflect.Array;

/**
 * 教学游戏的类
 */
public class TeachOrder implements Order{
    /**
     * 五宫格宽高 570/5
     */
    protected float widthBlock=114f;
    /**
     * Buttons and row-hint placement use widthBlock, so the two sizes are kept equal at 114.
     */
    protected float heightBlock=114f;

    protected float ListHintWidth=112f;
    protected float RowHintHeight=112f;

    /**
     * Each holds the last hint actor its builder created.
     */
    public BlockListCount list;
    public BlockRowCount row;
    /**
     * Nothing assigns this, so it stays 0.
     */
    private int markNumber;

    private TextureRegion markRegion;
    private TextureRegion errorRegion;
    private TextureRegion crossRegion;

    /**
     * The static shared groups are cleared so an earlier board's actors are dropped.
     */
    public TeachOrder() {
        puzzlesGroup.clear();
        kuangGroup.clear();
        kuangGroup.setColor(1,1,1,1);

        markRegion = MyAssetManager.getMyAssetManager().getTextureRegion("dot5", "game/game.atlas");
        errorRegion = MyAssetManager.getMyAssetManager().getTextureRegion("hong5","game/game.atlas");
        crossRegion = MyAssetManager.getMyAssetManager().getTextureRegion("cross5","game/game.atlas");
    }

    @Override
    public ButtonActor[][] generatePuzzles(Stage stage) {
        //position
        puzzlesGroup.setPosition(x,y);
        puzzlesGroup.setSize(width,height);

        //背景
        TextureAtlas.AtlasRegion atlasRegion = MyAssetManager.getMyAssetManager().getTextureRegion("baidi","game/game.atlas");
        BaseActor baseActor = new BaseActor(atlasRegion);
        baseActor.setSize(width,height);
        puzzlesGroup.addActor(baseActor);

        //框
        DrawChangeKuang drawChangeKuang = new DrawChangeKuang(0,0,width,height,5);
        drawChangeKuang.initDate(stage);
        // The line actors are locals here, so this class keeps no reference to them after the
        // call.
        DrawNotChangeKuangXixianActor drawKuangXixianActor = new DrawNotChangeKuangXixianActor(drawChangeKuang);
        drawKuangXixianActor.setVisible(true);
        puzzlesGroup.addActor(drawKuangXixianActor);

        //按钮
        ButtonActor[][] buttonActors = (ButtonActor[][])Array.newInstance(ButtonActor.class,5,5);
        ButtonActor buttonActor;

        for (int i=0;i<5;i++){
            for (int j=0;j<5;j++){
                buttonActor = new ButtonActor(null,i,j);
                buttonActor.setSize(widthBlock,widthBlock);
                // Row 0 is at the top: y = 456 for i = 0, down to 0 for i = 4.
                buttonActor.setPosition(widthBlock*j,height - heightBlock*(i+1));
                buttonActor.i = i ;
                buttonActor.j = j ;
                puzzlesGroup.addActor(buttonActor);
                buttonActors[i][j] = buttonActor;
            }
        }

        DrawNotChangeKuangCuxianActor drawKuangCuxianActor = new DrawNotChangeKuangCuxianActor(drawChangeKuang);
        drawKuangCuxianActor.setVisible(true);

        // The overlay ignores touches so they reach the buttons.
        kuangGroup.setTouchable(Touchable.disabled);
        kuangGroup.addActor(drawKuangCuxianActor);

        //kuang
        kuangGroup.setPosition(x,y);
        kuangGroup.setSize(width,height);

        return buttonActors;
    }

    @Override
    public BlockRowCount[] generateRowHintNums(Group puzzlesGroup, byte[][] buttonActorsAll) {
        BlockRowCount[] rowCounts;

        // 570 - 114 + 1 - 2 = 455; adding widthBlock gives row 0 a y of 569, then each row drops
        // 114.
        float yy = height -heightBlock + (heightBlock - RowHintHeight)/2 - 2 ;
        float xx =  - hintActorRowWidth - 6 ;

        //标
        rowCounts = new BlockRowCount[5];
        for (int i=0;i<5;i++){
            // The anonymous subclass replaces initLabel to give tutorial row labels their own
            // spacing and scale.
            row = new BlockRowCount(puzzlesGroup){
                @Override
                public void initLabel(int size) {

                    float scaled = 1;
                    float offsetXX = 6.7f;
                    float y1 = y + 2;
                    // With three or more labels, each is scaled to 5/6, offsetWidth rises by 5
                    // (subtracting -5), and the per-label gap drops from 6.7 to -3.
                    if(labels.size >= 3){
                        scaled = 5.0f/6;
                        offsetWidth-=-5f;
                        offsetXX = -3;
                    }

                    float xx1 = x;

                    // Labels are placed from last to first, moving left. Each x is height -
                    // prefWidth + xx1 - 5 + offsetWidth, after which xx1 falls by prefWidth +
                    // offsetXX + offsetX. With offsetX 12, the step is prefWidth + 18.7 for one or
                    // two labels and prefWidth + 9 for three or more.
                    for (int j = labels.size - 1; j >= 0; j--) {
                        Label label = labels.get(j).label;
                        label.setPosition(height - label.getPrefWidth()+xx1 - 5 + offsetWidth,
                                ((width - label.getPrefHeight())/2)+y1-width);
                        xx1 -= label.getPrefWidth() + offsetXX + offsetX;

                        // setFontScale changes the text size and setScale the actor's transform;
                        // both get the same factor.
                        label.setFontScale(scaled);
                        label.setScale(scaled);
                    }
                }
            };
            row.setPosition(xx,widthBlock+yy);
            // Uses the full 112 height, not 111 as in the 5 board.
            row.setSize(hintActorRowWidth,RowHintHeight);
            // initLabel above reads both values when it positions labels; they are set before
            // setText.
            row.offsetWidth = -8;
            row.offsetX = 12;
            row.setText(buttonActorsAll,5,i);
            rowCounts[i] = row;

            yy -= heightBlock;
        }

        return rowCounts;
    }

    @Override
    public BlockListCount[] generateListHintNums(Group puzzlesGroup, byte[][] buttonActorsAll) {
        BlockListCount[] listCounts;

        float xx = (widthBlock - ListHintWidth)/2;
        float yy = height + 6 ;

        //标
        listCounts = new BlockListCount[5];
        for (int i=0;i<5;i++){
            list = new BlockListCount(puzzlesGroup);
            list.setPosition(xx,yy);
            list.setSize(ListHintWidth - 1,hintActorListHeight);
            // Column offsets of 8 and 4 are set on each actor before setText runs.
            list.offsetHeight = 8;
            list.offsetY = 4;
            list.setText(buttonActorsAll,5,i);
            listCounts[i] = list;

            xx += widthBlock;
        }

        return listCounts;
    }

    @Override
    public byte[][] generatePuzzlesBytes() {
        // No puzzle is parsed here, so Constant.pictureName is not set and markNumber stays 0.
        return new byte[0][];
    }

    @Override
    public int getMarkNumber() {
        return markNumber;
    }

    @Override
    public TextureRegion getMarkRegion() {
        return markRegion;
    }

    @Override
    public TextureRegion getCrossRegion() {
        return crossRegion;
    }

    @Override
    public TextureRegion getErrorRegion() {
        return errorRegion;
    }

    @Override
    public int getErrorNumber() {
        return 3;
    }

    @Override
    public String getFileName() {
        // Shares the 5 board's file name.
        return "date5";
    }

    @Override
    public int getGameOrder() {
        return 5;
    }

    @Override
    public int getHintNumber() {
        return 3;
    }

    @Override
    public boolean isOpenKeyBoardMode() {
        return true;
    }

    /**
     * Nothing to hide on the tutorial board.
     */
    @Override
    public void lineHide() {

    }

}
