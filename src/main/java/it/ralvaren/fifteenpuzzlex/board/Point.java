package it.ralvaren.fifteenpuzzlex.board;

/**
 * A mutable pair of public ints with no behaviour beyond the constructor.
 */
public final class Point {
    public int x;
    public int y;

    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
}
