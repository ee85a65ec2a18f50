// Stand-in for the game engine: an orthographic camera over the stage.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    /** Position: the centre of the view. */
    public final Vector3 position = new Vector3();
    /** Combined projection and view. */
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /**
     * Builds only a flat orthographic matrix, with no near and far planes, zoom or direction,
     * unlike libGDX.
     */
    public void update() {
        combined.val[0] = 2f / viewportWidth;
        combined.val[5] = 2f / viewportHeight;
        combined.val[10] = -1f;
        combined.val[12] = -2f * position.x / viewportWidth;
        combined.val[13] = -2f * position.y / viewportHeight;
        combined.val[15] = 1f;
    }
}
