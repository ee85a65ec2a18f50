/*
 * Plays the game through the console launcher the way a player would: starting up, choosing a new
 * game, sliding tiles, solving, pausing and continuing, and switching the sound. TypedGame.fresh
 * clears the stored preferences while restarted keeps them, so a test can check what survives a
 * restart. The assertions read only the look text and the captured console log.
 */
package it.ralvaren.fifteenpuzzlex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class GameJobsTest {

    @Test
    public void startLoadsThenShowsTheMainMenu() {
        TypedGame game = TypedGame.fresh();
        assertTrue(game.log().contains("Setting screen: LoadingScreen"));
        assertTrue(game.look().startsWith("Screen: MainMenuScreen"));
        assertTrue(game.look().contains("TextButton \"Play\""));
    }

    @Test
    public void playSlidesTheButtonsOutThenOpensNewGame() {
        TypedGame game = TypedGame.fresh().tap("Play");
        assertTrue(game.look().startsWith("Screen: NewGameScreen"));
        assertTrue(game.log().indexOf("Setting screen: NewGameScreen") > game.log().indexOf("Setting screen: MainMenuScreen"));
    }

    @Test
    public void newGameChoicesAreRememberedAndBackReturnsToTheMenu() {
        TypedGame game = TypedGame.fresh();
        // Arrow 0 steps the type and arrow 2 steps the theme, which gives letters and marble here.
        // The restart keeps the store, so the New Game screen shows both again even though no
        // pause came first.
        game.tap("Play").tap(">", 0).tap(">", 2).tap("Play");
        game = TypedGame.restarted();
        game.tap("Play");
        assertTrue(game.look().contains("\"Letters\""));
        assertTrue(game.look().contains("\"Marble\""));
        // Key code 4 is the back key.
        game.type("key 4");
        assertTrue(game.look().startsWith("Screen: MainMenuScreen"));
    }

    @Test
    public void sizesWrapAndClampForEachType() {
        TypedGame game = TypedGame.fresh().tap("Play");
        // Arrow 1 steps the size: three steps up from 4x4 pass through 5x5 and 6x6 and wrap back
        // to 4x4.
        game.tap(">", 1).tap(">", 1).tap(">", 1);
        assertTrue("numbers wrap from 6x6 to 4x4", game.look().contains("\"4x4\""));
        // A step down wraps 4x4 to 6x6; switching to letters then clamps that size to their
        // largest, 5x5.
        game.tap("<", 1).tap(">", 0);
        assertTrue("letters go up to 5x5 only", game.look().contains("\"Letters\"") && game.look().contains("\"5x5\""));
        game.tap(">", 0);
        assertTrue("roman numerals only 4x4", game.look().contains("\"4x4\""));
        // On roman numerals a size step stays at 4x4; on picture a step down from 4x4 wraps to
        // 6x6.
        game.tap("<", 1).tap(">", 0).tap("<", 1);
        assertTrue("picture wraps down to 6x6", game.look().contains("\"Picture\"") && game.look().contains("\"6x6\""));
        game.tap("<", 2);
        assertTrue("themes wrap", game.look().contains("\"Plastic\""));
    }

    @Test
    public void playStartsAShuffledBoardOfTheChosenKindAndClearsTheSavedGame() {
        // A game is paused first so that a stored game exists. The new game then shows no Click to
        // resume, which the test takes to mean the store was cleared.
        TypedGame game = TypedGame.fresh().newGame().type("pause", "resume", "key 4");
        game.tap("Play").tap(">", 0).tap(">", 2).tap("Play");
        String look = game.look();
        assertTrue(look.startsWith("Screen: GameScreen"));
        assertTrue(look.contains("\"marble-frame\""));
        assertFalse(look.contains("Click to resume"));
        Map<String, int[]> board = game.board();
        assertEquals(16, board.size());
        assertTrue(board.containsKey("A") && board.containsKey("O"));
        // This fails only when all four solved-order relations hold together, as they do in the
        // solved layout.
        assertFalse("shuffled", board.get("A")[0] < board.get("B")[0] && board.get("B")[0] < board.get("C")[0]
                && board.get("E")[1] > board.get("A")[1] && board.get("O")[0] < board.get("")[0]);
    }

    @Test
    public void draggingATilePastAThirdMovesItAndCountsAMoveWhileTheTimerRuns() {
        TypedGame game = TypedGame.fresh().newGame();
        String tile = game.besideGap();
        int[] gap = game.board().get("");
        // Half the way moves the tile, while the next test's quarter leaves it in place. The wait
        // lets the timer label show that the timer kept running.
        game.slide(tile, 0.5f).type("wait 1");
        assertArrayEquals(gap, game.board().get(tile));
        assertEquals("1", game.moves());
        assertTrue(game.log().contains("Playing sounds/slide.mp3"));
        assertTrue(game.look().contains("TimerLabel \"00:02\""));
    }

    @Test
    public void aDragUnderAThirdSnapsBack() {
        TypedGame game = TypedGame.fresh().newGame();
        String tile = game.besideGap();
        int[] home = game.board().get(tile);
        game.slide(tile, 0.25f);
        assertArrayEquals(home, game.board().get(tile));
        assertEquals("0", game.moves());
    }

    @Test
    public void solvingPlaysTheSoundThenClickToContinueOpensGameWon() {
        // nearlySolved stores a board one slide from solved with 61.5 s on the clock, and tile 15
        // then finishes it. The fresh game had no slides, so the won screen counts only this one.
        TypedGame game = TypedGame.fresh().newGame().nearlySolved(61.5f).slide("15", 0.6f);
        assertTrue(game.log().contains("Playing sounds/game-completed.mp3"));
        assertTrue(game.log().contains("Game Completed!!!"));
        assertFalse(game.look().contains("Click to continue"));
        // A tap this soon after solving is ignored; the test message gives 2 s before taps count.
        game.type("tap 240 700");
        assertTrue("no click before 2 s", game.look().startsWith("Screen: GameScreen"));
        game.type("wait 1.5");
        assertTrue(game.look().contains("Click to continue"));
        game.type("tap 240 700");
        assertTrue(game.look().startsWith("Screen: GameWonScreen"));
        assertTrue(game.look().contains("\"Time 01:01.99 - Moves 1\""));
    }

    @Test
    public void pauseSavesTheGameAndContinueRestoresItAfterARestart() {
        TypedGame game = TypedGame.fresh().newGame();
        game.slide(game.besideGap(), 0.5f).type("wait 2", "pause", "resume");
        Map<String, int[]> board = game.board();
        assertTrue(game.look().contains("Click to resume"));
        assertFalse(game.look().contains("TimerLabel"));
        // The second pause leaves the game stored as paused, for the restart with --continue to
        // load.
        game.type("pause");

        game = TypedGame.restarted("--continue");
        assertTrue(game.look().startsWith("Screen: GameScreen"));
        assertTrue(game.look().contains("Click to resume"));
        game.type("tap 240 700", "wait 1");
        for (Map.Entry<String, int[]> tile : board.entrySet()) {
            assertArrayEquals(tile.getKey(), tile.getValue(), game.board().get(tile.getKey()));
        }
        assertEquals("1", game.moves());
        assertTrue("timer goes on from the saved 3 s", game.look().contains("TimerLabel \"00:04\""));
    }

    @Test
    public void soundCanBeSwitchedOffAndStaysOff() {
        TypedGame game = TypedGame.fresh().newGame().tap("sound-on");
        assertTrue(game.look().contains("\"sound-off\""));
        game.slide(game.besideGap(), 0.5f);
        assertFalse(game.log().contains("Playing sounds/slide.mp3"));
        game.type("pause");
        // A restart that keeps the store still starts with the sound off, so the switch was
        // stored.
        game = TypedGame.restarted().newGame();
        assertTrue(game.look().contains("\"sound-off\""));
    }

    @Test
    public void newOpensTheNewGameScreenAfterLoading() {
        TypedGame game = TypedGame.fresh("--new");
        assertTrue(game.log().contains("Setting screen: LoadingScreen"));
        assertTrue(game.look().startsWith("Screen: NewGameScreen"));
    }
}
