// Stand-in for the game engine: an orthographic camera of the given height at the screen's aspect.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

public final class OrthographicCamera extends Camera {
    /**
     * Takes only a height, unlike libGDX, which takes both width and height.
     */
    public OrthographicCamera(float viewportHeight) {
        this.viewportHeight = viewportHeight;
        this.viewportWidth = viewportHeight * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
    }
}
