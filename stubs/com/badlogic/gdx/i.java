// Stand-in for the game engine: takes keys and touches. Coordinates are screen pixels, y down.
package com.badlogic.gdx;

public interface i {
    /** Key down. */
    boolean a(int keycode);

    /** Key up. */
    boolean b(int keycode);

    /** Key typed. */
    boolean a(char character);

    /** Touch down. */
    boolean a(int x, int y, int pointer, int button);

    /** Touch up. */
    boolean b(int x, int y, int pointer, int button);

    /** Touch dragged. */
    boolean a(int x, int y, int pointer);

    /** Mouse moved. */
    boolean a(int x, int y);

    /** Scrolled. */
    boolean c(int amount);
}
