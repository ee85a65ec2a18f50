// Stand-in for the game engine: the viewport that shows the stage through its camera.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;

public final class ScreenViewport {
    /**
     * Only holds the camera; libGDX's ScreenViewport also sizes it to the screen in update.
     */
    public final Camera camera;

    public ScreenViewport(Camera camera) {
        this.camera = camera;
    }
}
