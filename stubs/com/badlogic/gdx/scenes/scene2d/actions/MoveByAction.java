// Stand-in for the game engine: slides the actor sideways by an amount over 0.3 s.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public final class MoveByAction extends MoveToAction {
    private final float amount;
    private boolean begun;

    public MoveByAction(float amount) {
        this.amount = amount;
        // Fixed at 0.3 s; libGDX's MoveByAction defaults to 0, an instant move.
        this.duration = 0.3f;
    }

    @Override
    public boolean act(float delta) {
        if (!begun) {
            begun = true;
            endX = target.x + amount;
            endY = target.y;
        }
        return super.act(delta);
    }
}
