/*
 * Base for the game's screens: each one is both the libGDX Screen and the active InputProcessor,
 * and it forwards keys and touches to a scene2d Stage that each subclass fills. The constructor
 * registers the instance as input processor, so the screen built last receives input. The Stage
 * uses a ScreenViewport over an orthographic camera centered on a virtual screen 512 units wide,
 * whose height follows the device aspect ratio. render clears the frame, updates which actor is
 * under each pointer and under the mouse, and advances actor actions. It then draws the stage and,
 * when Stage.debug is on, its debug outlines.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;

public abstract class BaseScreen implements InputProcessor, Screen {

    protected final SpriteBatch batch;
    protected final PuzzleGame game;
    protected final Stage stage;
    protected Camera camera;

    // height of the 512-wide virtual screen at the device's aspect ratio
    public static float viewportHeight() {
        // Scales the real height by 512 over the real width; on a 1080 x 1920 screen it gives 512
        // / 1080 * 1920, about 910.2 units.
        return 512f / Gdx.graphics.getWidth() * Gdx.graphics.getHeight();
    }

    public BaseScreen(PuzzleGame game) {
        // Because registration happens here, the newest screen takes input as soon as it is
        // constructed, even before show is called.
        Gdx.input.setInputProcessor(this);
        this.game = game;

        batch = new SpriteBatch();
        camera = new OrthographicCamera(viewportHeight());
        // The stage shares this camera, and render reads it back through stage.viewport.camera.
        this.stage = new Stage(new ScreenViewport(camera));

        // center the camera on the virtual screen so that (0,0) is a corner of the screen
        camera.position.x = 512 / 2;
        // The position is set only here; BaseScreen.resize only logs, so a later change of screen
        // size does not move the camera.
        camera.position.y = viewportHeight() / 2;
    }

    /**
     * Not final because subclasses override it to catch the back key. Overrides should still call
     * this method so the stage also receives the key.
     */
    @Override
    public  boolean keyDown(int keycode) {
        return stage.keyDown(keycode);
    }

    @Override
    public final boolean keyUp(int keycode) {
        return stage.keyUp(keycode);
    }

    @Override
    public final boolean scrolled(int amount) {
        // Scroll events are ignored and reported as unhandled; being final, no subclass can take
        // them.
        return false;
    }

    @Override
    public  boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public  boolean touchUp(int x, int y, int pointer, int button) {
        return stage.touchUp(x, y, pointer, button);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return stage.touchDown(x, y, pointer, button);
    }

    @Override
    public final boolean mouseMoved(int x, int y) {
        // Mouse movement is not forwarded to the stage and is reported as unhandled.
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return stage.keyTyped(character);
    }

    @Override
    public void show() {
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Showing screen: " + getClass().getSimpleName());
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resizing screen: " + getClass().getSimpleName() + " to: " + width + " x " + height);
    }

    @Override
    public void render(float delta) {

        // Clears to opaque black each frame before the stage draws over it.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // update the actor under each pointer, firing exit events for pointers that are no longer down
        int pointerCount = stage.pointerOverActors.length;
        for (int pointer = 0; pointer < pointerCount; pointer++) {
            Actor overLast = stage.pointerOverActors[pointer];
            // A pointer that is no longer touching gets an exit event sent to the actor it was
            // last over. Its slot is then cleared, so that exit fires only once.
            if (!stage.pointerTouched[pointer]) {
                if (overLast != null) {
                    stage.pointerOverActors[pointer] = null;
                    stage.screenToStageCoordinates(stage.tempCoords.set(stage.pointerScreenX[pointer], stage.pointerScreenY[pointer]));
                    // The event comes from the shared pool and goes back right after firing, so it
                    // must not be held past fire.
                    InputEvent event = Pools.obtain(InputEvent.class);
                    event.type = InputEvent.Type.exit;
                    event.stage = stage;
                    event.stageX = stage.tempCoords.x;
                    event.stageY = stage.tempCoords.y;
                    event.relatedActor = overLast;
                    event.pointer = pointer;
                    overLast.fire(event);
                    Pools.free(event);
                }
            } else {
                // For a pressed pointer, fireEnterAndExit compares the actor now hit with
                // overLast, fires the matching events and returns the actor now under the pointer.
                stage.pointerOverActors[pointer] = stage.fireEnterAndExit(overLast, stage.pointerScreenX[pointer], stage.pointerScreenY[pointer], pointer);
            }
        }

        // the mouse is tracked only where there is one
        Application.ApplicationType type = Gdx.app.getType();
        if (type == Application.ApplicationType.Desktop || type == Application.ApplicationType.Applet || type == Application.ApplicationType.WebGL) {
            // -1 marks the mouse rather than a touch pointer.
            stage.mouseOverActor = stage.fireEnterAndExit(stage.mouseOverActor, stage.mouseScreenX, stage.mouseScreenY, -1);
        }

        // Actions run before drawing, so this frame shows the updated state.
        stage.root.act(delta);

        Camera cam = stage.viewport.camera;
        // The combined matrix is recomputed before it is handed to the batch and to the debug
        // renderer.
        cam.update();

        if (stage.root.visible) {
            Batch batch = stage.batch;
            batch.setProjectionMatrix(cam.combined);
            batch.begin();
            stage.root.draw(batch, 1.0f);
            batch.end();

            if (Stage.debug) {

                // The debug renderer is created on the first debug frame and kept on the stage for
                // later ones.
                if (stage.debugShapes == null) {
                    stage.debugShapes = new ShapeRenderer();
                    stage.debugShapes.autoShapeType = true;
                }

                if (stage.debugUnderMouse || stage.debugParentUnderMouse || stage.debugTableUnderMouse != Table.Debug.none) {
                    stage.screenToStageCoordinates(stage.tempCoords.set(Gdx.input.getX(), Gdx.input.getY()));
                    Actor hit = stage.hit(stage.tempCoords.x, stage.tempCoords.y);
                    if (hit == null) {
                        // With nothing under the mouse, render returns here, so no debug lines are
                        // drawn that frame.
                        return;
                    }

                    if (stage.debugParentUnderMouse && hit.parent != null) {
                        hit = hit.parent;
                    }

                    if (stage.debugTableUnderMouse == Table.Debug.none) {
                        hit.setDebug(true);
                    } else {
                        // Walks the parent links up to the nearest Table. If there is none, render
                        // returns and nothing is drawn.
                        while (hit != null) {
                            if (hit instanceof Table) {
                                break;
                            }
                            hit = hit.parent;
                        }
                        if (hit == null) {
                            return;
                        }
                        ((Table) hit).debug(stage.debugTableUnderMouse);
                    }

                    if (stage.debugAll && hit instanceof Group) {
                        ((Group) hit).debugAll();
                    }

                    stage.disableDebug(stage.root, hit);
                } else if (stage.debugAll) {
                    stage.root.debugAll();
                }

                // Blending lets translucent debug colors show over the drawn scene.
                Gdx.gl.glEnable(GL20.GL_BLEND);

                ShapeRenderer renderer = stage.debugShapes;
                renderer.projectionMatrix.set(cam.combined);
                renderer.matrixDirty = true;
                if (!renderer.autoShapeType) {
                    throw new IllegalStateException("autoShapeType must be true to use this method.");
                }
                // Line mode suits the outlines that drawDebug draws; autoShapeType lets the shape
                // type change inside this begin/end pair.
                renderer.begin(ShapeRenderer.ShapeType.Line);
                stage.root.drawDebug(stage.debugShapes);
                stage.debugShapes.end();
            }

        }

    }

    @Override
    public void resume() { Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resuming screen: " + getClass().getSimpleName()); }

    @Override
    public void pause() { Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Pausing screen: " + getClass().getSimpleName()); }

    @Override
    public final void hide() {        
        // Final, so subclasses cannot add work on hide; it only logs.
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Hiding screen: " + getClass().getSimpleName());
    }

    @Override
    public void dispose() { Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Disposing screen: " + getClass().getSimpleName()); }

    public final void showMessage(String message) {
        // Delegates to the platform object held by the game.
        game.platform.showMessage(message);
    }
}
