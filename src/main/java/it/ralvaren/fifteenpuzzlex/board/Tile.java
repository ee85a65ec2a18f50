/*
 * Holds one tile's number, its zero-based home index or -1 for the gap, with its label type, and
 * turns numbers into label text.
 */
package it.ralvaren.fifteenpuzzlex.board;

public final class Tile {
    public int number;
    public int type;

    public Tile(final int type, final int number) {
        this.number = number;
        this.type = type;
    }

    /**
     * The gap always gets an empty label. Types 1 and 4 show one-based digits, type 2 shows
     * letters from "A", and type 3 shows Roman numerals. Any other type returns null.
     */
    public static String formatLabel(final int type, final int number) {
        String label = null;
        if (number == -1) {
            label = "";
        } else {
            switch (type) {
                case 1:
                    label = String.valueOf(number + 1);
                    break;
                case 2:
                    // Example: number 0 gives "A" and 25 gives "Z".
                    label = String.valueOf((char) (65 + number));
                    break;
                case 4:
                    label = String.valueOf(number + 1);
                    break;
                case 3:
                    final int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
                    final String[] symbols = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
                    label = "";
                    // Greedy conversion over the value table, largest first. Example: number 13
                    // gives n = 14, so X then IV, giving XIV.
                    int n = number + 1;
                    // 13 is the length of both tables.
                    for (int i = 0; i < 13; i++) {
                        while (n >= values[i]) {
                            n -= values[i];
                            label += symbols[i];
                        }
                    }
            }
        }
        return label;
    }
}
