// Stand-in for the game engine: the game, which passes the application's calls to its screen.
package com.badlogic.gdx;

public abstract class e_2 {
    private m screen;

    /** Create. */
    public abstract void a();

    /** Resize. */
    public void a(int width, int height) {
        if (screen != null) {
            screen.b(width, height);
        }
    }

    /** Render. */
    public void b() {
        if (screen != null) {
            screen.a(Gdx.graphics.f());
        }
    }

    /** Pause. */
    public void c() {
        if (screen != null) {
            screen.b();
        }
    }

    /** Resume. */
    public void d() {
        if (screen != null) {
            screen.c();
        }
    }

    /** Dispose: hides the screen. */
    public void e() {
        if (screen != null) {
            screen.d();
        }
    }

    /** The current screen. */
    public m f() {
        return screen;
    }

    /** Hides the old screen, then shows and sizes the new one. */
    public void a(m screen) {
        if (this.screen != null) {
            this.screen.d();
        }
        this.screen = screen;
        if (screen != null) {
            screen.a();
            screen.b(Gdx.graphics.b(), Gdx.graphics.c());
        }
    }
}
