// Stand-in for the game engine: the graphics calls. Nothing is drawn, so they do nothing.
package com.badlogic.gdx;

public final class GL20 {
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_BLEND = 0xBE2;

    /**
     * All three calls do nothing in this stub, while libGDX passes them on to OpenGL.
     */
    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    public void glClear(int mask) {
    }

    public void glEnable(int capability) {
    }
}
