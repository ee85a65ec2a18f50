// Stand-in for the game engine: an orthographic camera over the stage.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    /** Position: the centre of the view. */
    public final Vector3 a = new Vector3();
    /** Combined projection and view. */
    public final Matrix4 f = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /** Update: recomputes the combined matrix. */
    public void a() {
        f.val[0] = 2f / viewportWidth;
        f.val[5] = 2f / viewportHeight;
        f.val[10] = -1f;
        f.val[12] = -2f * a.a / viewportWidth;
        f.val[13] = -2f * a.b / viewportHeight;
        f.val[15] = 1f;
    }
}
