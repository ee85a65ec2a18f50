// Stand-in for the game engine: a drawable, a named picture region.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A class here; libGDX's Drawable is an interface.
 */
public final class Drawable {
    public final String name;
    public final TextureRegion region;

    public Drawable(String name, TextureRegion region) {
        this.name = name;
        this.region = region;
    }
}
