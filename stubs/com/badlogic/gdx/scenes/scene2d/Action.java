// Stand-in for the game engine: something an actor does over frames.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    public Actor target;

    /** Act: goes on by delta seconds; true once done. */
    public abstract boolean act(float delta);
}
