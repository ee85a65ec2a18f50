// Stand-in for the game engine: a sound. There is no speaker, so a play is logged.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.FileHandle;
import com.badlogic.gdx.Gdx;

public final class Sound {
    private final String path;

    public Sound(FileHandle file) {
        this.path = file.path;
    }

    /** Plays at the volume, 0 to 1. */
    public void play(float volume) {
        // Returns nothing, unlike libGDX, whose play gives back an id for the sound it started.
        Gdx.app.log("Sound", "Playing " + path + " at volume " + volume);
    }

    /** Plays at full volume. */
    public void play() {
        play(1f);
    }

    /** Dispose: nothing is held. */
    public void dispose() {
    }
}
