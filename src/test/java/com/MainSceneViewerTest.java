/*
 * Runs MainSceneViewer and checks that the group it builds from ui/MainScene.json, the stage's
 * first child, holds an Image named shengming_2.
 */
package com;

import static org.junit.Assert.assertTrue;

import com.allatro.game.DesktopGame;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

import java.util.Collections;

public class MainSceneViewerTest {
    @Test
    public void theHarnessShowsItsLayoutsGroup() throws Exception {
        final MainSceneViewer app = new MainSceneViewer();
        DesktopGame.start(app, Collections.<String, String>emptyMap());
        // create() assigns stage last, after loading and building, so a non-null stage means the
        // scene is ready.
        DesktopGame.waitUntil(() -> app.stage != null);
        Group group = DesktopGame.onGameThread(() -> (Group) app.stage.getRoot().getChild(0));
        assertTrue(group.findActor("shengming_2") instanceof Image);
    }
}
