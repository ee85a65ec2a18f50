// Stand-in for the game engine: a batch that draws pictures.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface Batch {
    void setProjectionMatrix(Matrix4 projection);

    void begin();

    void end();
}
