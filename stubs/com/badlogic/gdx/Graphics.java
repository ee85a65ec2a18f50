// Stand-in for the game engine: the screen's size and the frame time.
package com.badlogic.gdx;

public final class Graphics {
    private final int width;
    private final int height;
    private final float frameTime;

    public Graphics(int width, int height, float frameTime) {
        this.width = width;
        this.height = height;
        this.frameTime = frameTime;
    }

    /** Width in pixels. */
    public int getWidth() {
        return width;
    }

    /** Height in pixels. */
    public int getHeight() {
        return height;
    }

    /** Seconds since the last frame. */
    public float getDeltaTime() {
        // This stub always returns the fixed value given to the constructor, while libGDX measures
        // the time between frames. Width and height likewise never change here on resize.
        return frameTime;
    }
}
