// Stand-in for the game engine: a screen of the game.
package com.badlogic.gdx;

public interface m {
    /** Show. */
    void a();

    /** Render. */
    void a(float delta);

    /** Resize. */
    void b(int width, int height);

    /** Pause. */
    void b();

    /** Resume. */
    void c();

    /** Hide. */
    void d();

    /** Dispose. */
    void e();
}
