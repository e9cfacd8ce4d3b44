/*
 * Draws a small square from the "line1" region in game/game.atlas, tinted with the actor's own
 * color. It also keeps an approach count. The count is raised and lowered by addApproach and
 * delApproach, and those calls switch the tint between setNewColor and setOldColor.
 */
package com.allatro.game.Kuang;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.allatro.game.asserts.MyAssetManager;

//中心点
public class DrawPointActor extends Actor {

	/*
	 * 当前渲染区域
	 * */
	private TextureRegion pointRegion;
	//进近数量
	private int appproach;

	
	public DrawPointActor(float x,float y,float width,float height) {
		this();
		setPosition(x, y);
		setSize(width, height);
	}
	
	public DrawPointActor() {
		
		pointRegion=MyAssetManager.getMyAssetManager().getTextureRegion("line1","game/game.atlas");
		setOldColor();
	}

	public void setOldColor(){
		
		setColor(MyAssetManager.getMyAssetManager().getColor(255, 255, 255));
	}
	
	public void setNewColor() {
		
		setColor(MyAssetManager.getMyAssetManager().getColor(255, 255, 255));
	}

	/**
	 * The count is capped at 4, so extra adds beyond that are ignored. Any positive count applies
	 * the new color.
	 */
	public void addApproach() {
		if(appproach<4){
			appproach++;
		}
		if(appproach>0){
			
			setNewColor();
		}
	}

	/**
	 * The count never drops below zero. The old color comes back only when the count reaches
	 * exactly zero.
	 */
	public void delApproach() {
		if(appproach>0){
			
			appproach--;
		}
		if(appproach==0){
			
			setOldColor();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		float clr=batch.getPackedColor();
		batch.setColor(getColor());
		batch.draw(pointRegion,getX(),getY(),getWidth(),getHeight());
		// The batch's earlier color is restored so that this tint does not spread to the actors
		// drawn after it.
		batch.setPackedColor(clr);
	}
	
}
