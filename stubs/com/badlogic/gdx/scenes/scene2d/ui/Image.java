// Stand-in for the game engine: shows a drawable, sized from its region.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.b.g;

public class Image extends Actor {
    public g drawable;

    public Image(g drawable) {
        a(drawable);
        d(drawable.region.r);
        e(drawable.region.height);
    }

    public Image(TextureRegion region) {
        this(new g("region " + region.x + "," + region.y, region));
    }

    public Image(e skin, String drawableName) {
        this(skin.b(drawableName));
    }

    public void a(g drawable) {
        this.drawable = drawable;
    }
}
