package it.ralvaren.fifteenpuzzlex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.e;
import com.badlogic.gdx.b.b;
import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.m;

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

/**
 * Holds the state shared by every screen: the assets, the board layout, the theme, and the flags
 * that choose which screen follows loading.
 */
public final class PuzzleGame extends e_2 {
    public boolean assetsLoaded = false;
    public boolean loading = false;
    public boolean hasStarted = false;
    public PlatformHelper platform;

    public com.a.a.a analytics;

    // Common Assets
    public e assetManager;
    public b slideSound;
    public b completedSound;

    public com.badlogic.gdx.scenes.scene2d.ui.e jpgSkin;
    private k jpegAtlas;
    public com.badlogic.gdx.scenes.scene2d.ui.e pngSkin;
    private k pngAtlas;

    public ScoreStore saveState;
    public boolean wasLoaded;
    public boolean wasResized;
    public boolean hintShown;
    public boolean inGame;
    public int bestSeconds;
    public int bestMoves;
    public int rows;
    public int columns;
    public float scale;
    public int moves;
    public int theme;
    public int[] tileNumbers;

    public boolean openNewGame;
    public boolean openSavedGame;

    public boolean transitioning;
    public boolean finished;
    public String themeName;
    public PuzzleGame(PlatformHelper platform) {
        this.platform = platform;
        hasStarted = false;
    }

    /**
     * Works on the same "gamestate_preferences" store that getPreferences opens.
     */
    public static void clearSavedState() {
        com.badlogic.gdx.Preferences prefs = getPreferences();
        prefs.a();
        prefs.b();
    }

    public static com.badlogic.gdx.Preferences getPreferences() {
        return Gdx.app.getPreferences("gamestate_preferences");
    }

    @Override
    public final void a() {
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "TempLog End");
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Creating game on " + Gdx.app.getType());


        Gdx.input.f();
        Gdx.input.g();
        // The PNG atlas and skin load at once, before the asset manager exists. The JPEG atlas and
        // the sounds are only queued later in resize and read once loading finishes.
        pngAtlas = new k(Gdx.files.b("png-textures/pack.atlas"));
        pngSkin = new com.badlogic.gdx.scenes.scene2d.ui.e(Gdx.files.b("skins/skin-png.json"), pngAtlas);

        analytics = com.a.a.a.a();

