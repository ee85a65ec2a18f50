// Stand-in for the game engine: the application that hosts the game.
package com.badlogic.gdx;

public interface Application {
    /**
     * This stub has only three types, while libGDX's ApplicationType also names Android and iOS,
     * among others.
     */
    enum ApplicationType { Desktop, Applet, WebGL }

    void log(String tag, String message);

    ApplicationType getType();

    /** The store with that name; the same object for every call with the name. */
    Preferences getPreferences(String name);

    /** Runs the runnable at the start of the next frame. */
    void postRunnable(Runnable runnable);

    void exit();
}
