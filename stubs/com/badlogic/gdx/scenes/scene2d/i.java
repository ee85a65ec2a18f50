// Stand-in for the game engine: whether an actor takes touches; a is enabled, the only kind the game uses.
package com.badlogic.gdx.scenes.scene2d;

public enum i { a }
