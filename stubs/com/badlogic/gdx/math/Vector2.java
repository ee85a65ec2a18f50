// Stand-in for the game engine: a point.
package com.badlogic.gdx.math;

public final class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        set(x, y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
