// Stand-in for the game engine: the graphics calls. Nothing is drawn, so they do nothing.
package com.badlogic.gdx;

public final class GL20 {
    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glEnable(int capability) {
    }
}
