// Stand-in for the game engine: runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class j extends Action {
    private final List<Action> actions;

    public j(Action... actions) {
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    @Override
    public boolean a(float delta) {
        if (!actions.isEmpty()) {
            Action current = actions.get(0);
            current.target = target;
            if (current.a(delta)) {
                actions.remove(0);
            }
        }
        return actions.isEmpty();
    }
}
