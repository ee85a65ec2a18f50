/*
 * Starts the game through DesktopLauncher.start with a reader fed from a string buffer and with
 * System.out captured. It then sends console commands, queues answers, and parses the look text
 * for tiles, labels and the move count. Each tap or slide reads positions from the current look
 * first, so tests chain calls against whatever is on screen.
 */
package it.ralvaren.fifteenpuzzlex;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.console.ConsoleApplication;

import it.ralvaren.fifteenpuzzlex.desktop.DesktopLauncher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The game as the launcher starts it, with typed commands and answers, and what it shows and logs. */
final class TypedGame {
    /**
     * Lines queued by answer and not yet read; the reader below takes from the front.
     */
    private final StringBuilder typed = new StringBuilder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final ConsoleApplication app;

    private TypedGame(boolean fresh, String... args) {
        // The gdx.prefs.dir system property must name the preferences folder. A fresh start
        // deletes every file in it, and a restart keeps them.
        File[] stores = new File(System.getProperty("gdx.prefs.dir")).listFiles();
        for (int n = 0; fresh && stores != null && n < stores.length; n++) {
            stores[n].delete();
        }
        // Set before start so that everything the game and the platform print lands in out, which
        // log returns.
        System.setOut(new PrintStream(out, true));
        app = DesktopLauncher.start(args, new BufferedReader(new Reader() {
            @Override
            public int read(char[] buffer, int offset, int length) {
                int n = Math.min(length, typed.length());
                typed.getChars(0, n, buffer, offset);
                typed.delete(0, n);
                // Returning -1 when nothing is queued ends the input instead of blocking, so
                // readLine gives null for a question with no answer queued.
                return n == 0 ? -1 : n;
            }

            @Override
            public void close() {
            }
        }));
    }

    /** A new player's first start. */
    static TypedGame fresh(String... args) {
        return new TypedGame(true, args);
    }

    /** A start that keeps what earlier runs stored. */
    static TypedGame restarted(String... args) {
        return new TypedGame(false, args);
    }

    TypedGame type(String... commands) {
        for (String command : commands) {
            app.command(command);
        }
        return this;
    }

    /** The line the next question of the platform reads. */
    TypedGame answer(String line) {
        typed.append(line).append('\n');
        return this;
    }

    String look() {
        return app.look();
    }

    String log() {
        return out.toString();
    }

    /** The centre of the nth thing (from 0) look shows with the text. */
    int[] at(String text, int nth) {
        // Look shows each thing as its quoted text followed by its centre x,y. The loop steps to
        // match number nth and fails with the whole look when there are fewer matches.
        Matcher shown = Pattern.compile("\"" + Pattern.quote(text) + "\" (\\d+),(\\d+)").matcher(look());
        for (int n = 0; n <= nth; n++) {
            assertTrue(text + " not shown in\n" + look(), shown.find());
        }
        return new int[] {Integer.parseInt(shown.group(1)), Integer.parseInt(shown.group(2))};
    }

    TypedGame tap(String text, int nth) {
        int[] at = at(text, nth);
        return type("tap " + at[0] + " " + at[1]);
    }

    TypedGame tap(String text) {
        return tap(text, 0);
    }

    /** Main menu, Play, then Play with the New Game screen's choices. */
    TypedGame newGame() {
        return tap("Play").tap("Play");
    }

    /** The move count shown. */
    String moves() {
        // The number is the quoted value on the line right after the Moves label, so Label "1" on
        // that line gives 1.
        Matcher moves = Pattern.compile("\"Moves\" .*\n\\w+ \"(\\d+)\"").matcher(look());
        assertTrue(look(), moves.find());
        return moves.group(1);
    }

    /** Plays a game to the Game Won screen, solved at about the seconds. */
    TypedGame won(float seconds) {
        return newGame().nearlySolved(seconds).slide("15", 0.6f).type("wait 2", "tap 240 700");
    }

    /** Tile centres by label, and the gap's centre under "". */
    Map<String, int[]> board() {
        Map<String, int[]> tiles = new HashMap<>();
        TreeSet<Integer> xs = new TreeSet<>();
        TreeSet<Integer> ys = new TreeSet<>();
        // Only labels of square size count as tiles, because the back reference makes the height
        // equal the width.
        Matcher tile = Pattern.compile("Label \"(\\w+)\" (\\d+),(\\d+) (\\d+)x\\4").matcher(look());
        while (tile.find()) {
            int[] at = {Integer.parseInt(tile.group(2)), Integer.parseInt(tile.group(3))};
            tiles.put(tile.group(1), at);
            xs.add(at[0]);
            ys.add(at[1]);
        }
        // The tile centres span the board's columns and rows, so the grid point with no tile is
        // the gap; on a 4x4 board, 15 tiles fill 15 of the 16 points.
        for (int x : xs) {
            for (int y : ys) {
                if (tiles.values().stream().noneMatch(at -> at[0] == x && at[1] == y)) {
                    tiles.put("", new int[] {x, y});
                }
            }
        }
        return tiles;
    }

    /** The label of a tile next to the gap. */
    String besideGap() {
        Map<String, int[]> board = board();
        int[] gap = board.get("");
        return board.keySet().stream().filter(label -> !label.isEmpty()).filter(label -> {
            int[] at = board.get(label);
            int dx = Math.abs(at[0] - gap[0]);
            int dy = Math.abs(at[1] - gap[1]);
            // True for a tile one cell away in the same row or column; the 120 px bound leaves out
            // tiles two cells off.
            return dx == 0 && dy > 0 && dy < 120 || dy == 0 && dx > 0 && dx < 120;
        }).findFirst().get();
    }

    /** Drags the tile toward the gap by the part of the way. */
    TypedGame slide(String label, float part) {
        int[] at = board().get(label);
        int[] gap = board().get("");
        // Example: with the tile at 100,400, the gap at 212,400 and part 0.5, the drag ends at
        // 156,400.
        return type(String.format("drag %d %d %d %d", at[0], at[1],
                at[0] + Math.round((gap[0] - at[0]) * part), at[1] + Math.round((gap[1] - at[1]) * part)));
    }

    /**
     * Pauses (which saves the game), writes a 4x4 numbers board one move from solved into the saved game,
     * with the time, and resumes: the tile "15" sits right of the gap.
     */
    TypedGame nearlySolved(float seconds) {
        type("pause");
        Preferences saved = PuzzleGame.getPreferences();
        for (int cell = 0; cell < 16; cell++) {
            // Index n is the tile labelled n+1. Cells 0 to 13 hold their own tiles, cell 14 (row
            // 3, column 2) holds the gap as -1, and cell 15 holds index 14, the tile labelled 15.
            saved.putInteger(cell / 4 + "_" + cell % 4 + "_index", cell < 14 ? cell : cell == 14 ? -1 : 14);
        }
        // The stored gap position must match that -1 cell.
        saved.putInteger("emptyPieceNRow", 3);
        saved.putInteger("emptyPieceNCol", 2);
        saved.putFloat("seconds", seconds);
        saved.flush();
        return type("resume", "tap 240 700");
    }
}
