// Stand-in for the game engine: a drawable, a named picture region.
package com.badlogic.gdx.scenes.scene2d.b;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class g {
    public final String name;
    public final TextureRegion region;

    public g(String name, TextureRegion region) {
        this.name = name;
        this.region = region;
    }
}
