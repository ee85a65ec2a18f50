/*
 * Checks PuzzleBoard's sliding rules on hand-set 4x4 boards and the depth of its shuffle on a 5x5
 * board. In these tests moveTile returns 1 for no move, and 2, 3, 4 or 5 for tiles sliding left,
 * right, up or down.
 */
package it.ralvaren.fifteenpuzzlex.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class PuzzleBoardTest {

    /** A 4x4 numbers board in solved order, the gap at row, col. */
    private static PuzzleBoard board(int gapRow, int gapCol) {
        PuzzleBoard board = new PuzzleBoard();
        board.reset(1, 4);
        ArrayList<Integer> order = new ArrayList<>();
        for (int n = 0; n < 15; n++) {
            order.add(n);
        }
        // Replaces reset's shuffled deal with the solved order, with the -1 inserted at the gap's
        // cell: a gap at 1,0 goes in at index 4.
        order.add(gapRow * 4 + gapCol, -1);
        board.loadOrder(order);
        board.moveCount = 0;
        return board;
    }

    private static int at(PuzzleBoard board, int row, int col) {
        return board.tiles[row][col].number;
    }

    @Test
    public void aTileInLineWithTheGapSlidesWithAllBetweenInEachDirection() {
        PuzzleBoard board = board(1, 0);
        // Tile 5 moves together with tile 4 into the gap two cells to the left. Each moved tile
        // adds one move and one history entry.
        assertEquals(2, board.moveTile(5, true));
        assertEquals(Arrays.asList(4, 5, -1, 6), Arrays.asList(at(board, 1, 0), at(board, 1, 1), at(board, 1, 2), at(board, 1, 3)));
        assertEquals(2, board.moveCount);
        assertEquals(2, board.history.size());

        assertEquals(3, board.moveTile(4, true));
        assertEquals(-1, at(board, 1, 0));
        assertEquals(4, board.moveTile(11, true));
        assertEquals(-1, at(board, 3, 0));
        assertEquals(5, board.moveTile(0, true));
        assertEquals(-1, at(board, 0, 0));
        assertEquals(0, board.emptyRow);
        assertEquals(0, board.emptyCol);
    }

    @Test
    public void aTileOutOfLineOrTheGapDoesNotMoveAndATrialLeavesTheBoard() {
        PuzzleBoard board = board(3, 3);
        assertEquals(1, board.moveTile(0, true));
        assertEquals(1, board.moveTile(-1, true));
        assertEquals(0, board.moveCount);

        // false only tries the move: it returns 3, as tiles 13 and 14 would slide right, and
        // leaves the board and the count alone.
        assertEquals(3, board.moveTile(13, false));
        assertEquals(-1, at(board, 3, 3));
        assertEquals(14, at(board, 3, 2));
        assertEquals(0, board.moveCount);
    }

    @Test
    public void aShuffleIsFarFromSolvedAndRecordsItsStart() {
        PuzzleBoard board = new PuzzleBoard();
        board.reset(3, 5);
        int distance = 0;
        TreeSet<Integer> numbers = new TreeSet<>();
        for (int cell = 0; cell < 25; cell++) {
            int number = at(board, cell / 5, cell % 5);
            numbers.add(number);
            assertEquals((Integer) number, board.savedOrder.get(cell));
            if (number != -1) {
                distance += Math.abs(cell / 5 - number / 5) + Math.abs(cell % 5 - number % 5);
            }
        }
        // Number n's home is cell n, so a total distance of at least 75 over 24 tiles means more
        // than three cells per tile on average.
        assertTrue(distance >= 75);
        assertEquals(25, numbers.size());
        assertEquals(-1, at(board, board.emptyRow, board.emptyCol));
        assertEquals(0, board.moveCount);
        // Labels are one-based, so index 14 on a type 3 board reads XV.
        assertEquals("XV", board.getTileLabel(14));
    }
}
