/*
 * Wraps a libGDX NinePatch and draws it with the actor's position, size, origin, scale, rotation
 * and colour, restoring the batch colour afterwards. finish is only stored and returned.
 */
package com.allatro.game.Actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NinePathActor extends Actor {
	public NinePatch ninePatch;
	public int finish = 0;

	/**
	 * Leaves ninePatch null until setTextureRegion or setNinePath is called.
	 */
	public NinePathActor() {
		
	}
	public NinePathActor(TextureRegion textureRegion, int nineLeft, int nineRight, int nineTop, int nineBottom){
		ninePatch = new NinePatch(textureRegion, nineLeft, nineRight, nineTop, nineBottom);
	}
	public NinePathActor(TextureRegion textureRegion){
		// Zero borders give a patch with only a centre part, so the whole region is stretched to
		// the actor's size.
		this(textureRegion, 0, 0, 0, 0);
	}
	public void setTextureRegion(TextureRegion textureRegion, int nineLeft, int nineRight, int nineTop, int nineBottom) {
		ninePatch = new NinePatch(textureRegion, nineLeft, nineRight, nineTop, nineBottom);
	}
	public void setNinePath(NinePatch ninePatch, int finish) {
		this.ninePatch = ninePatch;
		this.finish = finish;
	}
	public int getFinish(){
		return finish;
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float color = batch.getPackedColor();
		// With no patch nothing is drawn, but the batch colour is still restored.
		if(ninePatch != null){
			batch.setColor(getColor());
			ninePatch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation() );
		}
		batch.setPackedColor(color);
	}
}
