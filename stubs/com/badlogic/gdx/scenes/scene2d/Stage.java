// Stand-in for the game engine: the stage, which holds the actors and turns touches into clicks.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.List;

public final class Stage {
    /** Debug lines for every stage. */
    public static boolean debug;
    /** The stage made last: the one the current screen shows. */
    public static Stage lastCreated;

    public final ScreenViewport viewport;
    public final Batch batch = new SpriteBatch();
    public final Group root = new Group();
    /** A spare vector. */
    public final Vector2 tempCoords = new Vector2(0, 0);
    /** Actor under each pointer. */
    public final Actor[] pointerOverActors = new Actor[20];
    /** Pointer down. */
    public final boolean[] pointerTouched = new boolean[20];
    /** Pointer screen x. */
    public final int[] pointerScreenX = new int[20];
    /** Pointer screen y. */
    public final int[] pointerScreenY = new int[20];
    /** Mouse screen x and y. */
    public int mouseScreenX;
    public int mouseScreenY;
    /** Actor under the mouse. */
    public Actor mouseOverActor;
    public ShapeRenderer debugShapes;
    public boolean debugAll;
    public boolean debugUnderMouse;
    public boolean debugParentUnderMouse;
    public Table.Debug debugTableUnderMouse = Table.Debug.none;
    private final Actor[] touched = new Actor[20];

    public Stage(ScreenViewport viewport) {
        this.viewport = viewport;
        lastCreated = this;
    }

    public void clear() {
        for (Actor actor : root.children) {
            actor.parent = null;
        }
        root.children.clear();
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    /** Screen pixels to stage units, in place. */
    public Vector2 screenToStageCoordinates(Vector2 screen) {
        Camera camera = viewport.camera;
        float x = camera.position.x - camera.viewportWidth / 2 + screen.x * camera.viewportWidth / Gdx.graphics.getWidth();
        float y = camera.position.y - camera.viewportHeight / 2
                + (Gdx.graphics.getHeight() - screen.y) * camera.viewportHeight / Gdx.graphics.getHeight();
        return screen.set(x, y);
    }

    /** The topmost actor at the stage point. */
    public Actor hit(float x, float y) {
        return root.hit(x - root.x, y - root.y, true);
    }

    /** Key down: no actor takes keys. */
    public boolean keyDown(int keycode) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * Only records the actor under the point, and returns true for any actor hit; libGDX fires
     * touchDown to that actor's listeners and returns whether one handled it.
     */
    public boolean touchDown(int x, int y, int pointer, int button) {
        track(x, y, pointer, true);
        screenToStageCoordinates(tempCoords.set(x, y));
        touched[pointer] = hit(tempCoords.x, tempCoords.y);
        return touched[pointer] != null;
    }

    /**
     * Fires nothing; libGDX sends touchDragged to the actors that got the touch.
     */
    public boolean touchDragged(int x, int y, int pointer) {
        track(x, y, pointer, true);
        return false;
    }

    /** Touch up: over the actor it went down on, it clicks that actor and its parents. */
    public boolean touchUp(int x, int y, int pointer, int button) {
        track(x, y, pointer, false);
        screenToStageCoordinates(tempCoords.set(x, y));
        Actor down = touched[pointer];
        touched[pointer] = null;
        // The release must land on the very actor pressed; libGDX's ClickListener clicks on a
        // release anywhere over its own actor, children included.
        if (down == null || hit(tempCoords.x, tempCoords.y) != down) {
            return false;
        }
        List<ClickListener> clicked = new ArrayList<>();
        for (Actor actor = down; actor != null; actor = actor.parent) {
            clicked.addAll(actor.listeners);
        }
        for (ClickListener listener : clicked) {
            listener.clicked();
        }
        return true;
    }

    private void track(int x, int y, int pointer, boolean down) {
        pointerTouched[pointer] = down;
        pointerScreenX[pointer] = x;
        pointerScreenY[pointer] = y;
    }

    /** The actor now under the pointer's screen point. */
    public Actor fireEnterAndExit(Actor overLast, int x, int y, int pointer) {
        // No enter or exit events are fired, unlike libGDX.
        screenToStageCoordinates(tempCoords.set(x, y));
        return hit(tempCoords.x, tempCoords.y);
    }

    /** Debug lines off under the group, but for the actor. */
    public void disableDebug(Group group, Actor except) {
        for (Actor child : group.children) {
            if (child != except) {
                child.setDebug(false);
            }
            if (child instanceof Group) {
                disableDebug((Group) child, except);
            }
        }
    }
}
