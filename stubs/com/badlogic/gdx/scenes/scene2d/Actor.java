// Stand-in for the game engine: a thing on the stage, placed from its parent's lower left corner.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    public float x;
    public float y;
    public float width;
    public float height;
    public boolean visible = true;
    public Touchable touchable = Touchable.enabled;
    public Group parent;
    public float alpha = 1f;
    public boolean debug;
    public final List<ClickListener> listeners = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Adds an action, run a little every act. */
    public void addAction(Action action) {
        action.target = this;
        actions.add(action);
    }

    public void addListener(ClickListener listener) {
        listeners.add(listener);
    }

    /** Fire: only clicks are listened for, and the stage hands those on itself. */
    public void fire(InputEvent event) {
    }

    /** This actor if the point, in its own coordinates, is on it. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Act: runs the actions, dropping the finished ones. */
    public void act(float delta) {
        for (Action action : new ArrayList<>(actions)) {
            if (action.act(delta)) {
                actions.remove(action);
            }
        }
    }

    /** Draw: nothing is drawn. */
    public void draw(Batch batch, float parentAlpha) {
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
