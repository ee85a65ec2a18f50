// Stand-in for the game engine: a colour as packed RGBA.
package com.badlogic.gdx.graphics;

public final class Color {
    /** White. */
    public static final Color b = new Color(0xffffffff);

    public final int rgba;

    public Color(int rgba) {
        this.rgba = rgba;
    }
}
