// Stand-in for the game engine: fades the actor to an alpha over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public final class AlphaAction extends Action {
    private final float alpha;
    private final float duration;
    private boolean begun;
    private float time;
    private float start;

    public AlphaAction(float alpha, float duration) {
        this.alpha = alpha;
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        if (!begun) {
            begun = true;
            start = target.alpha;
        }
        time += delta;
        float done = duration <= 0 ? 1f : Math.min(1f, time / duration);
        // Always linear; libGDX's AlphaAction can also take an interpolation.
        target.alpha = start + (alpha - start) * done;
        return done >= 1f;
    }
}
