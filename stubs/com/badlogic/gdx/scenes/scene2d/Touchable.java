// Stand-in for the game engine: whether an actor takes touches; enabled is the only kind the game uses.
package com.badlogic.gdx.scenes.scene2d;

/**
 * Only enabled here; libGDX also has disabled and childrenOnly.
 */
public enum Touchable { enabled }
