// Stand-in for the game engine: a thing on the stage, placed from its parent's lower left corner.
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    /** x. */
    public float g_3;
    /** y. */
    public float h_3;
    /** Width. */
    public float i_2;
    /** Height. */
    public float j;
    /** Visible. */
    public boolean e_3 = true;
    /** Touchable. */
    public i d = i.a;
    /** Parent. */
    public e b_3;
    public float alpha = 1f;
    public boolean debug;
    public final List<com.badlogic.gdx.scenes.scene2d.b.e> listeners = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();

    public void b(float x) {
        g_3 = x;
    }

    public void c(float y) {
        h_3 = y;
    }

    public void d(float width) {
        i_2 = width;
    }

    public void e(float height) {
        j = height;
    }

    public void a(float x, float y) {
        g_3 = x;
        h_3 = y;
    }

    /** Adds an action, run a little every act. */
    public void a(Action action) {
        action.target = this;
        actions.add(action);
    }

    public void a(com.badlogic.gdx.scenes.scene2d.b.e listener) {
        listeners.add(listener);
    }

    /** Fire: only clicks are listened for, and the stage hands those on itself. */
    public void a(InputEvent event) {
    }

    /** This actor if the point, in its own coordinates, is on it. */
    public Actor a(float x, float y, boolean touchable) {
        if (touchable && d != i.a) {
            return null;
        }
        return x >= 0 && x < i_2 && y >= 0 && y < j ? this : null;
    }

    /** Act: runs the actions, dropping the finished ones. */
    public void a(float delta) {
        for (Action action : new ArrayList<>(actions)) {
            if (action.a(delta)) {
                actions.remove(action);
            }
        }
    }

    /** Draw: nothing is drawn. */
    public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
    }

    public void a(boolean debug) {
        this.debug = debug;
    }
}
