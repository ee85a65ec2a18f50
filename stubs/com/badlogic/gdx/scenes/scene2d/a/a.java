// Stand-in for the game engine: makes actions.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.utils.Pools;

public final class a {
    private a() {
    }

    /** Slides the actor by x. */
    public static c a(float x) {
        return new c(x);
    }

    /** A new action of the type. */
    public static <T extends Action> T a(Class<T> type) {
        return Pools.b(type);
    }

    /** The first action, then the second. */
    public static j a(Action first, Action second) {
        return new j(first, second);
    }

    /** Fades to the alpha over the duration; a null interpolation is linear. */
    public static AlphaAction a(float alpha, float duration, Interpolation interpolation) {
        return new AlphaAction(alpha, duration);
    }
}
