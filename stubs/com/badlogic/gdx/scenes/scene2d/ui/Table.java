// Stand-in for the game engine: lays out its cells in rows, top to bottom, and columns, left to right,
// the whole centred in the table and each actor centred in its cell. It lays out once, at its first act.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

public class Table extends Group {
    /**
     * Only none here; libGDX also has all, table, cell and actor.
     */
    public enum Debug { none }

    public Debug debugLines = Debug.none;
    private final List<List<Cell>> rows = new ArrayList<>();
    private Cell rowDefaults = new Cell(null, null);
    private float[] columnWidths = new float[0];
    private float[] rowHeights = new float[0];
    private boolean laidOut;

    /** Adds the actor in a new cell of the last row. */
    public Cell add(Actor actor) {
        if (rows.isEmpty()) {
            rows.add(new ArrayList<>());
        }
        Cell cell = new Cell(actor, rowDefaults);
        rows.get(rows.size() - 1).add(cell);
        addActor(actor);
        laidOut = false;
        return cell;
    }

    /** Starts a row; the cell returned holds the padding for the row's cells. */
    public Cell row() {
        rows.add(new ArrayList<>());
        rowDefaults = new Cell(null, null);
        return rowDefaults;
    }

    /**
     * Only stores the setting; libGDX draws debug lines unless it is none.
     */
    public void debug(Debug debug) {
        this.debugLines = debug;
    }

    @Override
    public void act(float delta) {
        // Lays out again only after an add; libGDX's Table also lays out again after a resize or
        // after a child is invalidated.
        if (!laidOut) {
            layout();
        }
        super.act(delta);
    }

    private void measure() {
        int columns = 0;
        for (List<Cell> row : rows) {
            columns = Math.max(columns, row.stream().mapToInt(cell -> cell.colspan).sum());
        }
        columnWidths = new float[columns];
        rowHeights = new float[rows.size()];
        for (boolean spanning : new boolean[] {false, true}) {
            for (int r = 0; r < rows.size(); r++) {
                int column = 0;
                for (Cell cell : rows.get(r)) {
                    rowHeights[r] = Math.max(rowHeights[r], cell.outerHeight());
                    // single cells widen their column first, then cells spanning columns share out what they lack
                    float lacking = cell.outerWidth() - span(column, cell.colspan);
                    if (lacking > 0 && spanning == cell.colspan > 1) {
                        for (int c = column; c < column + cell.colspan; c++) {
                            columnWidths[c] += lacking / cell.colspan;
                        }
                    }
                    column += cell.colspan;
                }
            }
        }
    }

    private float span(int column, int colspan) {
        float width = 0;
        for (int c = column; c < column + colspan; c++) {
            width += columnWidths[c];
        }
        return width;
    }

    float contentWidth() {
        measure();
        return span(0, columnWidths.length);
    }

    float contentHeight() {
        measure();
        float height = 0;
        for (float rowHeight : rowHeights) {
            height += rowHeight;
        }
        return height;
    }

    private void layout() {
        laidOut = true;
        float top = height - (height - contentHeight()) / 2;
        float left = (width - contentWidth()) / 2;
        for (int r = 0; r < rows.size(); r++) {
            top -= rowHeights[r];
            int column = 0;
            for (Cell cell : rows.get(r)) {
                Actor actor = cell.actor;
                float spanned = span(column, cell.colspan);
                actor.setWidth(cell.outerWidth() - cell.padLeft - cell.padRight);
                actor.setHeight(cell.outerHeight() - cell.padTop - cell.padBottom);
                actor.setX(left + span(0, column) + cell.padLeft
                        + (spanned - cell.padLeft - cell.padRight - actor.width) / 2);
                actor.setY(top + cell.padBottom + (rowHeights[r] - cell.padTop - cell.padBottom - actor.height) / 2);
                column += cell.colspan;
            }
        }
    }
}
