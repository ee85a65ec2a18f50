// Stand-in for the game engine: a touch event; i type, a stage, j/k stage x/y, q related actor, l pointer.
package com.badlogic.gdx.scenes.scene2d;

public final class InputEvent {
    public enum Type { exit }

    public Type i;
    public Stage a;
    public float j;
    public float k;
    public Actor q;
    public int l;
}
