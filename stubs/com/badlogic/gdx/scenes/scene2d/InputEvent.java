// Stand-in for the game engine: a touch event.
package com.badlogic.gdx.scenes.scene2d;

public final class InputEvent {
    public enum Type { exit }

    public Type type;
    public Stage stage;
    public float stageX;
    public float stageY;
    public Actor relatedActor;
    public int pointer;
}
