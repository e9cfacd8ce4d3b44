/*
 * Builds Spine actors and groups from skeleton JSON files under "Spine/", loaded through the asset
 * manager singleton; every result shares one renderer.
 */
package com.allatro.game.Spine;

import com.allatro.game.asserts.MyAssetManager;

public class AnimationManager {

    /**
     * Created when the class loads; the private constructor keeps other code from creating more.
     */
    public static AnimationManager _instance = new AnimationManager();
    private String namePath = "Spine/";
    /**
     * Passed to every actor and group made here, so they all draw through this one renderer.
     */
    private final DDSkeletonRenderer renderer = new DDSkeletonRenderer();

    private AnimationManager(){

    }
    public MySpineActor getActor(String name){
        // The name "hero" gives the path "Spine/hero.json".
        MySpineActor actor = new MySpineActor(renderer, MyAssetManager.getMyAssetManager().getSkeletonData(namePath + name + ".json"));
        return actor;
    }
    public MySpineActor getActor(String name, String atlasName){
        // The atlas name is passed to the asset manager with the path.
        MySpineActor actor = new MySpineActor(renderer, MyAssetManager.getMyAssetManager().getSkeletonData(namePath + name + ".json", atlasName));
        return actor;
    }
    public MySpineActor getActor(String name, String animationName, float speed, float scale){
        // The animation name, speed and scale are passed to the actor's constructor.
        MySpineActor actor = new MySpineActor(renderer, MyAssetManager.getMyAssetManager().getSkeletonData(namePath + name + ".json"), animationName, speed, scale);
        return actor;
    }
    public MySpineGroup getGroup(String name){
        MySpineGroup group = new MySpineGroup(renderer, MyAssetManager.getMyAssetManager().getSkeletonData(namePath + name + ".json"));
        return group;
    }
    public void dispose(){

    }
}
