// Stand-in for the game engine: the plain batch. Nothing is drawn between begin and end.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public final class SpriteBatch implements Batch {
    private final Matrix4 projection = new Matrix4();
    private boolean drawing;

    @Override
    public void setProjectionMatrix(Matrix4 projection) {
        this.projection.set(projection);
    }

    @Override
    public void begin() {
        // Unlike libGDX, calling begin twice does not throw.
        drawing = true;
    }

    @Override
    public void end() {
        drawing = false;
    }
}
