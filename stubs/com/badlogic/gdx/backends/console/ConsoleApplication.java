// Stand-in for the game engine's application: runs the game in a console. It runs frames of 1/60 s on a
// 480 x 800 screen and takes one typed command a line, each followed by half a second of frames:
// tap X Y, drag X1 Y1 X2 Y2, key N, wait S, pause, resume, look, quit. X and Y are screen pixels, y down.
// look shows the screen: its name, then each visible actor that shows something, with its text or
// drawable, its centre and its size in screen pixels.
package com.badlogic.gdx.backends.console;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConsoleApplication implements Application {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    /**
     * Every frame advances by this fixed step, however long it really takes, and frames run back
     * to back, unlike a libGDX backend, which measures the time between frames.
     */
    private static final float FRAME = 1f / 60f;

    private final Game game;
    private final BufferedReader in;
    private final List<Runnable> posted = new ArrayList<>();
    private final Map<String, Preferences> preferences = new HashMap<>();
    private boolean running = true;

    /** Creates and sizes the game, then runs half a second of frames. */
    public ConsoleApplication(Game game, BufferedReader in) {
        this.game = game;
        this.in = in;
        Gdx.app = this;
        Gdx.graphics = new Graphics(WIDTH, HEIGHT, FRAME);
        Gdx.input = new Input();
        Gdx.files = new Files();
        Gdx.gl = new GL20();
        game.create();
        game.resize(WIDTH, HEIGHT);
        frames(0.5f);
    }

    /** Runs the typed commands until quit or the end of input, then pauses and disposes the game. */
    public void run() throws IOException {
        String line;
        while (running && (line = in.readLine()) != null) {
            command(line);
        }
        game.pause();
        game.dispose();
    }

    /** Runs one typed command; numbers left out count as 0. */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        int[] n = new int[5];
        float seconds;
        try {
            for (int w = 1; w < Math.min(words.length, n.length); w++) {
                n[w] = words[0].equals("wait") ? 0 : Integer.parseInt(words[w]);
            }
            seconds = words[0].equals("wait") ? Float.parseFloat(words[1]) : 0f;
        } catch (NumberFormatException | IndexOutOfBoundsException ex) {
            words = new String[] {"help"};
            seconds = 0f;
        }
        switch (words[0]) {
            case "tap":
                drag(n[1], n[2], n[1], n[2]);
                break;
            case "drag":
                drag(n[1], n[2], n[3], n[4]);
                break;
            case "key":
                // Only keyDown and keyUp are sent, never keyTyped, unlike libGDX backends, which
                // also send keyTyped for keys that type a character.
                Gdx.input.processor.keyDown(n[1]);
                Gdx.input.processor.keyUp(n[1]);
                break;
            case "wait":
                frames(seconds);
                break;
            case "pause":
                game.pause();
                break;
            case "resume":
                game.resume();
                break;
            case "look":
                System.out.print(look());
                break;
            case "quit":
                running = false;
                return;
            case "":
                return;
            default:
                System.out.println("Commands: tap X Y, drag X1 Y1 X2 Y2, key N, wait S, pause, resume, look, quit");
                return;
        }
        frames(0.5f);
    }

    /** Down at the first point, moves in ten steps, up at the second. */
    private void drag(int x1, int y1, int x2, int y2) {
        Gdx.input.x = x1;
        Gdx.input.y = y1;
        Gdx.input.processor.touchDown(x1, y1, 0, 0);
        if (x1 != x2 || y1 != y2) {
            for (int step = 1; step <= 10; step++) {
                Gdx.input.x = x1 + (x2 - x1) * step / 10;
                Gdx.input.y = y1 + (y2 - y1) * step / 10;
                Gdx.input.processor.touchDragged(Gdx.input.x, Gdx.input.y, 0);
            }
        }
        Gdx.input.processor.touchUp(x2, y2, 0, 0);
    }

    private void frames(float seconds) {
        for (int frame = 0; frame < Math.round(seconds / FRAME) && running; frame++) {
            List<Runnable> due = new ArrayList<>(posted);
            posted.clear();
            for (Runnable runnable : due) {
                runnable.run();
            }
            game.render();
        }
    }

    public String look() {
        StringBuilder out = new StringBuilder("Screen: " + game.getScreen().getClass().getSimpleName() + "\n");
        look(Stage.lastCreated.root, 0, 0, out);
        return out.toString();
    }

    private void look(Group group, float x, float y, StringBuilder out) {
        Camera camera = Stage.lastCreated.viewport.camera;
        float scaleX = WIDTH / camera.viewportWidth;
        float scaleY = HEIGHT / camera.viewportHeight;
        for (Actor actor : group.children) {
            if (!actor.visible) {
                continue;
            }
            float left = x + actor.x;
            float bottom = y + actor.y;
            String shows = actor instanceof TextButton ? ((TextButton) actor).text
                    : actor instanceof Label ? ((Label) actor).text
                    : actor instanceof Image ? ((Image) actor).drawable.name : "";
            if (!shows.isEmpty()) {
                out.append(String.format("%s \"%s\" %d,%d %dx%d%n", actor.getClass().getSimpleName(), shows,
                        Math.round((left + actor.width / 2 - camera.position.x + camera.viewportWidth / 2) * scaleX),
                        Math.round(HEIGHT - (bottom + actor.height / 2 - camera.position.y + camera.viewportHeight / 2) * scaleY),
                        Math.round(actor.width * scaleX), Math.round(actor.height * scaleY)));
            }
            if (actor instanceof Group) {
                look((Group) actor, left, bottom, out);
            }
        }
    }

    @Override
    public void log(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    @Override
    public ApplicationType getType() {
        // Always Desktop, though no window stands behind it; libGDX's headless backend reports
        // HeadlessDesktop instead.
        return ApplicationType.Desktop;
    }

    /** Stores live in files under the folder that the system property gdx.prefs.dir names, else ~/.prefs. */
    @Override
    public Preferences getPreferences(String name) {
        // The gdx.prefs.dir property exists only in this stub; libGDX desktop backends keep their
        // stores under .prefs in the user's home.
        String folder = System.getProperty("gdx.prefs.dir", System.getProperty("user.home") + "/.prefs");
        return preferences.computeIfAbsent(name, key -> new Preferences(new File(folder, key)));
    }

    @Override
    public void postRunnable(Runnable runnable) {
        posted.add(runnable);
    }

    @Override
    public void exit() {
        running = false;
    }
}
