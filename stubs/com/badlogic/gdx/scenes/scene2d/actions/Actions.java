// Stand-in for the game engine: makes actions.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.utils.Pools;

public final class Actions {
    private Actions() {
    }

    /** Slides the actor by x. */
    public static MoveByAction moveBy(float x) {
        return new MoveByAction(x);
    }

    /** A new action of the type. */
    public static <T extends Action> T action(Class<T> type) {
        return Pools.obtain(type);
    }

    /** The first action, then the second. */
    public static SequenceAction sequence(Action first, Action second) {
        return new SequenceAction(first, second);
    }

    /** Fades to the alpha over the duration; a null interpolation is linear. */
    public static AlphaAction alpha(float alpha, float duration, Interpolation interpolation) {
        // The interpolation is ignored, so every fade is linear; libGDX applies it.
        return new AlphaAction(alpha, duration);
    }
}
