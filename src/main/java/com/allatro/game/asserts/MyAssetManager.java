/*
 * Wraps one libGDX AssetManager behind a lazily created singleton and hands out assets on request.
 * Each getter checks whether the file is loaded; if not, it queues it and calls finishLoading, so
 * a first request blocks until that asset, and anything else already queued, is ready, while later
 * requests return the cached asset. The constructor registers custom loaders first, then builds
 * Font, MyMusic and MySound on top of the same AssetManager. Colors and Bezier helpers are cached
 * by their integer arguments, and dispose clears the singleton so the next request starts over.
 */
package com.allatro.game.asserts;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.SkeletonData;
import com.allatro.game.GameUINew.PuzzlesBuild;
import com.allatro.game.Spine.MiniTextureAtlasLoader;
import com.allatro.game.Spine.MiniTextureLoader;
import com.allatro.game.Spine.SkeletonDataLoader;
import com.allatro.game.Tools.GetBezier;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

import java.util.HashMap;

public class MyAssetManager {
    private static MyAssetManager myAssetManager;
    public final AssetManager assetManager;
    public final Font font;
    public final MyMusic myMusic;
    public final MySound mySound;
    private final HashMap<String, Color> colors;
    private final HashMap<String, GetBezier> beziers;

    /**
     * Returns the same instance until dispose clears the field; the next call then builds a new
     * AssetManager and reloads the music and all sounds synchronously.
     */
    public static MyAssetManager getMyAssetManager() {
        if (myAssetManager == null) {
            myAssetManager = new MyAssetManager();
        }
        return myAssetManager;
    }

