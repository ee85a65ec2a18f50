// Stand-in for the game engine: a font, known by its line height; each character is half as wide.
package com.badlogic.gdx.graphics.g2d;

public final class BitmapFont {
    public static final class Data {
        public float lineHeight;
        public float scaleX = 1f;
        public float scaleY = 1f;

        public void setScale(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }
    }

    public final Data data = new Data();

    public BitmapFont(float lineHeight) {
        data.lineHeight = lineHeight;
    }

    /**
     * Width depends only on the character count; libGDX measures the real glyphs.
     */
    public float width(CharSequence text) {
        return text.length() * data.lineHeight * data.scaleX / 2f;
    }

    public float height() {
        return data.lineHeight * data.scaleY;
    }
}
