// Stand-in for the game engine: a point; d x, e y.
package com.badlogic.gdx.math;

public final class Vector2 {
    public float d;
    public float e;

    public Vector2(float x, float y) {
        a(x, y);
    }

    /** Set. */
    public Vector2 a(float x, float y) {
        this.d = x;
        this.e = y;
        return this;
    }
}
