// Stand-in for the game engine: a click listener; clicked() runs on each click.
package com.badlogic.gdx.scenes.scene2d.utils;

public class ClickListener {
    /**
     * No arguments here; libGDX passes clicked an InputEvent and the x and y of the click.
     */
    public void clicked() {
    }
}
