/*
 * Wires the console platform and the game together, turns the command-line flags into the game's
 * start choices, and wraps the game in a console application that reads typed lines. main runs it
 * on standard input, while TypedGame calls start with its own reader and drives it one command at
 * a time.
 */
package it.ralvaren.fifteenpuzzlex.desktop;

import com.badlogic.gdx.backends.console.ConsoleApplication;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.fifteenpuzzlex.platform.ConsolePlatform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the game at the console. --continue resumes the saved game, --new opens the New Game screen.
 */
public final class DesktopLauncher {
    private DesktopLauncher() {
    }

    public static void main(final String[] args) throws IOException {
        start(args, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))).run();
    }

    /**
     * The game and its platform, joined and started, reading typed lines from in.
     */
    public static ConsoleApplication start(final String[] args, final BufferedReader in) {
        ConsolePlatform platform = new ConsolePlatform(in);
        PuzzleGame game = new PuzzleGame(platform);
        // The game is built with the platform, so the platform's link back to the game can only be
        // set afterwards.
        platform.game = game;
        List<String> options = Arrays.asList(args);
        game.openSavedGame = options.contains("--continue");
        game.openNewGame = options.contains("--new");
        ConsoleApplication application = new ConsoleApplication(game, in);
        platform.setUpBilling();
        return application;
    }
}
