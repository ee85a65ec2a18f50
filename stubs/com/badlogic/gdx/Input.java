// Stand-in for the game engine: the input that reaches the processor set here.
package com.badlogic.gdx;

public final class Input {
    /** Key codes. */
    public static final class Keys {
        public static final int BACK = 4;
        public static final int MENU = 82;
    }

    public InputProcessor processor;
    public int x;
    public int y;
    public boolean catchBackKey;
    public boolean catchMenuKey;

    /** Sets the processor that gets every key and touch. */
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    /** The back key goes to the game instead of the system. */
    public void setCatchBackKey() {
        catchBackKey = true;
    }

    /** The menu key goes to the game instead of the system. */
    public void setCatchMenuKey() {
        catchMenuKey = true;
    }

    /** Last pointer x in screen pixels. */
    public int getX() {
        return x;
    }

    /** Last pointer y in screen pixels, y down. */
    public int getY() {
        return y;
    }
}
