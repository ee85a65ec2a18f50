// Stand-in for the game engine: draws debug lines; nothing is drawn.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;

public final class ShapeRenderer {
    public enum ShapeType { Line }

    /** Auto shape type. */
    public boolean g;
    /** The matrices changed. */
    public boolean b;
    /** Projection. */
    public final Matrix4 c = new Matrix4();
    private ShapeType type;

    /** Begin. */
    public void a(ShapeType type) {
        this.type = type;
    }

    /** End. */
    public void a() {
        type = null;
    }
}
