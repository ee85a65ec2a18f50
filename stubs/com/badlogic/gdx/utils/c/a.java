// Stand-in for the game engine: the viewport that shows the stage through its camera.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.Camera;

public final class a {
    public final Camera a;

    public a(Camera camera) {
        this.a = camera;
    }
}
