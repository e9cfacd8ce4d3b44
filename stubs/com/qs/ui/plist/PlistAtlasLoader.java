/*
 * Part of the com.qs.ui replacement (see ManagerUIEditor): the game registers this loader and
 * loads no plist atlas, so it reads nothing.
 */
package com.qs.ui.plist;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class PlistAtlasLoader extends SynchronousAssetLoader<PlistAtlas, AssetLoaderParameters<PlistAtlas>> {
    public PlistAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public PlistAtlas load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<PlistAtlas> parameter) {
        return new PlistAtlas();
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<PlistAtlas> parameter) {
        return null;
    }
}
