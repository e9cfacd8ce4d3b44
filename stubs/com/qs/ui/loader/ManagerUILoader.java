/*
 * Working replacement for the com.qs.ui layout loader (see ManagerUIEditor): reads a layout JSON,
 * loads its images and fonts as dependencies, and hands back a ManagerUIEditor.
 */
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.qs.ui.ManagerUIEditor;

public class ManagerUILoader extends AsynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {
    /** Used for every texture a layout names. */
    public static TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        collect(new JsonReader().parse(file).get("actors"), folder(parameter), dependencies);
        return dependencies;
    }

    private void collect(JsonValue actors, String folder, Array<AssetDescriptor> dependencies) {
        if (actors == null) return;
        for (JsonValue json = actors.child; json != null; json = json.next) {
            if (json.has("image")) {
                dependencies.add(new AssetDescriptor<Texture>(folder + json.getString("image"), Texture.class, textureParameter));
            }
            if (json.has("font")) {
                dependencies.add(new AssetDescriptor<BitmapFont>(folder + json.getString("font"), BitmapFont.class));
            }
            collect(json.get("actors"), folder, dependencies);
        }
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
    }

    @Override
    public ManagerUIEditor loadSync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        AssetManager owner = parameter != null && parameter.assetManager != null ? parameter.assetManager : manager;
        return new ManagerUIEditor(new JsonReader().parse(file), folder(parameter), owner);
    }

    private static String folder(ManagerUIParameter parameter) {
        return parameter == null ? "" : parameter.folder;
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        public final String folder;
        public final AssetManager assetManager;

        public ManagerUIParameter(String folder) {
            this(folder, null);
        }

        public ManagerUIParameter(String folder, AssetManager assetManager) {
            this.folder = folder;
            this.assetManager = assetManager;
        }
    }
}
