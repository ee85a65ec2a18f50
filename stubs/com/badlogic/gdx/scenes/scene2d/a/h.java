// Stand-in for the game engine: runs its runnable d, then is done.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.Action;

public final class h extends Action {
    public Runnable d;

    @Override
    public boolean a(float delta) {
        d.run();
        return true;
    }
}
