package com.allatro.game.Spine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * The texture half of the weak-phone pair whose atlas half is MiniTextureAtlasLoader: loads each
 * texture at a reduced scale (0.8 by default), keeping memory low. Texture coordinates are
 * relative, so regions still map onto the same parts of the smaller image.
 */
public class MiniTextureLoader extends TextureLoader {
    final float scale;
    private Pixmap scaled;

    public MiniTextureLoader(FileHandleResolver resolver) {
        this(resolver, 0.8F);
    }

    public MiniTextureLoader(FileHandleResolver resolver, float scale) {
        super(resolver);
        this.scale = scale;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        Pixmap original = new Pixmap(file);
        int width = Math.max(1, Math.round(original.getWidth() * scale));
        int height = Math.max(1, Math.round(original.getHeight() * scale));
        scaled = new Pixmap(width, height, original.getFormat());
        scaled.setFilter(Pixmap.Filter.BiLinear);
        scaled.drawPixmap(original, 0, 0, original.getWidth(), original.getHeight(), 0, 0, width, height);
        original.dispose();
    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
        Texture texture = new Texture(scaled);
        scaled.dispose();
        scaled = null;
        if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.wrapU, parameter.wrapV);
        }
        return texture;
    }
}
