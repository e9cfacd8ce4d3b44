/*
 * Press feedback for dialog buttons whose label is a group of child actors. On press every child
 * is recolored to one given color and the listener actor fades to a tint. On release each child
 * gets back the color it had when the listener was built. The constructor saves those colors by
 * index into childColors, and setOldFontColor restores them by the same index. A click calls
 * myClicked directly inside touchUp, with no delay.
 */
package com.allatro.game.MyTouchClick;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.asserts.MyAssetManager;

public  class MyNewTouchDialogColorClick extends MyClickListener {

    boolean isClick;
    Group fontActor;
    Color fontColor;
    MyAssetManager myAssetManager=MyAssetManager.getMyAssetManager();
    Array<Color> childColors;

    /**
     * fontActor must be non-null, since its children are read at once. The group's child count and
     * order must stay as they are now, because colors are restored by index.
     */
    public MyNewTouchDialogColorClick(Group fontActor, Color fontColor) {
        this.fontActor = fontActor;
        this.fontColor = fontColor;

        childColors=new Array<>();
        // begin and end bracket the read of the children's snapshot array, while size is taken
        // from the live array.
        Actor[] actors=fontActor.getChildren().begin();
        int size=fontActor.getChildren().size;
        for (int i = 0; i <size ; i++) {
            // A copy is stored because getColor returns the actor's own Color, which
            // setNewFontColor later overwrites.
            childColors.add(new Color(actors[i].getColor()));
        }
        fontActor.getChildren().end();
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        if (super.touchDown(event, x, y, pointer, button)){
            Actor actor=event.getListenerActor();
            if (fontActor!=null && actor!=null){
                setNewFontColor();
                actor.setColor(Color.WHITE);
                actor.clearActions();
                actor.addAction(Actions.color(myAssetManager.getColor(234,247,255),0.1667f));
            }
            return true;
        }

        return false;
    }



    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        additionalTouchUp(event, x, y, pointer, button);
    }

    public void additionalTouchUp(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor=event.getListenerActor();
        if (actor!=null && fontActor!=null){
            if (isClick){
                actor.clearActions();
                actor.addAction(Actions.color(Color.WHITE));
                // The children are restored before myClicked, so the callback sees the original
                // label colors.
                setOldFontColor();

                myClicked();
                isClick=false;
            }else {
                actor.clearActions();
                actor.setColor(Color.WHITE);
                setOldFontColor();
            }
        }
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        isClick=true;
    }

    private void setNewFontColor() {
        Actor[] actors=fontActor.getChildren().begin();
        int size=fontActor.getChildren().size;
        for (int i = 0; i <size ; i++) {
            actors[i].setColor(fontColor);
        }
        fontActor.getChildren().end();
    }

    private void setOldFontColor() {
        Actor[] actors=fontActor.getChildren().begin();
        int size=fontActor.getChildren().size;
        for (int i = 0; i <size ; i++) {
            actors[i].setColor(childColors.get(i));
        }
        fontActor.getChildren().end();
    }

    public void  myClicked(){

    }
}
