// Stand-in for the game engine: a button with a text, sized from the text with a margin of 10.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TextButton extends Group {
    public static class TextButtonStyle {
        public BitmapFont font;
    }

    public final String text;

    public TextButton(String text, Skin skin, String styleName) {
        this.text = text;
        BitmapFont font = skin.get(styleName, TextButtonStyle.class).font;
        // A fixed margin of 20; libGDX sizes the button from its label and the style's background
        // padding.
        setWidth(font.width(text) + 20f);
        setHeight(font.height() + 20f);
    }
}
