// Stand-in for the game engine: gives the game's files.
package com.badlogic.gdx;

/**
 * libGDX's Files is an interface; this stub is a class that offers only internal files.
 */
public final class Files {
    /** An internal file: one packed with the game, read from the class path. */
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }
}
