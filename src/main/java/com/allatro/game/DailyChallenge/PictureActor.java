/*
 * Shows one calendar cell as a picture from the picture atlas, with a fixed region from the game
 * atlas drawn over it. An optional highlight region, drawn 6 pixels larger, is added by
 * addBackRegion and removed by deletBackRegion. Size and position are copied from the
 * CalendarActor, and setShow swaps the picture. All three layers are drawn around their centres,
 * so setScale grows or shrinks the cell in place; type 2 marks it as a picture cell.
 */
package com.allatro.game.DailyChallenge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.allatro.game.Actor.CalendarActor;
import com.allatro.game.asserts.MyAssetManager;

public class PictureActor implements CalendarInterface{
	private float width;
	private float height;
	private float x;
	private float y;
	private TextureRegion zhezhaoRegion;
	private TextureRegion picture;
	private TextureRegion backRegion;
	private float scaleX=1;
	private float scaleY=1;
	public PictureActor(String name,CalendarActor calendarActor) {
		setSize(calendarActor.getWidth(), calendarActor.getHeight());
		setPosition(calendarActor.getX(),calendarActor.getY());
		zhezhaoRegion=MyAssetManager.getMyAssetManager().getTextureRegion("yuanzhe", "game/game.atlas");
		setShow(name, 0);
	}
	public void addBackRegion(){
		backRegion=MyAssetManager.getMyAssetManager().getTextureRegion("xuanzhong","game/game.atlas");
	}
	public void deletBackRegion(){
		backRegion=null;
	}
	@Override
	public void setShow(String name, float delayTime) {
		// delayTime is not used. The atlas region is wrapped in a new TextureRegion instance for
		// this cell.
		picture=new TextureRegion(MyAssetManager.getMyAssetManager().getTextureRegion(name,"picture/picture.atlas"));
	}
	@Override
	public Color getColor() {
		return Color.WHITE;
	}
	/**
	 * A picture cell is always drawn white (see getColor), so a colour change leaves it as it is.
	 */
	@Override
	public void setColor(Color color) {}
	@Override
	public void setPosition(float x, float y) {
		this.x=x;
		this.y=y;
	}
	@Override
	public void setSize(float width, float height) {
		this.width=width;
		this.height=height;
	}
	@Override
	public void setScale(float x, float y) {
		this.scaleX=x;
		this.scaleY=y;
	}
	@Override
	public void act(float delta) {}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The picture is drawn at the overlay region's size, not its own, and centred in the cell:
		// a 100-wide cell with an 80-wide overlay starts at x + 10. The overlay is then drawn on
		// top at the same place.
		batch.draw(picture, x+(width-zhezhaoRegion.getRegionWidth())/2,
				y+(height-zhezhaoRegion.getRegionHeight())/2, 
		                        zhezhaoRegion.getRegionWidth()/2f,zhezhaoRegion.getRegionHeight()/2f,//中心点
				zhezhaoRegion.getRegionWidth(), zhezhaoRegion.getRegionHeight(), scaleX, scaleY, 0);
		
		batch.draw(zhezhaoRegion, x+(width-zhezhaoRegion.getRegionWidth())/2,
				y+(height-zhezhaoRegion.getRegionHeight())/2, 
                zhezhaoRegion.getRegionWidth()/2f,zhezhaoRegion.getRegionHeight()/2f,//中心点
		zhezhaoRegion.getRegionWidth(), zhezhaoRegion.getRegionHeight(), scaleX, scaleY, 0);
		// The highlight is drawn 6 pixels wider and taller, centred: a 100-wide cell with an
		// 80-wide region starts at x + 7 and is 86 wide.
		if(backRegion!=null)
		batch.draw(backRegion, x+(width-backRegion.getRegionWidth()-6)/2,
				y+(height-backRegion.getRegionHeight()-6)/2, 
                backRegion.getRegionWidth()/2f,backRegion.getRegionHeight()/2f,//中心点
                backRegion.getRegionWidth()+6, backRegion.getRegionHeight()+6, scaleX, scaleY, 0);
	}
	@Override
	public int getType() {
		return 2;
	}

}
