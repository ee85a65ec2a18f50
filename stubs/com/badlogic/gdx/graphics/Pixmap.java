// Stand-in for the game engine: a picture in memory, four bytes a pixel (RGBA).
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public final class Pixmap {
    public enum Format { RGBA8888 }

    /** The picture's size: b width, c height. */
    public static final class Size {
        public final int b;
        public final int c;

        Size(int width, int height) {
            this.b = width;
            this.c = height;
        }
    }

    public final Size a_4;
    private final Format format;
    private ByteBuffer pixels;

    public Pixmap(int width, int height, Format format) {
        this.a_4 = new Size(width, height);
        this.format = format;
        this.pixels = ByteBuffer.allocate(width * height * 4);
    }

    /** The pixel bytes, row by row from the top; writes land in the pixmap. */
    public ByteBuffer b() {
        return pixels;
    }

    public Format d() {
        return format;
    }

    /** Dispose: frees the pixels. */
    public void c() {
        pixels = null;
    }

    /** Draws the part of src at x, y, width by height, scaled to dstWidth by dstHeight at the top left. */
    public void a(Pixmap src, int x, int y, int width, int height, int dstWidth, int dstHeight) {
        for (int dy = 0; dy < Math.min(dstHeight, a_4.c); dy++) {
            for (int dx = 0; dx < Math.min(dstWidth, a_4.b); dx++) {
                int sx = x + dx * width / dstWidth;
                int sy = y + dy * height / dstHeight;
                pixels.putInt((dy * a_4.b + dx) * 4, src.pixels.getInt((sy * src.a_4.b + sx) * 4));
            }
        }
    }
}
