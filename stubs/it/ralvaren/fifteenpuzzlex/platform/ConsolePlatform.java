// Stand-in for the phone's platform layer: banner ads, sign-in, games services (achievements,
// leaderboards, two-player challenges), billing, the picture picker, store links and the options menu.
// What a phone would show is logged; its prompts read the next typed line. Billing always answers unpaid.
package it.ralvaren.fifteenpuzzlex.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.fifteenpuzzlex.model.ScoreEntry;
import it.ralvaren.fifteenpuzzlex.screen.GameScreen;
import it.ralvaren.fifteenpuzzlex.screen.NewGameScreen;
import it.ralvaren.util.Localizer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import javax.imageio.ImageIO;

public final class ConsolePlatform implements PlatformHelper {
    private static final String[] TYPES = {"", "numbers", "letters", "roman numerals", "picture"};
    private static final String[] THEMES = {"", "wood", "marble", "plastic"};

    /** A challenge: its start board and the result of the player who made it. */
    private static final class Challenge {
        int type;
        int size;
        int theme;
        ArrayList<Integer> order;
        ScoreEntry first;
    }

    public PuzzleGame game;
    private final BufferedReader in;
    private boolean signedIn;
    private final Set<String> achievements = new TreeSet<>();
    private final Map<String, List<ScoreEntry>> leaderboards = new TreeMap<>();
    private final List<Challenge> openChallenges = new ArrayList<>();
    private ScoreEntry madeResult;
    private Challenge played;
    private boolean finishing;
    private Challenge finished;
    private boolean rematched;

    public ConsolePlatform(BufferedReader in) {
        this.in = in;
    }

    private static void log(String message) {
        Gdx.app.log("Platform", message);
    }

    private String prompt(String question) {
        log(question);
        try {
            String line = in.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException ex) {
            return "";
        }
    }

