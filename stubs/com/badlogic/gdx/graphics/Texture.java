// Stand-in for the game engine: a picture handed to the graphics card; here a copy of the pixels.
package com.badlogic.gdx.graphics;

public final class Texture {
    public final int width;
    public final int height;
    private byte[] pixels;

    public Texture(Pixmap pixmap) {
        this.width = pixmap.pixmap.width;
        this.height = pixmap.pixmap.height;
        this.pixels = pixmap.getPixels().array().clone();
    }

    /** Dispose: frees the pixels. */
    public void dispose() {
        pixels = null;
    }
}
