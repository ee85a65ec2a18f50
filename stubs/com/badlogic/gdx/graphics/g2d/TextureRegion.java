// Stand-in for the game engine: a part of a texture; r is its width.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public final Texture texture;
    public final int x;
    public final int y;
    public final int r;
    public final int height;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.r = width;
        this.height = height;
    }
}
