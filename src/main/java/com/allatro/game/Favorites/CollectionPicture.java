/*
 * Lays out gallery tiles four to a row in a vertically scrolling MyScrollPane and animates them
 * in. Callers clear the group and fetch tiles with getCollectionActor, which reuses cached
 * CollectionActor objects by 1-based slot and adds them to the group. Then upDate sizes the group,
 * places the tiles from the top down, resets the scroll and starts the entry animation.
 * Constant.viewOffsetHeight extends the pane downward by that amount.
 */
package com.allatro.game.Favorites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.allatro.game.MyStruct.PuzzleDate;
import com.allatro.game.asserts.Constant;

public class CollectionPicture {
    private final int rowNum = 4;//一行存放的数量

    private final float collectionActorWidth = 172;//单个图片所占的宽度
    private final float collectionActorHeight = 172;//单个图片所占的高度

    private Group group;


    private float scrollX,scrollY;//画廊展示的坐标位置
    private float scrollWidth,scrollHeight;//画廊展示的宽高

    /**
     * The cache only grows; clear removes actors from the group but keeps them here for reuse.
     */
    private Array<CollectionActor> arrays;//负责缓存已创建过的图片
    private MyScrollPane scrollPane;

    public CollectionPicture(float x,float y,float width,float height) {
        group = new Group();
        arrays = new Array<>();

        // Height grows by the offset and y drops by the same amount, so the pane's top edge stays
        // where asked.
        setScrollSize(width,height + Constant.viewOffsetHeight);
        setScrollPosition(x,y - Constant.viewOffsetHeight);

        scrollPane = new MyScrollPane(group);
        scrollPane.setSize(width,height + Constant.viewOffsetHeight);
        scrollPane.setPosition(x,y - Constant.viewOffsetHeight);
        scrollPane.setScrollingDisabled(true,false);//禁止画廊左右滑动
        scrollPane.setupOverscroll(100,20,600);//过度滚动效果
    }

    public void setScrollSize(float width, float height) {
        scrollWidth = width;
        scrollHeight = height;
    }

    public void setScrollPosition(float x,float y) {
        this.scrollX = x;
        this.scrollY = y;
    }

    public MyScrollPane getScrollPan() {
        return scrollPane;
    }

    /**
     * 刷新画廊
     */
    public void upDate() {
        SnapshotArray<Actor> list = group.getChildren();
        int length = list.size;

        int n = length / rowNum;//画廊占用的行数
        int m = length % rowNum;//不完整的一行多余照片的数量

        // Ten tiles give n = 2 and m = 2, so the height is 172 * 3 = 516.
        float CollectionGroupHeight = collectionActorHeight * (n + (m == 0 ? 0 : 1));//画廊舞台的高度
        float CollectionGroupWidth = collectionActorWidth * rowNum;//画廊舞台宽度

        // The group is kept at least as tall as the pane, so a few tiles still start at the top.
        if (CollectionGroupHeight < scrollHeight) {
            CollectionGroupHeight = scrollHeight;
        }

        group.setSize(CollectionGroupWidth,CollectionGroupHeight);

        float startW = 0;//画廊开始的x坐标
        // Top row y sits 2 below the top; a 516 high group puts it at 342.
        float startH = CollectionGroupHeight - collectionActorHeight - 2;//画廊开始的y坐标

        int index = 1;
        for (Actor baseActor : list) {
            baseActor.setPosition(startW,startH);
            startW += collectionActorWidth;

            // After every fourth tile, x returns to 0 and y moves one row down.
            if (index % rowNum == 0) {//到一行的尽头了
                startW = 0;
                startH -= collectionActorHeight;
            }

            index++;
        }

        //重新设置滚动的位置,回到初始的0 0
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();
        scrollPane.layout();
        addAnimation();
    }

    /**
     * 获取一个展示图片的actor ,传入的图片用来展示
     * 当传入图片为null,获取一空置图片展示actor
     * @param i 用来获取在arrays中的哪一个展示图片的actor
     */
    public CollectionActor getCollectionActor(TextureRegion textureRegion,int puzzleIndex,PuzzleDate puzzle, int i) {
        // The same i always returns the same object, so every field set below overwrites what that
        // tile showed before.
        CollectionActor collectionActor = getCollectionActor(i);
        collectionActor.setTextureRegion(textureRegion);
        collectionActor.setPuzzleIndex(puzzleIndex);
        collectionActor.setPuzzleDate(puzzle);
        group.addActor(collectionActor);
        return collectionActor;
    }

    /**
     * 获取指定索引的画廊展示图片的actor
     */
    private CollectionActor getCollectionActor(int i) {
        // Zero or negative i maps to slot 1. Slot 3 on an empty cache creates three actors, each
        // sized 172, and returns the third.
        if (i <= 0) {//容错处理
            i = 1;
        }
        while (arrays.size < i) {
            CollectionActor collectionActor = new CollectionActor();
            collectionActor.setSize(collectionActorWidth,collectionActorHeight);
            arrays.add(collectionActor);
        }
        return arrays.get(i - 1);
    }

    /**
     * 将画廊数据清空
     */
    public void clear() {
        if (group != null) {
            group.clear();
        }
    }

    /**
     * 画廊展示的动画
     */
    public void addAnimation() {

        int size = group.getChildren().size;
        for (int i = 0; i < size; i++) {
            Actor baseActor = group.getChildren().get(i);

            // Clearing actions first lets a repeated upDate restart the animation, rather than
            // adding another moveBy on top of an unfinished one.
            baseActor.clearActions();
            Color c = baseActor.getColor();
            c.a = 0;
            baseActor.setColor(c);

            baseActor.moveBy(0,-150);//x y 修改y的位置即可

            // Delay by row: i / 4 is integer division, so tiles 0 to 3 start at once and tiles 4
            // to 7 start after 0.1 seconds.
            baseActor.addAction(Actions.delay((i / 4) * 0.1f, Actions.parallel(
                    Actions.moveBy(0,150,0.3f, Interpolation.sineOut),
                    Actions.alpha(1,0.3f, Interpolation.sineIn)
            )));

        }
    }

    private void setDebug() {
        System.out.println("this is groupSize: " + group.getWidth() + "  " + group.getHeight() + "  " + group.getX() + "   " + group.getY());
    }


}
