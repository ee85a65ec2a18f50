// Stand-in for the game engine: the input that reaches the processor set here.
package com.badlogic.gdx;

public final class Input {
    public i processor;
    public int x;
    public int y;
    public boolean catchBackKey;
    public boolean catchMenuKey;

    /** Sets the processor that gets every key and touch. */
    public void a(i processor) {
        this.processor = processor;
    }

    /** The back key goes to the game instead of the system. */
    public void f() {
        catchBackKey = true;
    }

    /** The menu key goes to the game instead of the system. */
    public void g() {
        catchMenuKey = true;
    }

    /** Last pointer x in screen pixels. */
    public int a() {
        return x;
    }

    /** Last pointer y in screen pixels, y down. */
    public int b() {
        return y;
    }
}
