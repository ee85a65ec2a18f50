/*
 * Screen shown after a solved board: it reports the time and move count stored on the game and
 * offers score submission, an online challenge, replay and rating. The whole layout is rebuilt
 * inside resize, so each button's visibility is recomputed from the game's flags and readOnly
 * every time resize runs. readOnly marks a finished challenge: its result is saved once, guarded
 * by challengeFinished, and the challenge button stays hidden.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.util.Localizer;

public final class GameWonScreen extends BaseScreen {

    /**
     * Set once by the constructor; when true, the screen ends a challenge instead of offering one.
     */
    private boolean readOnly;
    /**
     * Keeps repeated resize calls from reporting the finished challenge and saving the result more
     * than once.
     */
    private boolean challengeFinished;
    private void saveResult(boolean localOnly) {
        // Sends the game's current type, size, time and move count. The submit button passes
        // localOnly true, and both challenge paths pass false.
        game.submitResult(game.puzzleType, game.puzzleSize, game.seconds, game.moves, localOnly);
    }

    public GameWonScreen(PuzzleGame game, boolean readOnly) {
        super(game);
        this.readOnly = readOnly;
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * The back key opens the main menu and is then still forwarded to the stage.
     */
    @Override
    public final boolean keyDown(int keycode) {
        if(keycode == Input.Keys.BACK) {
            game.showMainMenu();
        }
        return super.keyDown(keycode);
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);

        // Removes the previous layout so the rebuilt one does not stack on top of it.
        stage.clear();

        Table table = new Table();
        table.setX(0);
        table.setY(0);
        table.setWidth(512);
        // The table fills the virtual screen: 512 wide and viewportHeight tall.
        table.setHeight(viewportHeight());

        table.add(new Label(game.texts.getText("lblCongratulations"), game.pngSkin, "label-medium")).padTop(75f).colspan(2);
        table.row();

        table.add(new Label(game.texts.getText("lblGameCompletedIn"), game.pngSkin, "label-small")).colspan(2);
        table.row();

        // lblGameResult is used as a format string that takes the formatted time and then the move
        // count.
        table.add(new Label(String.format(game.texts.getText("lblGameResult"), Localizer.formatTime(game.seconds, true), game.moves), game.pngSkin, "label-small-blue")).colspan(2);
        table.row();

        final TextButton challengeOnlineBtn = new TextButton(game.texts.getText("btnChallengeOnline"), game.pngSkin, "button-small");
        challengeOnlineBtn.addListener(new ClickListener() {
            public final void clicked () {
                // The button is hidden first; because challengeStarted is set next, a later
                // rebuild keeps it hidden too.
                challengeOnlineBtn.visible = false;
                game.challengeStarted = true;
                saveResult(false);
                game.platform.startOnlineChallenge();
            }
        });
        final TextButton submitScore = new TextButton(game.texts.getText("lblSubmitScore"), game.pngSkin, "button-small");
        submitScore.addListener(new ClickListener() {
            public final void clicked () {
                // The button hides itself only until the next resize, where it reappears unless
                // game.scoreSubmitted has become true.
                submitScore.visible = false;
                saveResult(true);
            }
        });
        table.add(submitScore).height(70f).width(240f).padTop(10f);
        table.add(challengeOnlineBtn).height(70f).width(240f).padTop(10f);
        table.row();
        // On a picture board both buttons are always off. Otherwise submit follows !scoreSubmitted, and
        // challenge stays on only if no challenge has started and the screen is not readOnly.
        if(game.puzzleType != 4) {
            submitScore.visible = !game.scoreSubmitted;
            challengeOnlineBtn.visible = (!game.challengeStarted && !readOnly);
        } else {
            submitScore.visible = false;
            challengeOnlineBtn.visible = false;
        }

        Label l = new Label(game.texts.getText("lblRateSuggestion"), game.pngSkin, "label-tiny");
        l.wrap = true;
        l.invalidate();
        l.pack();
        table.add(l)
                .colspan(2)
                .padLeft(10)
                .width(8)
                .padTop(10)
                .expand();
        table.row().padTop(10f);

        TextButton replayGame = new TextButton(game.texts.getText("lblPlayAgain"), game.pngSkin, "button-small");
        replayGame.addListener(new ClickListener() {
            public final void clicked () {
                game.showNewGameScreen();
                // The new game screen is shown first, and then the platform is told that a new
                // game started.
                game.platform.onNewGame();
            }
        });
        table.add(replayGame).height(70f).width(240f).padBottom(5f);
        TextButton rateGame = new TextButton(game.texts.getText("lblRateGame"), game.pngSkin, "button-small");
        rateGame.addListener(new ClickListener() {
            public final void clicked () {
                game.platform.rateGame();
            }
        });
        table.add(rateGame).height(70f).width(240f).padBottom(5f);
        table.row().padTop(20f);

        // The challenge is finished and its result saved on the first call of resize only, not on
        // every resize.
        if(readOnly) {
            challengeOnlineBtn.visible = false;
            if(!challengeFinished) {
                challengeFinished = true;
                game.platform.onChallengeFinished();
                saveResult(false);
            }
        }

        Image img = new Image(game.jpgSkin, "background");
        img.setX(0);
        img.setY(0);
        img.setWidth(512);
        img.setHeight(1024);
        // At 1024 high, the background covers the viewport for any height-to-width ratio up to 2,
        // since viewportHeight is 512 times that ratio.
        stage.addActor(img);

        // Added after the image, so the table is drawn on top of it.
        stage.addActor(table);
    }
}
