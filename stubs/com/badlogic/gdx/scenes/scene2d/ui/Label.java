// Stand-in for the game engine: a line of text, sized from its text and font.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;
    }

    public String text;
    public boolean wrap;
    public boolean centred;
    private LabelStyle style;

    public Label(CharSequence text, Skin skin, String styleName) {
        this(text, skin.get(styleName, LabelStyle.class));
    }

    public Label(CharSequence text, LabelStyle style) {
        this.text = text.toString();
        this.style = style;
        pack();
    }

    public void setText(CharSequence text) {
        this.text = text.toString();
    }

    public void setStyle(LabelStyle style) {
        // No checks here; libGDX's setStyle rejects a null style or a style without a font.
        this.style = style;
    }

    /** Centres the text. */
    public void center() {
        centred = true;
    }

    public void invalidate() {
        // Resizes at once; libGDX's invalidate only marks the layout as stale.
        pack();
    }

    /** Sizes the label to its text. */
    public void pack() {
        setWidth(style.font.width(text));
        setHeight(style.font.height());
    }
}
