// Stand-in for the game engine: a group of actors; q holds its children, the last on top.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

public class e extends Actor {
    public final Array<Actor> q = new Array<>();

    /** Adds the child. */
    public void c(Actor actor) {
        if (actor.b_3 != null) {
            actor.b_3.q.remove(actor);
        }
        q.add(actor);
        actor.b_3 = this;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        for (Actor child : q) {
            child.a(delta);
        }
    }

    /** The topmost visible child under the point, else this group if the point is on it. */
    @Override
    public Actor a(float x, float y, boolean touchable) {
        for (int n = q.b - 1; n >= 0; n--) {
            Actor child = q.get(n);
            Actor hit = child.e_3 ? child.a(x - child.g_3, y - child.h_3, touchable) : null;
            if (hit != null) {
                return hit;
            }
        }
        return super.a(x, y, touchable);
    }

    /** Debug lines on, for the group and all under it. */
    public void j() {
        a(true);
        for (Actor child : q) {
            child.a(true);
            if (child instanceof e) {
                ((e) child).j();
            }
        }
    }

    /** Draws debug lines: nothing is drawn. */
    public void a(ShapeRenderer renderer) {
    }
}
