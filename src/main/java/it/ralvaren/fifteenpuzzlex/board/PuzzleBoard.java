/*
 * Keeps a square sliding-puzzle grid of Tile objects, with number -1 marking the gap, plus the
 * gap's position, a move count and the tiles moved by the last action. reset builds the solved
 * grid and shuffles it with random legal slides; loadOrder instead rebuilds it from a saved
 * row-major list. moveTile finds a tile and slides it, together with any tiles between it and the
 * gap, toward the gap. Every slide goes through swapTiles, which keeps the gap position and move
 * count in step with the grid.
 */
package it.ralvaren.fifteenpuzzlex.board;

import it.ralvaren.util.Localizer;

import java.util.ArrayList;
import java.util.Random;

public final class PuzzleBoard {
    public int size;
    public Tile[][] tiles;
    /**
     * emptyRow and emptyCol must always point at the -1 tile; every slide check and loop starts
     * from them.
     */
    public int emptyRow;
    public int emptyCol;
    public int tileCount;
    public int type;
    private Random random;
    /**
     * Counts single-cell swaps, so sliding three tiles at once adds 3.
     */
    public int moveCount;
    /**
     * Tiles moved, in order; moveTile replaces the list on each call, while reset and shuffle let
     * it build up.
     */
    public ArrayList<Tile> history;
    public ArrayList<Integer> savedOrder;

    /**
     * With record set, exchanges two neighbouring cells, one being the gap, appends the moved tile
     * to history, moves the gap and adds one move. Without it the grid, gap and count stay
     * unchanged and only history gets an entry.
     */
    private void swapTiles(int row, int col, int toRow, int toCol, boolean record) {
        if (record) {
            Tile tmp = tiles[row][col];
            tiles[row][col] = tiles[toRow][toCol];
            tiles[toRow][toCol] = tmp;
            // After the swap, whichever of the two cells does not hold the gap has the tile that
            // moved.
            if (tiles[row][col].number != -1) {
                history.add(tiles[row][col]);
            } else {
                history.add(tiles[toRow][toCol]);
            }
            if (tiles[row][col].number == -1) {
                emptyRow = row;
                emptyCol = col;
            } else if (tiles[toRow][toCol].number == -1) {
                emptyRow = toRow;
                emptyCol = toCol;
            }
            moveCount++;
        } else if (tiles[row][col].number != -1) {
            history.add(tiles[row][col]);
        } else {
            history.add(tiles[toRow][toCol]);
        }
    }

