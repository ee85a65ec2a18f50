// Stand-in for the game engine: the plain batch. Nothing is drawn between begin and end.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public final class j implements a {
    private final Matrix4 projection = new Matrix4();
    private boolean drawing;

    @Override
    public void a(Matrix4 projection) {
        this.projection.a(projection);
    }

    @Override
    public void a() {
        drawing = true;
    }

    @Override
    public void b() {
        drawing = false;
    }
}
