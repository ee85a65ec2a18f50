// Stand-in for the game engine: slides the actor sideways by an amount over 0.3 s.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public final class c extends MoveToAction {
    private final float amount;
    private boolean begun;

    public c(float amount) {
        this.amount = amount;
        this.f = 0.3f;
    }

    @Override
    public boolean a(float delta) {
        if (!begun) {
            begun = true;
            d = target.g_3 + amount;
            e = target.h_3;
        }
        return super.a(delta);
    }
}
