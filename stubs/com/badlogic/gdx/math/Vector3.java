// Stand-in for the game engine: a point in space.
package com.badlogic.gdx.math;

public final class Vector3 {
    public float x;
    public float y;
    public float z;
}
