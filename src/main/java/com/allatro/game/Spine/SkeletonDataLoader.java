/*
 * Loads a Spine skeleton asset in the AssetManager's two steps. getDependencies queues the atlas
 * named in the parameter. loadAsync reads the JSON off the render thread against that atlas at the
 * parameter's scale. loadSync hands back the result. The skeleton passes between the two steps in
 * one instance field, so each loadAsync has to be followed by its own loadSync before the next
 * skeleton is read.
 */
package com.allatro.game.Spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Loads a Spine JSON skeleton whose attachments come from the parameter's atlas, which is loaded
 * first as a dependency.
 */
public class SkeletonDataLoader extends AsynchronousAssetLoader<SkeletonData, SkeletonDataLoader.SkeletonDataParameter> {
    /**
     * Holds the skeleton from loadAsync until loadSync returns it; loadSync clears it so the
     * loader does not keep the last skeleton alive.
     */
    private SkeletonData skeletonData;

    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        // The parameter is required: a null parameter throws NullPointerException here, and
        // atlasfile must be set before load() is called.
        dependencies.add(new AssetDescriptor<TextureAtlas>(parameter.atlasfile, TextureAtlas.class));
        return dependencies;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SkeletonDataParameter parameter) {
        // The atlas is already loaded at this point, because the AssetManager finishes
        // dependencies before calling loadAsync.
        SkeletonJson json = new SkeletonJson(manager.get(parameter.atlasfile, TextureAtlas.class));
        // The scale is set before reading, so it applies to every position and size read from the
        // file; 0.5 halves them.
        json.setScale(parameter.scale);
        skeletonData = json.readSkeletonData(file);
    }

    @Override
    public SkeletonData loadSync(AssetManager manager, String fileName, FileHandle file, SkeletonDataParameter parameter) {
        SkeletonData data = skeletonData;
        skeletonData = null;
        return data;
    }

    public static class SkeletonDataParameter extends AssetLoaderParameters<SkeletonData> {
        /**
         * The scale is fixed by the constructor, while atlasfile is set afterwards.
         */
        public final float scale;
        /** The atlas the skeleton's attachments come from, e.g. "game/game.atlas". */
        public String atlasfile;

        public SkeletonDataParameter(float scale) {
            this.scale = scale;
        }
    }
}
