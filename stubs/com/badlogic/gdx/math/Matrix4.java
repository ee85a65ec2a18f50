// Stand-in for the game engine: a 4 by 4 matrix, column by column.
package com.badlogic.gdx.math;

public final class Matrix4 {
    /**
     * Starts all zero, not as the identity as in libGDX.
     */
    public final float[] val = new float[16];

    public Matrix4 set(Matrix4 other) {
        System.arraycopy(other.val, 0, val, 0, 16);
        return this;
    }
}
