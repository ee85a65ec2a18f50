// Stand-in for the game engine: draws debug lines; nothing is drawn.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public final class ShapeRenderer {
    public enum ShapeType { Line }

    public boolean autoShapeType;
    /** The matrices changed. */
    public boolean matrixDirty;
    public final Matrix4 projectionMatrix = new Matrix4();
    private ShapeType type;

    /**
     * A second begin does not throw, unlike libGDX.
     */
    public void begin(ShapeType type) {
        this.type = type;
    }

    public void end() {
        type = null;
    }
}
