package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.util.Localizer;

public final class GameWonScreen extends BaseScreen {

    private boolean readOnly;
    private boolean challengeFinished;
    /**
     * localOnly is true from the submit button. It is false from the online challenge button and
     * from the readOnly path.
     */
    private void saveResult(boolean localOnly) {
        game.setBoardLayout(game.columns, game.rows, game.scale, game.moves, localOnly);
    }

    public GameWonScreen(PuzzleGame game, boolean readOnly) {
        super(game);
        this.readOnly = readOnly;
    }

    @Override
    public final void a() {
        super.a();
    }

    /**
     * Keycode 4 opens the main menu and is then still forwarded to the stage.
     */
    @Override
    public final boolean a(int keycode) {
        if(keycode == 4) {
            game.showMainMenu();
        }
        return super.a(keycode);
    }

    @Override
    public final void b(int width, int height) {
        super.b(width, height);

        stage.a();

        Table table = new Table();
        table.b(0);
        table.c(0);
        table.d(512);
        table.e(viewportHeight());

        table.d(new Label(game.analytics.getText("lblCongratulations"), game.pngSkin, "label-medium")).d(75f).b(2);
        table.b_();

        table.d(new Label(game.analytics.getText("lblGameCompletedIn"), game.pngSkin, "label-small")).b(2);
        table.b_();

        table.d(new Label(String.format(game.analytics.getText("lblGameResult"), Localizer.formatTime(game.scale, true), game.moves), game.pngSkin, "label-small-blue")).b(2);
        table.b_();

        final TextButton challengeOnlineBtn = new TextButton(game.analytics.getText("btnChallengeOnline"), game.pngSkin, "button-small");
        challengeOnlineBtn.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            public final void b () {
                challengeOnlineBtn.e_3 = false;
                game.hintShown = true;
                saveResult(false);
                game.platform.startOnlineChallenge();
            }
        });
        final TextButton submitScore = new TextButton(game.analytics.getText("lblSubmitScore"), game.pngSkin, "button-small");
        submitScore.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            public final void b () {
                submitScore.e_3 = false;
                saveResult(true);
            }
        });
        table.d(submitScore).b(70f).a(240f).d(10f);
        table.d(challengeOnlineBtn).b(70f).a(240f).d(10f);
        table.b_();
        // On a 4-column board both buttons are always off. Otherwise submit follows !finished, and
        // challenge stays on only if no challenge has started and the screen is not readOnly.
        if(game.columns != 4) {
            submitScore.e_3 = !game.finished;
            challengeOnlineBtn.e_3 = (!game.hintShown && !readOnly);
        } else {
            submitScore.e_3 = false;
            challengeOnlineBtn.e_3 = false;
        }

        Label l = new Label(game.analytics.getText("lblRateSuggestion"), game.pngSkin, "label-tiny");
        l.r = true;
        l.e_();
        l.g();
        table.d(l)
                .b(2)
                .e(10)
                .a(8)
                .d(10)
                .b();
        table.b_().d(10f);

        TextButton replayGame = new TextButton(game.analytics.getText("lblPlayAgain"), game.pngSkin, "button-small");
        replayGame.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            public final void b () {
                game.showGameOver();
                game.platform.onNewGame();
            }
        });
        table.d(replayGame).b(70f).a(240f).c(5f);
        TextButton rateGame = new TextButton(game.analytics.getText("lblRateGame"), game.pngSkin, "button-small");
        rateGame.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            public final void b () {
                game.platform.rateGame();
            }
        });
        table.d(rateGame).b(70f).a(240f).c(5f);
        table.b_().d(20f);

        // The challenge is finished and its result saved on the first call of b only, not on
        // every resize.
        if(readOnly) {
            challengeOnlineBtn.e_3 = false;
            if(!challengeFinished) {
                challengeFinished = true;
                game.platform.onChallengeFinished();
                saveResult(false);
            }
        }

        com.badlogic.gdx.scenes.scene2d.ui.Image img = new com.badlogic.gdx.scenes.scene2d.ui.Image(game.jpgSkin, "background");
        img.b(0);
        img.c(0);
        img.d(512);
        // The background is 1024 high, twice the 512 width, and is added before the table.
        img.e(1024);
        stage.a(img);

        stage.a(table);
    }
}
