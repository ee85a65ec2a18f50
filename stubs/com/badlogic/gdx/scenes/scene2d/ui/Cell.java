// Stand-in for the game engine: a table cell, its size and padding.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class Cell {
    final Actor actor;
    Float width;
    Float height;
    int colspan = 1;
    float padTop;
    float padBottom;
    float padLeft;
    float padRight;

    Cell(Actor actor, Cell defaults) {
        this.actor = actor;
        if (defaults != null) {
            padTop = defaults.padTop;
            padBottom = defaults.padBottom;
            padLeft = defaults.padLeft;
            padRight = defaults.padRight;
        }
    }

    public Cell a(float width) {
        this.width = width;
        return this;
    }

    public Cell b(float height) {
        this.height = height;
        return this;
    }

    public Cell b(int colspan) {
        this.colspan = colspan;
        return this;
    }

    public Cell c(float padBottom) {
        this.padBottom = padBottom;
        return this;
    }

    public Cell d(float padTop) {
        this.padTop = padTop;
        return this;
    }

    public Cell e(float padLeft) {
        this.padLeft = padLeft;
        return this;
    }

    public Cell f(float padRight) {
        this.padRight = padRight;
        return this;
    }

    /** Expand: the plain layout hands out no spare room. */
    public Cell b() {
        return this;
    }

    float outerWidth() {
        return (width != null ? width : actor instanceof Table ? ((Table) actor).contentWidth() : actor.i_2)
                + padLeft + padRight;
    }

    float outerHeight() {
        return (height != null ? height : actor instanceof Table ? ((Table) actor).contentHeight() : actor.j)
                + padTop + padBottom;
    }
}
