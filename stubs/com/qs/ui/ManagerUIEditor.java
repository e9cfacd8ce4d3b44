/*
 * Working replacement for the com.qs.ui layout loader, which no registry serves. A layout is a
 * JSON file read by ManagerUILoader:
 *   { "width": 720, "height": 1280, "actors": [ actor, ... ] }
 *   actor = { "name", "type": "Group" | "Image" | "Label", "x", "y", "width", "height",
 *             "visible", "touchable", "color": "rrggbbaa", "image": PNG path, "text", "font",
 *             "actors": [ ... ] }
 * Image and font paths are relative to the parameter's folder. Groups take touches for their
 * children only, images and labels take none, unless "touchable" is true. Every actor turns and
 * scales about its centre; labels centre their text.
 */
package com.qs.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonValue;

public class ManagerUIEditor implements Disposable {
    private final JsonValue layout;
    private final String folder;
    private final AssetManager assetManager;

    public ManagerUIEditor(JsonValue layout, String folder, AssetManager assetManager) {
        this.layout = layout;
        this.folder = folder;
        this.assetManager = assetManager;
    }

    /** A new group of the layout's actors on every call. */
    public Group createGroup() {
        Group group = new Group();
        group.setSize(layout.getFloat("width", 720), layout.getFloat("height", 1280));
        group.setTouchable(Touchable.childrenOnly);
        addActors(group, layout.get("actors"));
        return group;
    }

    private void addActors(Group parent, JsonValue actors) {
        if (actors == null) return;
        for (JsonValue json = actors.child; json != null; json = json.next) {
            parent.addActor(createActor(json));
        }
    }

    private Actor createActor(JsonValue json) {
        String type = json.getString("type", "Group");
        Actor actor;
        boolean touchable = json.getBoolean("touchable", false);
        if ("Image".equals(type)) {
            actor = new Image(assetManager.get(folder + json.getString("image"), Texture.class));
            actor.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
        } else if ("Label".equals(type)) {
            BitmapFont font = assetManager.get(folder + json.getString("font"), BitmapFont.class);
            Label label = new Label(json.getString("text", ""), new Label.LabelStyle(font, Color.WHITE));
            label.setAlignment(Align.center);
            actor = label;
            actor.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
        } else {
            Group group = new Group();
            addActors(group, json.get("actors"));
            actor = group;
            actor.setTouchable(touchable ? Touchable.enabled : Touchable.childrenOnly);
        }
        actor.setName(json.getString("name", null));
        actor.setBounds(json.getFloat("x", 0), json.getFloat("y", 0), json.getFloat("width", 0), json.getFloat("height", 0));
        actor.setOrigin(Align.center);
        actor.setVisible(json.getBoolean("visible", true));
        if (json.has("color")) actor.setColor(Color.valueOf(json.getString("color")));
        return actor;
    }

    /** The editor keeps no resources of its own: it stays usable after dispose. */
    @Override
    public void dispose() {
    }
}
