// Stand-in for the game engine: a picture handed to the graphics card; here a copy of the pixels.
package com.badlogic.gdx.graphics;

public final class Texture {
    public final int width;
    public final int height;
    private byte[] pixels;

    public Texture(Pixmap pixmap) {
        this.width = pixmap.a_4.b;
        this.height = pixmap.a_4.c;
        this.pixels = pixmap.b().array().clone();
    }

    /** Dispose: frees the pixels. */
    public void c() {
        pixels = null;
    }
}