    /**
     * For a tile right of the gap in its row; each swap carries the gap one cell right. Example:
     * gap at column 0, tile at column 2 gives swaps 0-1 then 1-2, the gap ends at column 2 and
     * moveCount rises by 2.
     */
    private boolean slideLeft(int row, int col, boolean record) {
        boolean moved = false;
        if (row == emptyRow && col > emptyCol) {
            for (int i = emptyCol; i < col; i++) {
                swapTiles(row, i, row, i + 1, record);
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Sum of Manhattan distances from each tile to its home cell, row n / size and column n %
     * size; the gap is skipped and a solved grid gives 0. Example on 4 x 4: tile 6 at (0, 0)
     * belongs at (1, 2), adding 3.
     */
    private int totalDistance() {
        int total = 0;
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                int n = tiles[r][c].number;
                if (n != -1) {
                    total += Math.abs(r - (n / size)) +
                            Math.abs(c - (n % size));
                }
            }
        }
        return total;
    }

    private boolean inBounds(int row, int col) {
        return row >= 0 && row < size && col >= 0 && col < size;
    }

    /**
     * Mirror of slideLeft for a tile in the gap's row to the left of it. It walks from the gap
     * leftwards.
     */
    private boolean slideRight(int row, int col, boolean record) {
        boolean moved = false;
        if (row == emptyRow && col < emptyCol) {
            for (int i = emptyCol - 1; i >= col; i--) {
                swapTiles(row, i, row, i + 1, record);
                moved = true;
            }
        }
        return moved;
    }

    // Builds a text view of the board; the result is not used.
    private void dumpBoard() {
        StringBuffer buffer = new StringBuffer();
        for (int k = 0; k < tileCount + 1; k++) {
            if (k % size == 0) {
                buffer.append("\n");
            }
            int i = k / size;
            int j = k % size;
            Tile tile = tiles[i][j];
            buffer.append(Localizer.formatCell(Tile.formatLabel(tile.type, tile.number)));
        }
    }



    /**
     * Column version of slideLeft, for a tile below the gap in the same column.
     */
    private boolean slideUp(int row, int col, boolean record) {
        boolean moved = false;
        if (col == emptyCol && row > emptyRow) {
            for (int i = emptyRow; i < row; i++) {
                swapTiles(i, col, i + 1, col, record);
                moved = true;
            }
        }
        return moved;
    }

    /**
     * Column version of slideRight, for a tile above the gap in the same column.
     */
    private boolean slideDown(int row, int col, boolean record) {
        boolean moved = false;
        if (col == emptyCol && row < emptyRow) {
            for (int i = emptyRow - 1; i >= row; i--) {
                swapTiles(i, col, i + 1, col, record);
                moved = true;
            }
        }
        return moved;
    }

    public final int moveTile(final int number, final boolean record) {
        // Cleared first so history lists only the tiles moved by this call.
        history = new ArrayList<>();
        dumpBoard();
        int row = 0;
        int col = 0;
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (tiles[i][j].number == number) {
                    row = i;
                    col = j;
                    break;
                }
            }
        }
        // 1 means nothing slid: the gap itself or a tile outside the gap's row and column was
        // picked; 2 to 5 name the slide method that moved it. At most one slide can succeed, since
        // only the gap lies in both its row and its column.
        int direction = 1;
        if (slideLeft(row, col, record)) {
            direction = 2;
        } else if (slideRight(row, col, record)) {
            direction = 3;
        } else if (slideUp(row, col, record)) {
            direction = 4;
        } else if (slideDown(row, col, record)) {
            direction = 5;
        }
        dumpBoard();
        return direction;
    }

    public final String getTileLabel(int number) {
        return Tile.formatLabel(type, number);
    }

    public final void shuffle() {
        int distance = 0;
        // Keeps adding rounds of 1000 slides until the tiles are far enough from home, for example
        // a total of at least 48 on a 4 x 4 board.
        while (distance < size * size * 3) {
            dumpBoard();
            int shuffled = 0;
            int row;
            int col;
            while (shuffled < 1000) {
                // Picks one of the gap's four neighbours and slides it in; picks off the board
                // fail inBounds and are not counted. The bounds check comes first because a
                // neighbour at row -1 would otherwise be indexed by slideDown.
                switch (random.nextInt(4)) {
                    case 0:
                        row = emptyRow - 1;
                        col = emptyCol;
                        if (inBounds(row, col) && slideDown(row, col, true)) {
                            shuffled++;
                        }
                        break;
                    case 1:
                        row = emptyRow + 1;
                        col = emptyCol;
                        if (inBounds(row, col) && slideUp(row, col, true)) {
                            shuffled++;
                        }
                        break;
                    case 2:
                        row = emptyRow;
                        col = emptyCol - 1;
                        if (inBounds(row, col) && slideRight(row, col, true)) {
                            shuffled++;
                        }
                        break;
                    case 3:
                        row = emptyRow;
                        col = emptyCol + 1;
                        if (inBounds(row, col) && slideLeft(row, col, true)) {
                            shuffled++;
                        }
                }
            }
            // The shuffle slides raised moveCount, so it is zeroed, and the current order is
            // snapshotted row by row.
            moveCount = 0;
            savedOrder = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    savedOrder.add(tiles[i][j].number);
                }
            }
            distance = totalDistance();
            dumpBoard();
        }
    }

    /**
     * Builds the solved grid, for example on 4 x 4 tiles 0 to 14 in row-major order with the gap
     * at (3, 3), then shuffles. Since shuffling only makes legal slides from a solved grid, the
     * result can always be solved.
     */
    public final void reset(final int type, final int size) {
        history = new ArrayList<>();
        this.type = type;
        this.size = size;
        tileCount = size * size - 1;
        tiles = new Tile[size][size];
        for (int i = 0; i < tileCount; i++) {
            tiles[i / size][i % size] = new Tile(type, i);
        }
        tiles[size - 1][size - 1] = new Tile(type, -1);
        emptyRow = size - 1;
        emptyCol = size - 1;
        random = new Random();
        moveCount = 0;
        dumpBoard();
        shuffle();
    }

    /**
     * savedOrder is read row by row and needs size * size entries. It uses the current size, type
     * and tiles array, so reset must have run first. moveCount is left unchanged.
     */
    public final void loadOrder(final ArrayList<Integer> savedOrder) {
        this.savedOrder = savedOrder;
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                Tile tile = new Tile(type, savedOrder.get(i * size + j));
                tiles[i][j] = tile;
                if (tile.number == -1) {
                    emptyRow = i;
                    emptyCol = j;
                }
            }
        }
    }
}
