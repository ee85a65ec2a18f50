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
    /** Wrap. */
    public boolean r;
    public boolean centred;
    private LabelStyle style;

    public Label(CharSequence text, e skin, String styleName) {
        this(text, skin.a(styleName, LabelStyle.class));
    }

    public Label(CharSequence text, LabelStyle style) {
        this.text = text.toString();
        this.style = style;
        g();
    }

    public void a(CharSequence text) {
        this.text = text.toString();
    }

    public void a(LabelStyle style) {
        this.style = style;
    }

    /** Centres the text. */
    public void i() {
        centred = true;
    }

    /** Re-measures. */
    public void e_() {
        g();
    }

    /** Sizes the label to its text. */
    public void g() {
        d(style.font.width(text));
        e(style.font.height());
    }
}