        assetManager = new e();


    }

    /**
     * themeName is cleared first, so any theme other than 1 to 3 leaves it empty.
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
    public final void a(final int width, final int height) {
        super.a(width, height);

        // The loading screen and the asset queue are set up only while no screen exists. Later
        // resizes only log, so the assets are never queued twice.
        if (this.f() == null) {
            this.a(new LoadingScreen(this));
            assetManager.b("sounds/slide.mp3", b.class);
            assetManager.b("sounds/game-completed.mp3", b.class);
            assetManager.b("jpeg-textures/pack.atlas",k.class);
        }
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resizing game to: " + width + " x " + height);
    }

    public final void setBoardLayout(final int columns, final int rows, final float scale, final int moves, final boolean wasPortrait) {
        this.columns = columns;
        this.rows = rows;
        this.scale = scale;
        this.moves = moves;
        if (this.platform != null) {
            this.platform.updateBoardLayout(columns, rows, scale, wasPortrait);
        }
    }

    public final void restoreGame(final int rows, final int columns, final int theme, final int[] tileNumbers, final ArrayList<Integer> stateSerialized) {
        // The banner is shown only when Gdx.graphics.c() reports 480 or more, and is hidden
        // otherwise.
        if (Gdx.graphics.c() >= 480) {
            this.platform.showBanner();
        } else {
            this.platform.hideBanner();
        }
        this.theme = theme;
        transitioning=false;
        this.a(new GameScreen(this, rows, columns, theme, tileNumbers, stateSerialized));
    }

    @Override
    public final void a(final m screen) {
        super.a(screen);
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Setting screen: " + screen.getClass().getSimpleName());
    }

    public final void showScores(ArrayList<ScoreEntry> serialized) {
        if (Gdx.graphics.c() >= 480) {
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
        this.a(new ResultsScreen(this, serialized));
    }

    public final void showConfirm(final boolean resized) {
        this.platform.showBanner();
        this.a(new GameWonScreen(this, resized));
    }

    @Override
    public final void b() {
        super.b();
        // Nothing is read until assetManager.a() returns true. assetsLoaded is set only after the
        // next screen is chosen, so this block runs once.
        if (!assetsLoaded) {
            if (assetManager.a()) {
                jpegAtlas = assetManager.a("jpeg-textures/pack.atlas", k.class);
                // The JPEG skin needs jpegAtlas, so it can only be built after the atlas is
                // fetched.
                jpgSkin = new com.badlogic.gdx.scenes.scene2d.ui.e(Gdx.files.b("skins/skin-jpg.json"), jpegAtlas);
                slideSound = assetManager.a("sounds/slide.mp3", b.class);
                completedSound = assetManager.a("sounds/game-completed.mp3", b.class);
                // A saved game takes precedence over a new game. Each flag is cleared before the
                // platform call so it fires only once.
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

    public final void changeTheme(int style) {
        this.theme = style;
        this.setTheme(theme);
        // Precondition: the current screen must be a GameScreen, or the cast fails. The board is
        // rebuilt keeping the elapsed seconds and the move count.
        final GameScreen gameScreen = (GameScreen) f();
        gameScreen.buildBoard(gameScreen.getElapsedSeconds(), gameScreen.board.moveCount);
    }

    @Override
    public final void c() {
        super.c();
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Pausing game");
    }

    @Override
    public final void d() {
        super.d();
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Resuming game");
    }

    @Override
    public final void e() {
        // These fields stay null until their asset has loaded, so each is checked before disposal.
        if (jpgSkin != null) {
            jpgSkin.c();
        }
        if (jpegAtlas != null) {
            jpegAtlas.c();
        }
        if (pngAtlas != null) {
            pngAtlas.c();
        }
        if (slideSound != null) {
            slideSound.c();
        }
        if (completedSound != null) {
            completedSound.c();
        }
        pngSkin.c();
        assetManager.c();
        super.e();
        Gdx.app.log("it.ralvaren.fifteenpuzzlex.log", "Disposing game");
    }

    private PuzzleBoard puzzleBoard;

    /**
     * Created on first use and reused by every later call.
     */
    public final PuzzleBoard getBoard() {
        if (puzzleBoard == null) {
            puzzleBoard = new PuzzleBoard();
        }
        return puzzleBoard;
    }

    public TextureRegion[][] tileRegions;

    /**
     * Only MainMenuScreen and GameScreen react. Any other screen, or no screen, is ignored.
     */
    public final void refreshScreen() {
        if (f() != null) {
            if (f() instanceof MainMenuScreen) {
                ((MainMenuScreen) f()).updateRemoveAdsButton();
            } else if (f() instanceof GameScreen) {
                ((GameScreen) f()).updateRemoveAdsVisibility();
            }
        }
    }

    public final void showMainMenu() {
        final PuzzleGame puzzleGame = this;
        // Posting defers the switch to the libGDX render thread, so this can be called from other
        // threads.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                puzzleGame.platform.showBanner();
                puzzleGame.a(new MainMenuScreen(puzzleGame));
            }
        });
    }

    public final void refreshMenu() {
        if (f() != null && f() instanceof MainMenuScreen) {
            MainMenuScreen currentScreen = (MainMenuScreen) f();
            if (currentScreen != null) {
                currentScreen.updateGamesButtons();
            }
        }
    }

    /**
     * Despite the name, this posts a switch to NewGameScreen with the banner shown.
     */
    public final void showGameOver() {
        final PuzzleGame puzzleGame = this;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                puzzleGame.platform.showBanner();
                puzzleGame.a(new NewGameScreen(puzzleGame));
            }
        });
    }
}
