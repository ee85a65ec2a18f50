/*
 * Holds a mutable pair of row and column indexes.
 */
package it.ralvaren.fifteenpuzzlex.board;

public final class Point {
    public int row;
    public int col;

    public Point(final int row, final int col) {
        this.row = row;
        this.col = col;
    }
}
