// Stand-in for the game engine: a point in space; a x, b y, c z.
package com.badlogic.gdx.math;

public final class Vector3 {
    public float a;
    public float b;
    public float c;
}
