// Stand-in for the game engine: a part of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public final Texture texture;
    public final int x;
    public final int y;
    public final int regionWidth;
    public final int regionHeight;

    /**
     * A null texture works here; libGDX reads the texture's size and would fail.
     */
    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.regionWidth = width;
        this.regionHeight = height;
    }
}
