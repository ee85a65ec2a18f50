// Stand-in for the game engine: a picture in memory, four bytes a pixel (RGBA).
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public final class Pixmap {
    public enum Format { RGBA8888 }

    /** The picture's size. */
    public static final class Size {
        public final int width;
        public final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public final Size pixmap;
    private final Format format;
    private ByteBuffer pixels;

    public Pixmap(int width, int height, Format format) {
        this.pixmap = new Size(width, height);
        this.format = format;
        this.pixels = ByteBuffer.allocate(width * height * 4);
    }

    /** The pixel bytes, row by row from the top; writes land in the pixmap. */
    public ByteBuffer getPixels() {
        return pixels;
    }

    public Format getFormat() {
        return format;
    }

    /** Dispose: frees the pixels. */
    public void dispose() {
        pixels = null;
    }

    /** Draws the part of src at x, y, width by height, scaled to dstWidth by dstHeight at the top left. */
    public void drawPixmap(Pixmap src, int x, int y, int width, int height, int dstWidth, int dstHeight) {
        // Copies nearest pixels with no blending, always to the top left, unlike libGDX's
        // drawPixmap, which takes a destination point and blends by default.
        for (int dy = 0; dy < Math.min(dstHeight, pixmap.height); dy++) {
            for (int dx = 0; dx < Math.min(dstWidth, pixmap.width); dx++) {
                int sx = x + dx * width / dstWidth;
                int sy = y + dy * height / dstHeight;
                pixels.putInt((dy * pixmap.width + dx) * 4, src.pixels.getInt((sy * src.pixmap.width + sx) * 4));
            }
        }
    }
}
