// Stand-in for the game engine: a group of actors; its children, the last on top.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    public final Array<Actor> children = new Array<>();

    /** Adds the child. */
    public void addActor(Actor actor) {
        if (actor.parent != null) {
            actor.parent.children.remove(actor);
        }
        children.add(actor);
        actor.parent = this;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children) {
            child.act(delta);
        }
    }

    /** The topmost visible child under the point, else this group if the point is on it. */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Children are searched even when this group is not touchable, unlike libGDX, whose
        // Group.hit returns null at once for a disabled group.
        for (int n = children.size - 1; n >= 0; n--) {
            Actor child = children.get(n);
            Actor hit = child.visible ? child.hit(x - child.x, y - child.y, touchable) : null;
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y, touchable);
    }

    /** Debug lines on, for the group and all under it. */
    public void debugAll() {
        setDebug(true);
        for (Actor child : children) {
            child.setDebug(true);
            if (child instanceof Group) {
                ((Group) child).debugAll();
            }
        }
    }

    /** Draws debug lines: nothing is drawn. */
    public void drawDebug(ShapeRenderer renderer) {
    }
}