    private int choice(String question) {
        try {
            return Integer.parseInt(prompt(question));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String board(int type, int size) {
        return TYPES[type] + " " + size + "x" + size;
    }

    private static String result(ScoreEntry entry) {
        return entry.name + " " + Localizer.formatTime(entry.time, true) + ", " + entry.moves + " moves";
    }

    /** Billing is ready: the remove-ads buttons may show. */
    public void setUpBilling() {
        game.hasStarted = true;
        game.refreshScreen();
    }

    @Override
    public void showBanner() {
        if (!game.loading) {
            log("Banner shown");
        }
    }

    @Override
    public void hideBanner() {
        log("Banner hidden");
    }

    @Override
    public void showMessage(String sku) {
        log("Purchase of " + sku + ": not paid");
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void signIn() {
        signedIn = true;
        log("Signed in");
        game.refreshMenu();
    }

    @Override
    public void signOut() {
        signedIn = false;
        log("Signed out");
        game.refreshMenu();
    }

    @Override
    public void showAchievements() {
        log(achievements.isEmpty() ? "No achievements yet" : "Achievements: " + String.join(", ", achievements));
    }

    @Override
    public void unlockAchievement(int type, int size, int theme) {
        if (achievements.add("solved " + board(type, size))) {
            log("Achievement unlocked: solved " + board(type, size));
        }
    }

    @Override
    public void showLeaderboards() {
        if (leaderboards.isEmpty()) {
            log("No scores yet");
        }
        for (Map.Entry<String, List<ScoreEntry>> leaderboard : leaderboards.entrySet()) {
            ScoreEntry best = leaderboard.getValue().stream().min((a, b) -> Float.compare(a.time, b.time)).get();
            log("Leaderboard " + leaderboard.getKey() + ": best " + result(best));
        }
    }

    @Override
    public void submitResult(int type, int size, float seconds, boolean localOnly) {
        ScoreEntry entry = new ScoreEntry();
        entry.time = seconds;
        entry.moves = game.moves;
        if (localOnly) {
            entry.name = "You";
            leaderboards.computeIfAbsent(board(type, size), key -> new ArrayList<>()).add(entry);
            game.scoreSubmitted = true;
            log("Score submitted to the " + board(type, size) + " leaderboard: " + result(entry));
        } else if (finishing) {
            entry.name = "Player 2";
            final ArrayList<ScoreEntry> results = new ArrayList<>(List.of(played.first, entry));
            finishing = false;
            finished = played;
            rematched = false;
            played = null;
            Gdx.app.postRunnable(() -> game.showScores(results));
        } else {
            entry.name = "Player 1";
            madeResult = entry;
        }
    }

    @Override
    public void startOnlineChallenge() {
        Challenge challenge = new Challenge();
        challenge.type = game.puzzleType;
        challenge.size = game.puzzleSize;
        challenge.theme = game.theme;
        challenge.order = new ArrayList<>(game.getBoard().savedOrder);
        challenge.first = madeResult;
        openChallenges.add(challenge);
        log("Challenge on " + board(challenge.type, challenge.size) + " sent; waiting for a second player");
    }

    @Override
    public void showMatches() {
        if (openChallenges.isEmpty()) {
            log("No open challenges");
            return;
        }
        for (int n = 0; n < openChallenges.size(); n++) {
            Challenge challenge = openChallenges.get(n);
            log((n + 1) + ": " + board(challenge.type, challenge.size) + ", " + THEMES[challenge.theme]
                    + ", " + result(challenge.first));
        }
        int pick = choice("Play which challenge? (number, anything else for none)");
        if (pick >= 1 && pick <= openChallenges.size()) {
            played = openChallenges.remove(pick - 1);
            PuzzleGame.clearSavedState();
            game.restoreGame(played.type, played.size, played.theme, null, new ArrayList<>(played.order));
        }
    }

    @Override
    public void onChallengeFinished() {
        finishing = played != null;
    }

    @Override
    public boolean isRematchAvailable() {
        return finished != null && !rematched;
    }

    @Override
    public void requestRematch() {
        if (isRematchAvailable()) {
            rematched = true;
            log("Rematch on " + board(finished.type, finished.size));
            PuzzleGame.clearSavedState();
            game.restoreGame(finished.type, finished.size, finished.theme, null, null);
        }
    }

    @Override
    public void loadSavedGame() {
        Preferences saved = PuzzleGame.getPreferences();
        if (saved.getBoolean("SavedGameScreenState", false)) {
            game.restoreGame(saved.getInteger("puzzleType"), saved.getInteger("puzzleSize"), saved.getInteger("puzzleTheme"), null, null);
        } else {
            log("No saved game");
            game.showMainMenu();
        }
    }

    @Override
    public void startNewGame() {
        game.showNewGameScreen();
    }

    @Override
    public void onNewGame(int type, int size, int theme) {
        log("New game: " + board(type, size) + ", " + THEMES[theme] + " (a phone shows an ad here)");
    }

    @Override
    public void onNewGame() {
        log("New game (a phone shows an ad here)");
    }

    @Override
    public void pickImage() {
        game.pause();
        String path = prompt("Picture path:");
        try {
            BufferedImage picture = path.isEmpty() ? null : ImageIO.read(new File(path));
            if (picture == null) {
                showImageError();
            } else {
                int width = picture.getWidth();
                int height = picture.getHeight();
                int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
                for (int n = 0; n < pixels.length; n++) {
                    pixels[n] = pixels[n] << 8 | pixels[n] >>> 24; // ARGB to RGBA
                }
                ((NewGameScreen) game.getScreen()).setPuzzle(width, height, pixels);
            }
        } catch (IOException ex) {
            showImageError();
        }
        game.resume();
    }

    @Override
    public void showImageError() {
        log("The picture could not be used");
    }

    @Override
    public void rateGame() {
        log("A phone opens the game's store page to rate it");
    }

    @Override
    public void showMoreApps() {
        log("A phone opens the store's list of more apps and games");
    }

    @Override
    public void showPrivacyPolicy() {
        log("A phone opens the privacy policy");
    }

    @Override
    public void showDemoVideo() {
        log("A phone plays the demo video");
    }

    @Override
    public void exitApp() {
        Gdx.app.exit();
    }

    @Override
    public void showOptionsMenu() {
        int option = choice("Options: 1 wood, 2 marble, 3 plastic, 4 slide with touch "
                + (game.slideWithTouch ? "off" : "on"));
        if (option >= 1 && option <= 3) {
            game.changeTheme(option);
        } else if (option == 4) {
            game.slideWithTouch = !game.slideWithTouch;
            ((GameScreen) game.getScreen()).saveSettings();
            log("Slide with touch " + (game.slideWithTouch ? "on" : "off"));
        }
    }

    @Override
    public void onBackPressed() {
        game.showMainMenu();
    }
}
