/*
 * Scrolls an actor and a copy of it in an endless loop so that together they appear to flow
 * continuously in one direction. The constructor records the actor's starting x and parks the copy
 * one actor width to the right for LEFT, or to the left for RIGHT. animation() gives both actors
 * forever-repeating sequences: in each half-cycle they move one width together, then the one that
 * went off-side jumps to the opposite side. setTime must be called first, because time starts at 0
 * and sets each leg's length.
 */
package com.allatro.game.Animation;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class WaveAnimation implements MyAnimation {

    /**
     * Length of each leg of the loop. A full cycle takes 2 × time, and with the default 0 each
     * move finishes immediately.
     */
    private float time;
    private Actor actor;
    private float startX;
    private Actor actorCopy;
    private Direction direction;

    public WaveAnimation(Actor actor, Actor actorCopy, Direction direction){
        this.direction = direction;
        // With a null actor startX stays 0.
        if(actor != null){
            this.actor = actor;
            this.startX = actor.getX();

        }
        // The copy is placed relative to actor, using its width and y.
        if(actorCopy != null){
            this.actorCopy = actorCopy;
            if(direction == Direction.LEFT){
                // Example: an actor at x = 100 and 720 wide puts the copy at 820, right next to
                // its right edge.
                actorCopy.setPosition(this.startX + actor.getWidth(), actor.getY());
            }else if(direction == Direction.RIGHT){
                actorCopy.setPosition(this.startX - actor.getWidth(), actor.getY());
            }

        }


    }

    @Override
    public void setTime(float time) {
        this.time = time;
    }

    @Override
    public float getTime() {
        return time;
    }

    @Override
    public void animationFinish() {

    }

    @Override
    public float animation() {
        // Any other direction, including null, leaves both actors without actions.
        if(direction == Direction.LEFT){
            if(actor != null){
                //由中间向左至中间
                actor.clearActions();
                // With startX = 0 and width 720, the actor moves 0 → -720 over time, jumps to 720,
                // returns 720 → 0 over time, then snaps to 0 so rounding drift cannot build up
                // across repeats.
                actor.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.moveTo(startX - actor.getWidth(), actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX + actor.getWidth(), actor.getY()),
                                        Actions.moveTo(startX, actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX, actor.getY())
                                )
                        )
                );
            }
            if(actorCopy != null){
                //由右向中间再至右
                actorCopy.clearActions();
                // Runs opposite the actor: it moves 720 → 0 while the actor leaves, then 0 → -720
                // while the actor comes back from 720, and then jumps to 720. One of the two
                // always covers the start position. The y and width are read once, when the
                // actions are built.
                actorCopy.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.moveTo(startX, actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX, actor.getY()),
                                        Actions.moveTo(startX - actor.getWidth(), actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX + actor.getWidth(), actor.getY())
                                )
                        )
                );
            }

        }else if(direction == Direction.RIGHT){
            if(actor != null){
                //由中间向右至中间
                actor.clearActions();
                // Mirror of the LEFT case: the actor moves 0 → 720, jumps to -720 and comes back
                // to 0.
                actor.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.moveTo(startX + actor.getWidth(), actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX - actor.getWidth(), actor.getY()),
                                        Actions.moveTo(startX, actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX, actor.getY())
                                )
                        )
                );
            }
            if(actorCopy != null){
                //由左向中间再至左
                actorCopy.clearActions();
                // The copy moves -720 → 0, then 0 → 720, then jumps back to -720, staying one
                // width away from the actor.
                actorCopy.addAction(
                        Actions.forever(
                                Actions.sequence(
                                        Actions.moveTo(startX, actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX, actor.getY()),
                                        Actions.moveTo(startX + actor.getWidth(), actor.getY(), time, Interpolation.linear),
                                        Actions.moveTo(startX - actor.getWidth(), actor.getY())
                                )
                        )
                );
            }
        }
        // The loops never end, so nothing here leads to animationFinish, and the return value
        // carries no duration.
        return 0;
    }

    public enum Direction {
        LEFT, RIGHT
    }
}
