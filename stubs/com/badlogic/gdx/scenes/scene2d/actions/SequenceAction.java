// Stand-in for the game engine: runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SequenceAction extends Action {
    private final List<Action> actions;

    public SequenceAction(Action... actions) {
        this.actions = new ArrayList<>(Arrays.asList(actions));
    }

    @Override
    public boolean act(float delta) {
        if (!actions.isEmpty()) {
            Action current = actions.get(0);
            current.target = target;
            if (current.act(delta)) {
                // Done actions are dropped; unlike libGDX, the sequence cannot restart.
                actions.remove(0);
            }
        }
        return actions.isEmpty();
    }
}
