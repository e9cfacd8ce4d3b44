/*
 * Wraps one or two libGDX particle effects in a scene2d actor and keeps their position and scale
 * in step with the actor. act advances the effects only while the transition flag is set and after
 * an initial delay has counted down. The second effect then runs for a fixed number of seconds and
 * is disposed. The first effect starts after a short offset and keeps updating. draw follows the
 * same flag and delay, so nothing shows until the delay has passed.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.asserts.MyAssetManager;

/**
 * 粒子测试类
 */

public class ParticleTestActor extends Actor {
    /**
     * particleEffect2 is optional; while it is null, only the first effect is updated or drawn.
     */
    private ParticleEffect particleEffect1, particleEffect2;
    /**
     * Seconds that the second effect keeps updating; act disposes the effect on the first frame
     * where this has reached zero or below.
     */
    private float scondTime=5;
    /**
     * Delay in seconds, set by setDelayTime and counted down in act, before any effect updates or
     * draws.
     */
    private float scaleTime;
    /**
     * Seconds that the first effect stays frozen after the delay ends; it is still drawn during
     * this time.
     */
    private float firstOffsetTime=0.2f;
    /**
     * When false, act and draw return at once, so effects neither advance nor render.
     */
    private boolean isTrans=true;
    public ParticleTestActor(ParticleEffect particleEffect) {
        this.particleEffect1 = particleEffect;
    }

    public ParticleTestActor(ParticleEffect particleEffect1, ParticleEffect particleEffect2) {
        this.particleEffect1 = particleEffect1;
        this.particleEffect2 = particleEffect2;
    }

    /**
     * The effect is fetched from the shared asset manager and reset so it plays from its start.
     */
    public ParticleTestActor(String badgeParticlePath, String atlasPath) {
        MyAssetManager manager = MyAssetManager.getMyAssetManager();
        particleEffect1 = manager.getParticleEffect(badgeParticlePath, atlasPath);
        particleEffect1.reset();
    }
    public ParticleTestActor(String badgeParticlePath,String badgeParticlePath1, String atlasPath) {
        MyAssetManager manager = MyAssetManager.getMyAssetManager();
        particleEffect1 = manager.getParticleEffect(badgeParticlePath, atlasPath);
        particleEffect1.reset();
        particleEffect2 = manager.getParticleEffect(badgeParticlePath1, atlasPath);
        particleEffect2.reset();
    }
    /**
     * Forwards a null atlas path to the two-argument constructor.
     */
    public ParticleTestActor(String badgeParticlePath) {
        this(badgeParticlePath, null);
    }
    @Override
    public void setScale(float x,float y){
        super.setScale(x,y);
        if(particleEffect1!=null)
        particleEffect1.scaleEffect(getScaleX(),getScaleY());
        if(particleEffect2!=null)
            particleEffect2.scaleEffect(getScaleX(),getScaleY());
    }
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (particleEffect1 != null)
            particleEffect1.setPosition(getX(), getY());
        if(particleEffect2!=null)
            particleEffect2.setPosition(getX(), getY());
    }
    public void setDelayTime(float scaleTime){
        this.scaleTime=scaleTime;
    }
    public void setTrans(boolean flag){
        isTrans=flag;
    }
    @Override
    public void act(float delta) {
        if(!isTrans)       return;
        super.act(delta);
        if(scaleTime>0){
            scaleTime-=delta;
            return;
        }
        if(particleEffect2!=null){
            if(scondTime>0){
                particleEffect2.update(delta);
                scondTime-=delta;
            }else{
                particleEffect2.dispose();
                particleEffect2=null;
            }
        }
        if(particleEffect1!=null){
            if(firstOffsetTime>0){
                firstOffsetTime-=delta;
            }else
                particleEffect1.update(delta);
        }
    }

    public ParticleEffect getParticleEffect1() {
        return particleEffect1;
    }
    public ParticleEffect getParticleEffect2() {
        return particleEffect2;
    }
    public void setScondTime(float time){

    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!isTrans)    return;
        // Matches act: nothing renders while the delay is pending.
        if (scaleTime > 0)  return;
        if (particleEffect1 != null) {
        particleEffect1.draw(batch);

        }
        if (particleEffect2 != null) {
            particleEffect2.draw(batch);
        }
    }

    /**
     * Each effect is nulled after disposal so later act and draw calls skip it.
     */
    public void dispose() {
        if (particleEffect2 != null) {
            particleEffect2.dispose();
            particleEffect2 = null;
        }
        if (particleEffect1 != null) {
            particleEffect1.dispose();
            particleEffect1 = null;
        }
    }
}
