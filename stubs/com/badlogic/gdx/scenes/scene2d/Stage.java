// Stand-in for the game engine: the stage, which holds the actors and turns touches into clicks.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.List;

public final class Stage {
    /** Debug lines for every stage. */
    public static boolean a_4;
    /** The stage made last: the one the current screen shows. */
    public static Stage lastCreated;

    /** Viewport. */
    public final com.badlogic.gdx.utils.c.a b;
    /** Batch. */
    public final com.badlogic.gdx.graphics.g2d.a c = new com.badlogic.gdx.graphics.g2d.j();
    /** Root. */
    public final e d = new e();
    /** A spare vector. */
    public final Vector2 e = new Vector2(0, 0);
    /** Actor under each pointer. */
    public final Actor[] f_3 = new Actor[20];
    /** Pointer down. */
    public final boolean[] g = new boolean[20];
    /** Pointer screen x. */
    public final int[] h_3 = new int[20];
    /** Pointer screen y. */
    public final int[] i_2 = new int[20];
    /** Mouse screen x and y. */
    public int j;
    public int k;
    /** Actor under the mouse. */
    public Actor l;
    public ShapeRenderer q;
    public boolean r;
    public boolean s;
    public boolean t;
    public Table.Debug u = Table.Debug.a;
    private final Actor[] touched = new Actor[20];

    public Stage(com.badlogic.gdx.utils.c.a viewport) {
        this.b = viewport;
        lastCreated = this;
    }

    /** Clear. */
    public void a() {
        for (Actor actor : d.q) {
            actor.b_3 = null;
        }
        d.q.clear();
    }

    public void a(Actor actor) {
        d.c(actor);
    }

    /** Screen pixels to stage units, in place. */
    public Vector2 a(Vector2 screen) {
        Camera camera = b.a;
        float x = camera.a.a - camera.viewportWidth / 2 + screen.d * camera.viewportWidth / Gdx.graphics.b();
        float y = camera.a.b - camera.viewportHeight / 2
                + (Gdx.graphics.c() - screen.e) * camera.viewportHeight / Gdx.graphics.c();
        return screen.a(x, y);
    }

    /** The topmost actor at the stage point. */
    public Actor a(float x, float y) {
        return d.a(x - d.g_3, y - d.h_3, true);
    }

    /** Key down: no actor takes keys. */
    public boolean a(int keycode) {
        return false;
    }

    /** Key up. */
    public boolean b(int keycode) {
        return false;
    }

    /** Key typed. */
    public boolean a(char character) {
        return false;
    }

    /** Touch down. */
    public boolean a(int x, int y, int pointer, int button) {
        track(x, y, pointer, true);
        a(e.a(x, y));
        touched[pointer] = a(e.d, e.e);
        return touched[pointer] != null;
    }

    /** Touch dragged. */
    public boolean a(int x, int y, int pointer) {
        track(x, y, pointer, true);
        return false;
    }

    /** Touch up: over the actor it went down on, it clicks that actor and its parents. */
    public boolean b(int x, int y, int pointer, int button) {
        track(x, y, pointer, false);
        a(e.a(x, y));
        Actor down = touched[pointer];
        touched[pointer] = null;
        if (down == null || a(e.d, e.e) != down) {
            return false;
        }
        List<com.badlogic.gdx.scenes.scene2d.b.e> clicked = new ArrayList<>();
        for (Actor actor = down; actor != null; actor = actor.b_3) {
            clicked.addAll(actor.listeners);
        }
        for (com.badlogic.gdx.scenes.scene2d.b.e listener : clicked) {
            listener.b();
        }
        return true;
    }

    private void track(int x, int y, int pointer, boolean down) {
        g[pointer] = down;
        h_3[pointer] = x;
        i_2[pointer] = y;
    }

    /** The actor now under the pointer's screen point. */
    public Actor a(Actor overLast, int x, int y, int pointer) {
        a(e.a(x, y));
        return a(e.d, e.e);
    }

    /** Debug lines off under the group, but for the actor. */
    public void a(e group, Actor except) {
        for (Actor child : group.q) {
            if (child != except) {
                child.a(false);
            }
            if (child instanceof e) {
                a((e) child, except);
            }
        }
    }
}
