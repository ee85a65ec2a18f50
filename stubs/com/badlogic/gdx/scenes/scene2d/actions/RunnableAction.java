// Stand-in for the game engine: runs its runnable, then is done.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public final class RunnableAction extends Action {
    public Runnable runnable;

    @Override
    public boolean act(float delta) {
        runnable.run();
        return true;
    }
}
