// Stand-in for the game engine: the handles through which the game reaches its host.
package com.badlogic.gdx;

public final class Gdx {
    /**
     * libGDX's Gdx also holds audio, net and further GL handles; this stub has only these five.
     */
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;

    private Gdx() {
    }
}
