/*
 * Loads a TextureAtlas through an AssetManager in two steps that share the data field.
 * getDependencies parses the atlas file into that field and asks for one Texture per page, using
 * the format, mipmap and filter settings that page declares. load then attaches the loaded
 * textures to the pages, builds the atlas, and pulls the UV edges of every region without a split
 * value inward to whole pixels at a scale factor. getDependencies must therefore run before load
 * for the same file, and load clears the field afterwards.
 */
package com.allatro.game.Spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public class MiniTextureAtlasLoader
  extends SynchronousAssetLoader<TextureAtlas, MiniTextureAtlasLoader.TextureAtlasParameter>
{
  TextureAtlas.TextureAtlasData data;
  /**
   * Factor used to snap region edges to whole pixels; the one-argument constructor uses 0.8.
   */
  final float scale;
  
  public MiniTextureAtlasLoader(FileHandleResolver resolver)
  {
    this(resolver, 0.8F);
  }
  
  public MiniTextureAtlasLoader(FileHandleResolver resolver, float scale)
  {
    super(resolver);
    this.scale = scale;
  }
  
  public TextureAtlas load(AssetManager assetManager, String fileName, FileHandle file, MiniTextureAtlasLoader.TextureAtlasParameter parameter)
  {
    for (TextureAtlas.TextureAtlasData.Page page : this.data.getPages()) {
      // Backslashes become forward slashes so the lookup key matches the texture dependency's path
      // on every platform.
      page.texture = ((Texture)assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class));
    }
    TextureAtlas atlas = new TextureAtlas(this.data);
    for (TextureAtlas.AtlasRegion atlasregion : atlas.getRegions()) {
      // Regions with a split value are left as the atlas file defines them.
      if (atlasregion.findValue("split") == null)
      {
        float width = atlasregion.getTexture().getWidth();
        float height = atlasregion.getTexture().getHeight();
        float u1 = atlasregion.getU();
        float u2 = atlasregion.getU2();
        float v1 = atlasregion.getV();
        float v2 = atlasregion.getV2();
        // Snap the region edges inward to whole pixels at the scaled size
        float u11 = (MathUtils.ceil(u1 * width * this.scale) + 0.25F / this.scale) / this.scale / width;
        // Example with a width of 100, scale 0.8 and u1 0.105: 0.105*100*0.8 is 8.4, ceil gives 9,
        // adding 0.3125 gives 9.3125, and dividing by 0.8 and then by 100 gives about 0.1164, so
        // the left edge moves from 10.5 to about 11.64 texels.
        float u21 = (MathUtils.floor(u2 * width * this.scale) - 0.25F / this.scale) / this.scale / width;
        float v11 = (MathUtils.ceil(v1 * height * this.scale) + 0.25F / this.scale) / this.scale / height;
        float v21 = (MathUtils.floor(v2 * height * this.scale) - 0.25F / this.scale) / this.scale / height;
        // A region narrower than about one scaled pixel would collapse or invert, so it keeps its
        // original coordinates on that axis.
        if (u11 < u21)
        {
          atlasregion.setU(u11);
          atlasregion.setU2(u21);
        }
        if (v11 < v21)
        {
          atlasregion.setV(v11);
          atlasregion.setV2(v21);
        }
      }
    }
    // Cleared so a later load cannot reuse the pages of this atlas.
    this.data = null;
    return atlas;
  }
  
  public Array<AssetDescriptor> getDependencies(String fileName, FileHandle atlasFile, MiniTextureAtlasLoader.TextureAtlasParameter parameter)
  {
    FileHandle imgDir = atlasFile.parent();
    // A null parameter means the regions are not flipped.
    if (parameter != null) {
      this.data = new TextureAtlas.TextureAtlasData(atlasFile, imgDir, parameter.flip);
    } else {
      this.data = new TextureAtlas.TextureAtlasData(atlasFile, imgDir, false);
    }
    this.data.getRegions();
    
    Array<AssetDescriptor> dependencies = new Array();
    for (TextureAtlas.TextureAtlasData.Page page : this.data.getPages())
    {
      // Each page texture is requested with the settings read from the atlas file, so the
      // AssetManager loads it before load runs.
      TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
      params.format = page.format;
      params.genMipMaps = page.useMipMaps;
      params.minFilter = page.minFilter;
      params.magFilter = page.magFilter;
      dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, params));
    }
    return dependencies;
  }
  
  public static class TextureAtlasParameter
    extends AssetLoaderParameters<TextureAtlas>
  {
    public boolean flip;
    
    public TextureAtlasParameter()
    {
      this.flip = false;
    }
    
    public TextureAtlasParameter(boolean flip)
    {
      this.flip = flip;
    }
  }
}
