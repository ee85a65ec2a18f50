// Stand-in for the game engine: a colour as packed RGBA.
package com.badlogic.gdx.graphics;

public final class Color {
    public static final Color WHITE = new Color(0xffffffff);

    /**
     * libGDX keeps float r, g, b and a instead.
     */
    public final int rgba;

    public Color(int rgba) {
        this.rgba = rgba;
    }
}
