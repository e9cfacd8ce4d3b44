/*
 * Screen host for libGDX with one base screen and an ordered array of window screens drawn over
 * it. Each lifecycle call reaches the base screen first and then the windows by ascending index,
 * so a higher index renders on top. Opening a window at a layer first closes whatever sits at or
 * above that layer. The back key goes to the topmost window, or to the base screen when no window
 * is open.
 */
package com.allatro.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.allatro.game.Screen.BaseScreen;

public abstract class MyGame implements ApplicationListener {
    protected BaseScreen baseScreen;
    protected Array<BaseScreen> windowScreens = new Array<BaseScreen>(2);

    @Override
    public void dispose() {
        // The base screen is only hidden here, while each window screen is disposed.
        if (baseScreen != null) {
            baseScreen.hide();
        }
        for (int i = 0; i < windowScreens.size; i++) {
            windowScreens.get(i).dispose();
        }
    }

    @Override
    public void pause() {
        if (baseScreen != null) {
            baseScreen.pause();
        }
        for (int i = 0; i < windowScreens.size; i++) {
            windowScreens.get(i).pause();
        }
    }

    @Override
    public void resume() {
        if (baseScreen != null) {
            baseScreen.resume();
        }
        for (int i = 0; i < windowScreens.size; i++) {
            windowScreens.get(i).resume();
        }
    }

    @Override
    public synchronized void render() {
        if (baseScreen != null) {
            baseScreen.render(Gdx.graphics.getDeltaTime());
        }
        for (int i = 0; i < windowScreens.size; i++) {
            windowScreens.get(i).render(Gdx.graphics.getDeltaTime());
        }

    }

    @Override
    public void resize(int width, int height) {
        if (baseScreen != null) {
            baseScreen.resize(width, height);
        }
        for (int i = 0; i < windowScreens.size; i++) {
            windowScreens.get(i).resize(width, height);
        }
    }

    public void openWindowScreen(BaseScreen baseScreen, int zIndex) {
        if (baseScreen == null) return;
        // An occupied slot closes that window and every one above it before the insert. Example:
        // with windows [A, B, C], opening D at 1 closes B and C, giving [A, D]. zIndex must not
        // exceed the size left after closing, or Array.insert throws IndexOutOfBoundsException.
        if (windowScreens.size > zIndex && windowScreens.get(zIndex) != null) {
            closeWindowScreen(zIndex);
        }
        windowScreens.insert(zIndex, baseScreen);
        baseScreen.show();
        // Resizing right after show lets the window lay out at the current screen size.
        baseScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }


    // Hides and disposes every window screen from the given index upward
    public void closeWindowScreen(int start) {
        if (start < 0) return;
        // Each pass removes whatever now sits at start, so the array shrinks until start equals
        // its size.
        while (start < windowScreens.size) {
            BaseScreen screen = windowScreens.get(start);
            if (windowScreens.removeValue(screen, true)) {
                screen.hide();
                screen.dispose();
            }
        }
    }

    public void closeWindowScreen(BaseScreen screen) {
        if (screen != null) {
            // indexOf gives -1 for a screen that is not open, which the start < 0 check turns into
            // no action.
            closeWindowScreen(windowScreens.indexOf(screen, true));
        }
    }

    public void back() {
        // The last window is the topmost. With no windows the base screen must be set, or this
        // throws NullPointerException.
        if (windowScreens != null && windowScreens.size > 0) {
            BaseScreen screen = windowScreens.get(windowScreens.size - 1);
            screen.keyBack();
        } else {

            baseScreen.keyBack();
        }
    }

    public void setBaseScreen(BaseScreen baseScreen) {
        if (this.baseScreen != null) {
            // The old base screen is hidden but not disposed. Passing null just hides it and
            // leaves no base screen.
            this.baseScreen.hide();
        }
        this.baseScreen = baseScreen;
        if (this.baseScreen != null) {
            this.baseScreen.show();
            this.baseScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

}
