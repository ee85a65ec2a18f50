// Stand-in for the game engine: a click listener; b() runs on each click.
package com.badlogic.gdx.scenes.scene2d.b;

public class e {
    /** Clicked. */
    public void b() {
    }
}
