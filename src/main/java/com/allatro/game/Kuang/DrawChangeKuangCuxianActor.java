/*
 * Base for actors that overlay a DrawChangeKuang grid: setApproach receives a cell's old and new
 * state, updateCoordinate re-reads line positions from the button grid, and the two getApproach
 * methods turn a cell into a line segment index.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.Actor.ButtonActor;

public abstract class DrawChangeKuangCuxianActor extends Actor {

    private DrawChangeKuang drawChangeKuang;

    public DrawChangeKuangCuxianActor(DrawChangeKuang drawChangeKuang){
        this.drawChangeKuang = drawChangeKuang;
    }

    public abstract void setApproach(int row,int list,int oldState,int newState);
    public abstract void updateCoordinate(ButtonActor[][] buttonActors);

    public abstract int getApproachRow(int row,int list);
    public abstract int getApproachList(int row,int list);

}
