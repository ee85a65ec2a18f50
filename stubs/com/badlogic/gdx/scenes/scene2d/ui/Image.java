// Stand-in for the game engine: shows a drawable, sized from its region.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends Actor {
    public Drawable drawable;

    public Image(Drawable drawable) {
        setDrawable(drawable);
        // A null drawable throws here; libGDX's Image takes null and sizes itself to 0.
        setWidth(drawable.region.regionWidth);
        setHeight(drawable.region.regionHeight);
    }

    public Image(TextureRegion region) {
        this(new Drawable("region " + region.x + "," + region.y, region));
    }

    public Image(Skin skin, String drawableName) {
        this(skin.getDrawable(drawableName));
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
