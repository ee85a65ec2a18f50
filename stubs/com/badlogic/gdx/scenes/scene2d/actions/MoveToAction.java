// Stand-in for the game engine: moves the actor to d, e (x, y) over f seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveToAction extends Action {
    public float d;
    public float e;
    public float f;
    private boolean begun;
    private float time;
    private float startX;
    private float startY;

    @Override
    public boolean a(float delta) {
        if (!begun) {
            begun = true;
            startX = target.g_3;
            startY = target.h_3;
        }
        time += delta;
        float done = f <= 0 ? 1f : Math.min(1f, time / f);
        target.a(startX + (d - startX) * done, startY + (e - startY) * done);
        return done >= 1f;
    }
}
