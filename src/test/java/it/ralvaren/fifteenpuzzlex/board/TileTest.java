/*
 * Checks formatLabel for each type code: 1 and 4 give one-based numbers, 2 gives letters and 3
 * gives roman numerals, the gap -1 is blank, and type 5 gives null.
 */
package it.ralvaren.fifteenpuzzlex.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TileTest {

    @Test
    public void labelsAreOneBasedNumbersLettersOrRomanNumeralsAndTheGapIsBlank() {
        assertEquals("1", Tile.formatLabel(1, 0));
        assertEquals("36", Tile.formatLabel(4, 35));
        assertEquals("A", Tile.formatLabel(2, 0));
        assertEquals("X", Tile.formatLabel(2, 23));
        assertEquals("IV", Tile.formatLabel(3, 3));
        assertEquals("IX", Tile.formatLabel(3, 8));
        assertEquals("XIV", Tile.formatLabel(3, 13));
        assertEquals("", Tile.formatLabel(3, -1));
        assertNull(Tile.formatLabel(5, 0));
    }
}
