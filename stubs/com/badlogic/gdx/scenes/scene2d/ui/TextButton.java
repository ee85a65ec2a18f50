// Stand-in for the game engine: a button with a text, sized from the text with a margin of 10.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends com.badlogic.gdx.scenes.scene2d.e {
    public static class TextButtonStyle {
        public BitmapFont font;
    }

    public final String text;

    public TextButton(String text, e skin, String styleName) {
        this.text = text;
        BitmapFont font = skin.a(styleName, TextButtonStyle.class).font;
        d(font.width(text) + 20f);
        e(font.height() + 20f);
    }
}
