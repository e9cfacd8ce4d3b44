/*
 * A libGDX application that loads a UI layout description through a custom asset loader, builds an
 * actor group from it and draws that group on a stage every frame. create registers the loaders,
 * loads the layout synchronously and builds the stage. render advances and draws the stage, and
 * dispose releases the stage and then the asset manager.
 */
package com;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

public class MainSceneViewer extends ApplicationAdapter {

    AssetManager assetManager;
    Stage stage;
    public ManagerUILoader.ManagerUIParameter managerUIParameter;

    @Override
    public void create () {
        assetManager = new AssetManager();

        // Both loaders must be registered before the load call below, or the asset manager has no
        // loader for these types.
        assetManager.setLoader(ManagerUIEditor.class, new ManagerUILoader(assetManager.getFileHandleResolver()));
        managerUIParameter = new ManagerUILoader.ManagerUIParameter("ui/", assetManager);
        assetManager.setLoader(PlistAtlas.class, new PlistAtlasLoader(assetManager.getFileHandleResolver()));

        assetManager.load("ui/MainScene.json", ManagerUIEditor.class, managerUIParameter);
        // finishLoading blocks until every queued asset is loaded, so the get call below returns
        // the layout instead of throwing.
        assetManager.finishLoading();

        stage = new Stage();
        Group group = ((ManagerUIEditor) assetManager.get("ui/MainScene.json")).createGroup();
        Image shengming = (Image) group.findActor("shengming_2");
        stage.addActor(group);
    }

    @Override
    public void render () {
        stage.act();
        stage.draw();
    }

    @Override
    public void dispose () {
        // The stage is disposed before the asset manager so its actors are released before the
        // assets they may use.
        stage.dispose();
        assetManager.dispose();
    }

}
