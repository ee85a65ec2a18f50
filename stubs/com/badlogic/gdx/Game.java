// Stand-in for the game engine: the game, which passes the application's calls to its screen.
package com.badlogic.gdx;

/**
 * Unlike libGDX's Game, this stub class does not implement ApplicationListener.
 */
public abstract class Game {
    private Screen screen;

    public abstract void create();

    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    public void render() {
        if (screen != null) {
            screen.render(Gdx.graphics.getDeltaTime());
        }
    }

    public void pause() {
        if (screen != null) {
            screen.pause();
        }
    }

    public void resume() {
        if (screen != null) {
            screen.resume();
        }
    }

    /** Dispose: hides the screen. */
    public void dispose() {
        if (screen != null) {
            screen.hide();
        }
    }

    /** The current screen. */
    public Screen getScreen() {
        return screen;
    }

    /** Hides the old screen, then shows and sizes the new one. */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.hide();
        }
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }
}
