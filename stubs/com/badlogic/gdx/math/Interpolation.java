// Stand-in for the game engine: the curve of an action. The game passes none, so actions run linearly.
package com.badlogic.gdx.math;

public abstract class Interpolation {
}
