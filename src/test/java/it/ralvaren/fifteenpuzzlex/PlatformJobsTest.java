/*
 * Checks the jobs the game hands to its platform, driven through the console launcher:
 * options-menu choices, the Game Won screen's buttons, picture games, two-player challenges, the
 * main menu's games services and leaving by the back key. Any line the platform will read is
 * queued with answer before the tap or key that makes it ask, and the platform's replies are
 * checked in the captured log.
 */
package it.ralvaren.fifteenpuzzlex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlatformJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Taps the centre that board reads for the tile from the look text.
     */
    private static void tapTile(TypedGame game, String tile) {
        int[] at = game.board().get(tile);
        game.type("tap " + at[0] + " " + at[1]);
    }

    @Test
    public void slideWithTouchMovesATappedTileAndIsRemembered() {
        // Key 82 is the menu key; the queued 4 answers the options menu it opens and switches
        // slide with touch on.
        TypedGame game = TypedGame.fresh().newGame().answer("4").type("key 82");
        assertTrue(game.log().contains("Slide with touch on"));
        String tile = game.besideGap();
        int[] gap = game.board().get("");
        tapTile(game, tile);
        assertArrayEquals(gap, game.board().get(tile));
        assertEquals("1", game.moves());
        game.type("pause");

        game = TypedGame.restarted().newGame();
        tile = game.besideGap();
        // After a restart that keeps the store, a plain tap still moves a tile, so the setting was
        // stored.
        tapTile(game, tile);
        assertEquals("1", game.moves());
    }

    @Test
    public void gameWonSubmitsChallengesRatesAndGoesBack() {
        TypedGame game = TypedGame.fresh().won(30);
        game.tap("Submit score");
        // won(30) solves at about 30 s, and the time is submitted and shown as 00:30 in whole
        // seconds.
        assertTrue(game.log().contains("Score submitted to the numbers 4x4 leaderboard: You 00:30."));
        assertFalse(game.look().contains("Submit score"));
        game.tap("Challenge online");
        assertTrue(game.log().contains("Challenge on numbers 4x4 sent"));
        assertFalse(game.look().contains("Challenge online"));
        game.tap("Rate the game");
        assertTrue(game.log().contains("to rate it"));
        game.type("key 4");
        assertTrue(game.look().startsWith("Screen: MainMenuScreen"));

        game = TypedGame.fresh().won(30).tap("Play again");
        assertTrue(game.look().startsWith("Screen: NewGameScreen"));
    }

    @Test
    public void themeChangesInAGameKeepTimeAndMoves() {
        TypedGame game = TypedGame.fresh().newGame();
        // Option 2 of the menu switches to the marble theme here, and the clock and the move count
        // carry on.
        game.slide(game.besideGap(), 0.5f).type("wait 1").answer("2").type("key 82");
        assertTrue(game.look().contains("\"marble-frame\""));
        assertTrue(game.look().contains("\"marble-button-2\""));
        assertEquals("1", game.moves());
        assertTrue(game.look().contains("TimerLabel \"00:02\""));
    }

    @Test
    public void aPictureGameCutsTheTilesFromThePictureAndABadPictureStaysOnNewGame() throws Exception {
        File picture = folder.newFile("picture.png");
        // A plain 300x200 PNG in a temporary folder serves as the picture. Its path is queued only
        // after the type arrow, so the picker reads it no earlier than the Play tap.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        TypedGame game = TypedGame.fresh().tap("Play").tap("<", 0).answer(picture.getPath()).tap("Play");
        assertTrue(game.look().startsWith("Screen: GameScreen"));
        assertTrue(game.look().contains("Image \"region 112,112\""));
        assertFalse("the tiles show no numbers", game.look().contains("Label \"5\""));

        // A file that is not an image is reported in the log, and the game stays on the New Game
        // screen.
        game = TypedGame.fresh().tap("Play").tap("<", 0).answer("pom.xml").tap("Play");
        assertTrue(game.log().contains("The picture could not be used"));
        assertTrue(game.look().startsWith("Screen: NewGameScreen"));
    }

    @Test
    public void aChallengePlayedByTwoShowsBothResultsFastestFirst() {
        TypedGame game = TypedGame.fresh().newGame();
        // The board is taken before nearlySolved rewrites the stored game, so the later check
        // shows the challenge keeps the shuffled start, not the nearly solved board.
        Map<String, int[]> start = game.board();
        game.nearlySolved(50).slide("15", 0.6f).type("wait 2", "tap 240 700").tap("Challenge online");
        // Goes back to the main menu and signs in; the queued 1 then answers the list of matches.
        game.type("key 4").tap("games_controller_green").answer("1").tap("games_matches_green");
        for (Map.Entry<String, int[]> tile : start.entrySet()) {
            assertArrayEquals("the same start board", tile.getValue(), game.board().get(tile.getKey()));
        }
        game.nearlySolved(20).slide("15", 0.6f).type("wait 2", "tap 240 700");
        assertTrue(game.look().startsWith("Screen: ResultsScreen"));
        // Player 2, who solved at about 20 s, sits above Player 1 at about 50 s, which shows as a
        // smaller y in the look text.
        assertTrue(game.at("Player 2", 0)[1] < game.at("Player 1", 0)[1]);
        assertTrue(game.look().contains("\"00:20."));
        game.tap("Rematch");
        assertTrue(game.look().startsWith("Screen: GameScreen"));
        assertTrue(game.log().contains("Rematch on numbers 4x4"));
    }

    @Test
    public void mainMenuServicesSignInAndOutAndAnswer() {
        TypedGame game = TypedGame.fresh();
        assertFalse(game.look().contains("games_achievements_green"));
        game.tap("games_controller_green");
        assertTrue(game.look().contains("\"games_controller_dark_grey\""));
        assertTrue(game.look().contains("\"Disconnect\""));
        game.tap("games_achievements_green").tap("games_leaderboards_green").tap("games_matches_green");
        game.tap("Demo Video").tap("More Apps & Games").tap("Privacy Policy").tap("Remove Ads");
        for (String answer : new String[] {"No achievements yet", "No scores yet", "No open challenges",
                "demo video", "more apps", "privacy policy", "remove_ads: not paid"}) {
            assertTrue(answer, game.log().contains(answer));
        }
        assertTrue("ads stay", game.look().contains("\"Remove Ads\""));
        game.tap("games_controller_dark_grey");
        assertTrue(game.look().contains("\"Connect\""));
        assertFalse(game.look().contains("games_matches_green"));
    }

    @Test
    public void inAGameTheMenuOpensOptionsAdsCannotBeBoughtAndBackLeaves() throws Exception {
        TypedGame game = TypedGame.fresh().newGame().answer("").tap("menu").answer("").type("key 82");
        // Three pieces mean the text was logged twice, once for the menu button and once for the
        // menu key; each menu closed on an empty answer.
        assertEquals(3, game.log().split("Options: 1 wood").length);
        game.tap("remove_ads");
        assertTrue(game.log().contains("com.example.fifteenpuzzlex.remove_ads: not paid"));
        game.type("key 4");
        assertTrue(game.look().startsWith("Screen: MainMenuScreen"));
        // Back on the main menu quits the game. run must stop before reading the queued look, so
        // no screen dump reaches the log.
        game.type("key 4").answer("look").app.run();
        assertFalse("quit before reading on", game.log().contains("Screen: "));
    }
}
