// Stand-in for the game engine: moves the actor to endX, endY over duration seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveToAction extends Action {
    public float endX;
    public float endY;
    public float duration;
    private boolean begun;
    private float time;
    private float startX;
    private float startY;

    @Override
    public boolean act(float delta) {
        if (!begun) {
            begun = true;
            startX = target.x;
            startY = target.y;
        }
        time += delta;
        float done = duration <= 0 ? 1f : Math.min(1f, time / duration);
        // Linear and bottom-left only; libGDX also takes an interpolation and an alignment.
        target.setPosition(startX + (endX - startX) * done, startY + (endY - startY) * done);
        return done >= 1f;
    }
}