    private MyAssetManager() {
        assetManager = new AssetManager();
        // Since Constant.isGoodPhone is read only here, it must be set before the first
        // getMyAssetManager call to have any effect.
        if (!Constant.isGoodPhone) {
            ManagerUILoader.textureParameter.wrapU = Texture.TextureWrap.ClampToEdge;
            ManagerUILoader.textureParameter.wrapV = Texture.TextureWrap.ClampToEdge;
            assetManager.setLoader(Texture.class, new MiniTextureLoader(assetManager.getFileHandleResolver()));
            assetManager.setLoader(TextureAtlas.class, new MiniTextureAtlasLoader(assetManager.getFileHandleResolver()));
        }
        // Loaders are registered before anything is queued, because AssetManager picks the loader
        // for a type when load is called.
        assetManager.setLoader(ManagerUIEditor.class, new ManagerUILoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(PlistAtlas.class, new PlistAtlasLoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(assetManager.getFileHandleResolver()));

        colors = new HashMap<String, Color>();
        beziers = new HashMap<String, GetBezier>();

        // These come last because their constructors use the outer assetManager; building MyMusic
        // and MySound loads the music and eight sounds, so constructing the singleton blocks until
        // they are in memory.
        font = new Font();
        myMusic = new MyMusic();
        mySound = new MySound();
    }

    //load the spine and ui start data;
    public void load() {
        // Only queues files and never calls finishLoading, so they stay unloaded until something
        // drives the AssetManager; any later getter that calls finishLoading also completes this
        // whole queue. The double-brace subclass sets atlasfile so each Spine file resolves
        // against game/game.atlas.
        assetManager.load(Constant.SettingButtonPath, SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(1f) {
            {
                atlasfile = "game/game.atlas";
            }
        });
        assetManager.load(Constant.HomeButtonPath, SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(1f) {
            {
                atlasfile = "game/game.atlas";
            }
        });
        assetManager.load(Constant.ResetButtonPath, SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(1f) {
            {
                atlasfile = "game/game.atlas";
            }
        });
        assetManager.load(Constant.StartScreenUIPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.NormalStandardPath2, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.NormalClassicPath2, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.CurcorStandardPath2, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.CurcorClassicPath2, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.DifficlultWindowPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));

        assetManager.load(Constant.ClassicGOWindowPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.StandGOWindowPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.AddHintWindowPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
        assetManager.load(Constant.SettingScreenUIPath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
    }


    //return the Particle Effect;
    public ParticleEffect getParticleEffect(String effectName, final String atlasPath) {
        // atlasPath matters only on the first request for effectName: once loaded, the cached
        // effect is returned whatever atlas is passed. A null atlasPath loads with default
        // parameters.
        if (!assetManager.isLoaded(effectName)) {
            if (atlasPath == null) {
                assetManager.load(effectName, ParticleEffect.class);
            } else {
                assetManager.load(effectName, ParticleEffect.class, (new ParticleEffectLoader.ParticleEffectParameter() {
                    {
                        atlasFile = atlasPath;
                    }
                }));
            }

            assetManager.finishLoading();
        }
        return assetManager.get(effectName);
    }

    //return the skeleton data;
    public SkeletonData getSkeletonData(String filename) {
        return getSkeletonData(filename, "game/game.atlas");
    }

    public SkeletonData getSkeletonData(String filename, final String textureAtlasPath) {
        // As with particle effects, the atlas matters only on first load; a file already loaded,
        // for example by load(), is returned as it is.
        if (!assetManager.isLoaded(filename)) {
            assetManager.load(filename, SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(1f) {
                {
                    atlasfile = textureAtlasPath;
                }
            });
            assetManager.finishLoading();
        }
        return assetManager.get(filename);
    }

    public ManagerUIEditor getManagerUIEditor(String filename) {
        if (!assetManager.isLoaded(filename)) {
            assetManager.load(filename, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ui/"));
            assetManager.finishLoading();
        }
        return assetManager.get(filename);
    }

    public Texture getTexture(String filename) {
        // Linear filtering without mipmaps applies only when the texture is first loaded here; one
        // loaded earlier by another path keeps its own parameters.
        if (!assetManager.isLoaded(filename)) {
            assetManager.load(filename, Texture.class, new TextureLoader.TextureParameter() {
                {
                    minFilter = Texture.TextureFilter.Linear;
                    magFilter = Texture.TextureFilter.Linear;
                    genMipMaps = false;
                }
            });
            assetManager.finishLoading();
        }
        return assetManager.get(filename);
    }

    public TextureAtlas.AtlasRegion getTextureRegion(String regionName, String atlasfile) {
        // Either argument null gives null; otherwise findRegion returns null when the atlas has no
        // region of that name.
        if (regionName != null && atlasfile != null) {
            if (!assetManager.isLoaded(atlasfile)) {
                assetManager.load(atlasfile, TextureAtlas.class);
                assetManager.finishLoading();
            }
            return assetManager.get(atlasfile, TextureAtlas.class).findRegion(regionName);
        }
        return null;
    }

    public Color getColor(int r, int g, int b) {
        // The default alpha of 100 means fully opaque, because alpha is a percentage while the
        // color channels run from 0 to 255.
        return getColor(r, g, b, 100);
    }

    public Color getColor(int r, int g, int b, int a) {
        // Equal arguments give the same Color object: getColor(255, 128, 0) uses key 255,128,0,100
        // and builds Color(1.0, about 0.502, 0.0, 1.0). Because the instance is shared, changing
        // its fields changes it for every caller of that key.
        String name = r + "," + g + "," + b + "," + a;
        Color c = null;
        if (colors.containsKey(name)) {
            c = colors.get(name);
        } else {
            c = new Color(r / 255f, g / 255f, b / 255f, a / 100f);
            colors.put(name, c);
        }
        return c;
    }

    public GetBezier getBezier(int x1, int y1, int x2, int y2) {
        // Control points are given in hundredths and cached like colors: getBezier(25, 10, 25,
        // 100) builds GetBezier(0.25, 0.1, 0.25, 1.0) once and returns that object on later calls
        // with those numbers.
        String name = x1 + "," + y1 + "," + x2 + "," + y2;
        GetBezier b = null;
        if (beziers.containsKey(name)) {
            b = beziers.get(name);
        } else {
            b = new GetBezier(x1 / 100f, y1 / 100f, x2 / 100f, y2 / 100f);
            beziers.put(name, b);
        }
        return b;
    }

    public void dispose() {
        // After this the singleton field is null and the next getMyAssetManager call builds a
        // fresh manager; objects taken from this instance, including myMusic and mySound, refer to
        // disposed assets and must not be reused.
        assetManager.dispose();
        myAssetManager = null;
        font.dispose();
    }

    //sound asset
    public class MySound {

        /**
         * Shared by playCroseFillSound and playSquareFillSound, so the 250 ms gap spans both: a
         * fill at 1000 ms blocks a cross at 1200 ms. It starts at 0, so the first call always
         * passes.
         */
        private long currentTime;
        private Sound buttonSound;
        private Sound gameFailSound;
        private Sound gameSuccessSound;
        private Sound lifeLoseSound;
        private Sound lineCompleteSound;
        private Sound squareFillSound;
        private Sound tipsUseSound;
        private Sound crossSound;


        public MySound() {
            // All eight sounds are loaded here, so each play method can use its field without a
            // null check.
            buttonSound = getSound(Constant.ButtonSoundPath);
            gameFailSound = getSound(Constant.GameFailPath);
            gameSuccessSound = getSound(Constant.GameSuccessPath);
            lifeLoseSound = getSound(Constant.LifeLosePath);
            lineCompleteSound = getSound(Constant.LineCompletePath);
            squareFillSound = getSound(Constant.SquareFillPath);
            tipsUseSound = getSound(Constant.TipsUsePath);
            crossSound = getSound(Constant.CrossPath);
        }

        public Sound getSound(String soundName) {
            if (!assetManager.isLoaded(soundName)) {
                assetManager.load(soundName, Sound.class);
                assetManager.finishLoading();
            }
            return assetManager.get(soundName);
        }

        private long playSound(Sound sound) {
            // Returns -1 when sound is off, the same value Sound.play gives on failure, so callers
            // handle both alike.
            if (Constant.isSound) {
                return sound.play();
            } else {
                return -1L;
            }
        }

        private void stopSound(Sound sound) {
            sound.stop();
        }


        public void playButtonSound() {
            playSound(buttonSound);
        }

        public void playGameFailSound() {
            playSound(gameFailSound);
        }

        public void stopGameFailSound() {
            stopSound(gameFailSound);
        }

        public void playGameSuccessSound() {

            playSound(gameSuccessSound);
        }

        public void playLifeLoseSound() {
            playSound(lifeLoseSound);
        }

        public void playLineCompleteSound() {
            playSound(lineCompleteSound);
        }


        public void playCroseFillSound() {
            // currentTime advances whenever the gap has passed, even if isSound is off and nothing
            // plays.
            long time = System.currentTimeMillis();
            if (time - currentTime > 250) {
                playSound(crossSound);
                currentTime = time;
            }
        }

        public void playSquareFillSound() {
            long time = System.currentTimeMillis();
            if (time - currentTime > 250) {
                long iSound = playSound(squareFillSound);
                // Volume is set for this instance id only, so just this playback is halved; -1
                // means nothing played and there is no instance to adjust.
                if (iSound != -1L) {
                    squareFillSound.setVolume(iSound, 0.5f);
                }
                currentTime = time;
            }
        }

        public void playTipsUseSound() {
            // Plays only while PuzzlesBuild.currentHint is below 3; otherwise the call is silent.
            if (PuzzlesBuild.currentHint < 3)
                playSound(tipsUseSound);
        }
    }


    //music asset
    public class MyMusic {
        private Music music;

        /**
         * Loads the background music with volume 0.4 and looping but does not start it; playMusic
         * starts it and consults no flag, so muting follows the caller.
         */
        public MyMusic() {
            music = getMusic(Constant.BgmPath);
            music.setVolume(0.4f);
            music.setLooping(true);
        }

        private Music getMusic(String musicPath) {
            if (!assetManager.isLoaded(musicPath)) {
                assetManager.load(musicPath, Music.class);
                assetManager.finishLoading();
            }

            return assetManager.get(musicPath);
        }

        public void stopMusic() {
            music.stop();
        }

        public void pauseMusic() {
            music.pause();
        }

        public void playMusic() {
            music.play();
        }

        public void setVolicate(float value) {
            music.setVolume(value);
        }

        public float getVolicate() {
            return music.getVolume();
        }


    }


    //font asset
    public class Font {
        /**
         * Sizes must stay ascending, since getFontSize scans from smallest to largest and
         * isFontLoad checks only the last entry.
         */
        private final int[] existing_font_size = {36, 60};
        private HashMap<Integer, BitmapFont> hashMap;

        public Font() {
            hashMap = new HashMap<Integer, BitmapFont>();
        }

        public boolean isFontLoad() {
            // Checks only the largest size, ui/Font/font60.fnt, so true says nothing about font36.
            return assetManager.isLoaded("ui/Font/font" + existing_font_size[existing_font_size.length - 1] + ".fnt");
        }

        // picks the nearest available font size not below the requested one's lower neighbour
        private int getFontSize(float fontSize) {
            // With the array fixed at two entries, only the else branch runs.
            if (existing_font_size == null || existing_font_size.length < 1) {
                return existing_font_size[0];
            } else {
                int goalIndex = existing_font_size[0];
                // Stops at the first size not below the request and compares it with the previous
                // size, the smaller winning ties: 48 picks 36 (12 against 12), 50 picks 60 (10
                // against 14), 20 picks 36, and 80 falls through to 60.
                for (int i : existing_font_size) {
                    if (fontSize <= i) {
                        float temp1 = Math.abs(i - fontSize);
                        float temp2 = Math.abs(fontSize - goalIndex);
                        if (temp1 < temp2)
                            goalIndex = i;
                        return goalIndex;
                    }

                    goalIndex = i;
                }

                return goalIndex;
            }
        }

        public BitmapFont getBitmapFont(int size) {
            BitmapFont font = hashMap.get(size);
            // Any size loads if its ui/Font/font<size>.fnt file exists. The first fetch sets
            // ascent to 0 and turns off integer positions on the managed BitmapFont, which every
            // later user of that size shares.
            if (font == null) {
                String path = "ui/Font/font" + size + ".fnt";
                if (!assetManager.isLoaded(path)) {
                    BitmapFontLoader.BitmapFontParameter bitmapFontParameter = new BitmapFontLoader.BitmapFontParameter();
                    bitmapFontParameter.magFilter = Texture.TextureFilter.Linear;
                    bitmapFontParameter.minFilter = Texture.TextureFilter.Linear;
                    assetManager.load(path, BitmapFont.class, bitmapFontParameter);
                    assetManager.finishLoading();
                }

                font = assetManager.get(path, BitmapFont.class);

                font.getData().ascent = 0f;
                font.setUseIntegerPositions(false);
                hashMap.put(size, font);
            }

            return font;
        }

        public Label getLabel(float fontSize, String text, int r, int g, int b, int a) {
            Color color = MyAssetManager.this.getColor(r, g, b, a);
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            int index = getFontSize(fontSize);
            if (index < existing_font_size[0])
                index = existing_font_size[0];
            labelStyle.font = getBitmapFont((index));
            Label label = new Label(text, labelStyle);
            label.setColor(color);
            // The chosen font is scaled to the requested size, so 48 uses font36 at about 1.333
            // and 50 uses font60 at about 0.833; the actor scale and the font scale both get this
            // value.
            float scale = fontSize / (float) index;
            label.setScale(scale);
            label.setFontScale(scale);
            return label;
        }

        public Label getLabel(String fontImagePath, String text, int r, int g, int b, int a) {
            Color color = MyAssetManager.this.getColor(r, g, b, a);
            Label.LabelStyle labelStyle = new Label.LabelStyle();

            // Fonts loaded by path are not put in hashMap, so Font.dispose leaves them to
            // assetManager.dispose; ascent and integer positions are set again on the shared font
            // at each call.
            if (!assetManager.isLoaded(fontImagePath)) {
                BitmapFontLoader.BitmapFontParameter bitmapFontParameter = new BitmapFontLoader.BitmapFontParameter();
                bitmapFontParameter.magFilter = Texture.TextureFilter.Linear;
                bitmapFontParameter.minFilter = Texture.TextureFilter.Linear;
                assetManager.load(fontImagePath, BitmapFont.class, bitmapFontParameter);
                assetManager.finishLoading();
            }

            labelStyle.font = assetManager.get(fontImagePath);

            labelStyle.font.getData().ascent = 0f;
            labelStyle.font.setUseIntegerPositions(false);

            Label label = new Label(text, labelStyle);
            label.setColor(color);
            return label;
        }


        public Label.LabelStyle getLabelStyle(String fontImagePath) {
            // A new LabelStyle is built per call, but its font is the managed instance shared by
            // every style from the same path.
            Label.LabelStyle labelStyle = new Label.LabelStyle();

            if (!assetManager.isLoaded(fontImagePath)) {
                BitmapFontLoader.BitmapFontParameter bitmapFontParameter = new BitmapFontLoader.BitmapFontParameter();
                bitmapFontParameter.magFilter = Texture.TextureFilter.Linear;
                bitmapFontParameter.minFilter = Texture.TextureFilter.Linear;
                assetManager.load(fontImagePath, BitmapFont.class, bitmapFontParameter);
                assetManager.finishLoading();
            }

            labelStyle.font = assetManager.get(fontImagePath);
            labelStyle.font.getData().ascent = 0f;
            labelStyle.font.setUseIntegerPositions(false);

            return labelStyle;
        }

        public void dispose() {
            // Disposes only fonts cached by getBitmapFont; those loaded through getLabel(String,
            // ...) or getLabelStyle are not in this map.
            if (hashMap != null) {
                for (int i : hashMap.keySet()) {
                    hashMap.get(i).dispose();
                }
                hashMap.clear();
            }
        }
    }
}
