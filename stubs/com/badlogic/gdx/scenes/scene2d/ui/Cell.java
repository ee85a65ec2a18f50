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
        // Copies only the padding; a libGDX cell takes every row default, sizes and colspan too.
        if (defaults != null) {
            padTop = defaults.padTop;
            padBottom = defaults.padBottom;
            padLeft = defaults.padLeft;
            padRight = defaults.padRight;
        }
    }

    public Cell width(float width) {
        this.width = width;
        return this;
    }

    public Cell height(float height) {
        this.height = height;
        return this;
    }

    public Cell colspan(int colspan) {
        this.colspan = colspan;
        return this;
    }

    public Cell padBottom(float padBottom) {
        this.padBottom = padBottom;
        return this;
    }

    public Cell padTop(float padTop) {
        this.padTop = padTop;
        return this;
    }

    public Cell padLeft(float padLeft) {
        this.padLeft = padLeft;
        return this;
    }

    public Cell padRight(float padRight) {
        this.padRight = padRight;
        return this;
    }

    /** Expand: the plain layout hands out no spare room. */
    public Cell expand() {
        // Empty here; libGDX's expand gives the cell a share of the spare room.
        return this;
    }

    float outerWidth() {
        return (width != null ? width : actor instanceof Table ? ((Table) actor).contentWidth() : actor.width)
                + padLeft + padRight;
    }

    float outerHeight() {
        return (height != null ? height : actor instanceof Table ? ((Table) actor).contentHeight() : actor.height)
                + padTop + padBottom;
    }
}
