// Stand-in for the game engine: a batch that draws pictures.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface a {
    /** Sets the projection. */
    void a(Matrix4 projection);

    /** Begin. */
    void a();

    /** End. */
    void b();
}
