/*
 * Runs the libGDX game shell: it owns the shared skins, sounds and asset manager, holds game-wide
 * settings and progress in public fields, and switches screens. create loads the PNG atlas and
 * skin at once and makes an empty asset manager, and the first resize, while no screen is set,
 * shows LoadingScreen and queues the sounds and JPEG atlas. render then polls the manager each
 * frame. When loading ends it builds the JPEG skin, fetches the sounds, and either asks the
 * platform to load a saved game or start a new one, or shows the main menu.
 */
package it.ralvaren.fifteenpuzzlex;

import com.a.a.Texts;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import it.ralvaren.fifteenpuzzlex.board.PuzzleBoard;
import it.ralvaren.fifteenpuzzlex.model.ScoreEntry;
import it.ralvaren.fifteenpuzzlex.model.ScoreStore;
import it.ralvaren.fifteenpuzzlex.platform.PlatformHelper;
import it.ralvaren.fifteenpuzzlex.screen.GameScreen;
import it.ralvaren.fifteenpuzzlex.screen.GameWonScreen;
import it.ralvaren.fifteenpuzzlex.screen.LoadingScreen;
import it.ralvaren.fifteenpuzzlex.screen.MainMenuScreen;
import it.ralvaren.fifteenpuzzlex.screen.NewGameScreen;
import it.ralvaren.fifteenpuzzlex.screen.ResultsScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class PuzzleGame extends Game {
    /**
     * Set by render once the queued assets are in; until then render keeps polling the asset
     * manager.
     */
    public boolean assetsLoaded = false;
    public boolean loading = false;
    public boolean hasStarted = false;
    public PlatformHelper platform;

    public Texts texts;

    // Common Assets
    public AssetManager assetManager;
    /**
     * Both sounds stay null until render fetches them from the asset manager, which is why dispose
     * checks them.
     */
    public Sound slideSound;
    public Sound completedSound;

    /**
     * Built in render after the JPEG atlas has loaded, so it is null while loading is still under
     * way.
     */
    public Skin jpgSkin;
    private TextureAtlas jpegAtlas;
    /**
     * Created in create from an atlas loaded on the spot, so this skin is ready before any screen
     * is set.
     */
    public Skin pngSkin;
    private TextureAtlas pngAtlas;

    public ScoreStore saveState;
    public boolean soundEnabled;
    public boolean stateSaved;
    public boolean challengeStarted;
    public boolean slideWithTouch;
    public int imageHeight;
    public int imageWidth;
    public int puzzleSize;
    public int puzzleType;
    public float seconds;
    public int moves;
    public int theme;
    public int[] imagePixels;

    /**
     * Checked once when loading ends: a saved game wins over a new one, and each flag is cleared
     * when it is used.
     */
    public boolean openNewGame;
    public boolean openSavedGame;

    public boolean transitioning;
    public boolean scoreSubmitted;
    public String themeName;
    public PuzzleGame(PlatformHelper platform) {
        this.platform = platform;
        hasStarted = false;
    }

    /**
     * Removes every key from the gamestate_preferences store and flushes, so the wipe is written
     * out at once rather than on a later flush.
     */
    public static void clearSavedState() {
        Preferences prefs = getPreferences();
        prefs.clear();
        prefs.flush();
    }

    /**
     * Goes through Gdx.app, so it works only once the application exists; each call names the same
     * store.
     */
    public static Preferences getPreferences() {
        return Gdx.app.getPreferences("gamestate_preferences");
    }

    @Override
    public final void create() {
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "TempLog End");
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Creating game on " + Gdx.app.getType());


        Gdx.input.setCatchBackKey();
        Gdx.input.setCatchMenuKey();
        // Loaded synchronously, unlike the JPEG atlas; both this atlas and its skin are owned here
        // and freed in dispose.
        pngAtlas = new TextureAtlas(Gdx.files.internal("png-textures/pack.atlas"));
        pngSkin = new Skin(Gdx.files.internal("skins/skin-png.json"), pngAtlas);

        texts = Texts.getInstance();

        assetManager = new AssetManager();


    }

    /**
     * Only themeName changes; the theme field is set by callers such as changeTheme. Values other
     * than 1, 2 or 3 leave the name empty.
     */
    public final void setTheme(final int theme) {
        this.themeName = "";
        switch (theme) {
            case 1:
                themeName = "wood";
                break;
            case 2:
                themeName = "marble";
                break;
            case 3:
                themeName = "plastic";
                break;
        }
    }

    @Override
    public final void resize(final int width, final int height) {
        super.resize(width, height);

        // The screen is null only before the first setScreen, so the loading screen and the three
        // loads are queued once, on the first resize.
        if (this.getScreen() == null) {
            this.setScreen(new LoadingScreen(this));
            assetManager.load("sounds/slide.mp3", Sound.class);
            assetManager.load("sounds/game-completed.mp3", Sound.class);
            assetManager.load("jpeg-textures/pack.atlas",TextureAtlas.class);
        }
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resizing game to: " + width + " x " + height);
    }

    /**
     * Keeps the last result in the fields and forwards it to the platform when one was given;
     * moves are stored but not forwarded.
     */
    public final void submitResult(final int type, final int size, final float seconds, final int moves, final boolean localOnly) {
        this.puzzleType = type;
        this.puzzleSize = size;
        this.seconds = seconds;
        this.moves = moves;
        if (this.platform != null) {
            this.platform.submitResult(type, size, seconds, localOnly);
        }
    }

    /**
     * Clears transitioning and opens a GameScreen from the given type, size, theme, image pixels
     * and tile order; themeName is not updated here.
     */
    public final void restoreGame(final int type, final int size, final int theme, final int[] imagePixels, final ArrayList<Integer> order) {
        // The banner is shown only when the screen height is 480 or more, and is hidden
        // otherwise.
        if (Gdx.graphics.getHeight() >= 480) {
            this.platform.showBanner();
        } else {
            this.platform.hideBanner();
        }
        this.theme = theme;
        transitioning=false;
        this.setScreen(new GameScreen(this, type, size, theme, imagePixels, order));
    }

    @Override
    public final void setScreen(final Screen screen) {
        super.setScreen(screen);
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Setting screen: " + screen.getClass().getSimpleName());
    }

    public final void showScores(ArrayList<ScoreEntry> serialized) {
        if (Gdx.graphics.getHeight() >= 480) {
            this.platform.showBanner();
        } else {
            this.platform.hideBanner();
        }
        // Sorts the caller's list in place, lowest time first. Collections.sort is stable, so
        // equal times keep their order.
        Collections.sort(serialized, new Comparator<ScoreEntry>() {
            @Override
            public int compare(final ScoreEntry v1, final ScoreEntry v2) {
                return Float.compare(v1.time, v2.time);
            }
        });
        this.setScreen(new ResultsScreen(this, serialized));
    }

    /**
     * Unlike restoreGame and showScores, the banner is shown whatever the screen height.
     */
    public final void showGameWon(final boolean readOnly) {
        this.platform.showBanner();
        this.setScreen(new GameWonScreen(this, readOnly));
    }

    @Override
    public final void render() {
        // The current screen draws first; each update call then loads a little more and returns
        // true once the queue is empty.
        super.render();
        // Nothing is read until assetManager.update() returns true. assetsLoaded is set only after the
        // next screen is chosen, so this block runs once.
        if (!assetsLoaded) {
            if (assetManager.update()) {
                jpegAtlas = assetManager.get("jpeg-textures/pack.atlas", TextureAtlas.class);
                jpgSkin = new Skin(Gdx.files.internal("skins/skin-jpg.json"), jpegAtlas);
                slideSound = assetManager.get("sounds/slide.mp3", Sound.class);
                completedSound = assetManager.get("sounds/game-completed.mp3", Sound.class);
                if (openSavedGame) {
                    openSavedGame = false;
                    this.platform.loadSavedGame();
                } else if (openNewGame) {
                    openNewGame = false;
                    this.platform.startNewGame();
                } else {
                    this.showMainMenu();
                }
                assetsLoaded = true;
            }
        }
    }

    /**
     * Precondition: the current screen is a GameScreen, or the cast throws. The board is rebuilt
     * with the current elapsed seconds and move count, so time and moves carry over.
     */
    public final void changeTheme(int style) {
        this.theme = style;
        this.setTheme(theme);
        final GameScreen gameScreen = (GameScreen) getScreen();
        gameScreen.buildBoard(gameScreen.getElapsedSeconds(), gameScreen.board.moveCount);
    }

    @Override
    public final void pause() {
        super.pause();
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Pausing game");
    }

    @Override
    public final void resume() {
        super.resume();
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resuming game");
    }

    @Override
    public final void dispose() {
        // The first five may still be null if loading never finished; pngSkin and assetManager
        // come from create and are not checked.
        if (jpgSkin != null) {
            jpgSkin.dispose();
        }
        if (jpegAtlas != null) {
            jpegAtlas.dispose();
        }
        if (pngAtlas != null) {
            pngAtlas.dispose();
        }
        if (slideSound != null) {
            slideSound.dispose();
        }
        if (completedSound != null) {
            completedSound.dispose();
        }
        pngSkin.dispose();
        assetManager.dispose();
        super.dispose();
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Disposing game");
    }

    private PuzzleBoard puzzleBoard;

    /**
     * Creates one board on first use and returns that same instance afterwards; its tiles stay
     * null until reset runs.
     */
    public final PuzzleBoard getBoard() {
        if (puzzleBoard == null) {
            puzzleBoard = new PuzzleBoard();
        }
        return puzzleBoard;
    }

    public TextureRegion[][] tileRegions;

    /**
     * Only a MainMenuScreen or GameScreen reacts; with any other screen, or none, nothing happens.
     */
    public final void refreshScreen() {
        if (getScreen() != null) {
            if (getScreen() instanceof MainMenuScreen) {
                ((MainMenuScreen) getScreen()).updateRemoveAdsButton();
            } else if (getScreen() instanceof GameScreen) {
                ((GameScreen) getScreen()).updateRemoveAdsVisibility();
            }
        }
    }

    /**
     * Posted, so the switch happens on the render thread before the next render call rather than
     * inside the caller.
     */
    public final void showMainMenu() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                platform.showBanner();
                setScreen(new MainMenuScreen(PuzzleGame.this));
            }
        });
    }

    public final void refreshMenu() {
        if (getScreen() != null && getScreen() instanceof MainMenuScreen) {
            MainMenuScreen currentScreen = (MainMenuScreen) getScreen();
            if (currentScreen != null) {
                currentScreen.updateGamesButtons();
            }
        }
    }

    /**
     * Posts a switch to NewGameScreen with the banner shown.
     */
    public final void showNewGameScreen() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                platform.showBanner();
                setScreen(new NewGameScreen(PuzzleGame.this));
            }
        });
    }
}
