// Stand-in for the game engine: a rectangle; c x, d y, e width, f height.
package com.badlogic.gdx.math;

public final class Rectangle {
    public float c;
    public float d;
    public float e;
    public float f;

    public Rectangle(float x, float y, float width, float height) {
        this.c = x;
        this.d = y;
        this.e = width;
        this.f = height;
    }
}
