package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.i;
import com.badlogic.gdx.m;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pools;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;

/**
 * Base for all screens. It builds a 512-unit-wide stage and passes input to it.
 */
public abstract class BaseScreen implements i, m {

    protected final j batch;
    protected final PuzzleGame game;
    protected final Stage stage;
    protected Camera camera;

    // height of the 512-wide virtual screen at the device's aspect ratio
    public static float viewportHeight() {
        return 512f / Gdx.graphics.b() * Gdx.graphics.c();
    }

    public BaseScreen(PuzzleGame game) {
        Gdx.input.a(this);
        this.game = game;

        batch = new j();
        camera = new com.badlogic.gdx.graphics.i(viewportHeight());
        this.stage = new Stage(new com.badlogic.gdx.utils.c.a(camera));

        // center the camera on the virtual screen so that (0,0) is a corner of the screen
        camera.a.a = 512 / 2;
        camera.a.b = viewportHeight() / 2;
    }

    /**
     * Not final because subclasses override it to catch keycode 4. Overrides should still call
     * this method so the stage also receives the key.
     */
    @Override
    public  boolean a(int keycode) {
        return stage.a(keycode);
    }

    @Override
    public final boolean b(int keycode) {
        return stage.b(keycode);
    }

    /**
     * Always returns false and is final, so no screen can handle this.
     */
    @Override
    public final boolean c(int keycode) {
        return false;
    }

    @Override
    public  boolean a(int screenX, int screenY, int button) {
        return stage.a(screenX, screenY, button);
    }

    @Override
    public  boolean b(int x, int y, int pointer, int button) {
        return stage.b(x, y, pointer, button);
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        return stage.a(x, y, pointer, button);
    }

    /**
     * Always returns false and is final.
     */
    @Override
    public final boolean a(int x, int y) {
        return false;
    }

    @Override
    public final boolean a(char character) {
        return stage.a(character);
    }

    @Override
    public void a() {
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Showing screen: " + getClass().getSimpleName());
    }

    @Override
    public void b(int width, int height) {
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resizing screen: " + getClass().getSimpleName() + " to: " + width + " x " + height);
    }

    /**
     * Clears to opaque black before the stage work below, so no pixels are left over from the
     * previous frame.
     */
    @Override
    public void a(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(16384); // GL_COLOR_BUFFER_BIT

        // update the actor under each pointer, firing exit events for pointers that are no longer down
        int pointerCount = stage.f_3.length;
        for (int pointer = 0; pointer < pointerCount; pointer++) {
            Actor overLast = stage.f_3[pointer];
            if (!stage.g[pointer]) {
                if (overLast != null) {
                    // The slot is cleared before the exit event fires, so a handler that reads it
                    // sees null.
                    stage.f_3[pointer] = null;
                    stage.a(stage.e.a(stage.h_3[pointer], stage.i_2[pointer]));
                    InputEvent event = Pools.b(InputEvent.class);
                    event.i = InputEvent.Type.exit;
                    event.a = stage;
                    event.j = stage.e.d;
                    event.k = stage.e.e;
                    event.q = overLast;
                    event.l = pointer;
                    overLast.a(event);
                    // The event comes from a shared pool and goes back to it here, so handlers
                    // must not keep a reference to it.
                    Pools.a(event);
                }
            } else {
                stage.f_3[pointer] = stage.a(overLast, stage.h_3[pointer], stage.i_2[pointer], pointer);
            }
        }

        // the mouse is tracked only where there is one
        Application.ApplicationType type = Gdx.app.getType();
        if (type == Application.ApplicationType.Desktop || type == Application.ApplicationType.Applet || type == Application.ApplicationType.WebGL) {
            stage.l = stage.a(stage.l, stage.j, stage.k, -1);
        }

        stage.d.a(delta);

        Camera cam = stage.b.a;
        cam.a();

        if (stage.d.e_3) {
            com.badlogic.gdx.graphics.g2d.a batch = stage.c;
            batch.a(cam.f);
            batch.a();
            stage.d.a(batch, 1.0f);
            batch.b();

            if (Stage.a_4) {

                // The shape renderer is created on first use. Its g flag is set true because the
                // check before drawing throws otherwise.
                if (stage.q == null) {
                    stage.q = new ShapeRenderer();
                    stage.q.g = true;
                }

                if (stage.s || stage.t || stage.u != Table.Debug.a) {
                    stage.a(stage.e.a(Gdx.input.a(), Gdx.input.b()));
                    Actor hit = stage.a(stage.e.d, stage.e.e);
                    if (hit == null) {
                        // With nothing hit, render returns here, so the debug lines are skipped
                        // for this frame.
                        return;
                    }

                    if (stage.t && hit.b_3 != null) {
                        hit = hit.b_3;
                    }

                    if (stage.u == Table.Debug.a) {
                        hit.a(true);
                    } else {
                        // Walks the b_3 links up to the nearest Table. If there is none, render
                        // returns and nothing is drawn.
                        while (hit != null) {
                            if (hit instanceof Table) {
                                break;
                            }
                            hit = hit.b_3;
                        }
                        if (hit == null) {
                            return;
                        }
                        ((Table) hit).c(stage.u);
                    }

                    if (stage.r && hit instanceof com.badlogic.gdx.scenes.scene2d.e) {
                        ((com.badlogic.gdx.scenes.scene2d.e) hit).j();
                    }

                    stage.a(stage.d, hit);
                } else if (stage.r) {
                    stage.d.j();
                }

                // Blending is switched on only for the debug line pass.
                Gdx.gl.glEnable(3042); // GL_BLEND

                ShapeRenderer renderer = stage.q;
                renderer.c.a(cam.f);
                renderer.b = true;
                if (!renderer.g) {
                    throw new IllegalStateException("autoShapeType must be true to use this method.");
                }
                renderer.a(ShapeRenderer.ShapeType.Line);
                stage.d.a(stage.q);
                stage.q.a();
            }

        }

    }

    @Override
    public void c() { Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resuming screen: " + getClass().getSimpleName()); }

    @Override
    public void b() { Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Pausing screen: " + getClass().getSimpleName()); }

    @Override
    public final void d() {        
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Hiding screen: " + getClass().getSimpleName());
    }

    @Override
    public void e() { Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Disposing screen: " + getClass().getSimpleName()); }

    public final void showMessage(String message) {
        game.platform.showMessage(message);
    }
}
