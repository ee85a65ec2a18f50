package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.fifteenpuzzlex.model.ScoreEntry;
import it.ralvaren.util.Localizer;

import java.util.ArrayList;

public final class ResultsScreen extends BaseScreen{

    private ArrayList<ScoreEntry> results;

    public ResultsScreen(PuzzleGame game, ArrayList<ScoreEntry> results) {
        super(game);
        this.results = results;
    }

    @Override
    public final void a() {
        super.a();
    }

    /**
     * Keycode 4 opens the main menu, but the key is still forwarded to the stage afterwards.
     */
    @Override
    public final boolean a(int keycode) {
        if(keycode == 4) {
            game.showMainMenu();
        }
        return super.a(keycode);
    }

    /**
     * The whole layout is rebuilt on every call, so anything set on the widgets is lost on resize.
     */
    @Override
    public final void b(int width, int height) {
        super.b(width, height);

        stage.a();

        Table table = new Table();        
        table.b(0);
        table.c(0);
        table.d(512);
        table.e(viewportHeight());

        table.d(new Label(game.analytics.getText("lblChallengeResultsTitle"), game.pngSkin, "label-medium")).b(3);
        table.b_().d(30f);

        table.d(new Label(game.analytics.getText("lblPlayerHeader"), game.pngSkin, "label-tiny")).a(260);
        Label timeHeader = new Label(game.analytics.getText("lblTimeHeader"), game.pngSkin, "label-tiny"); timeHeader.i();
        table.d(timeHeader).a(130);
        Label movesHeader = new Label(game.analytics.getText("lblMovesHeader"), game.pngSkin, "label-tiny"); movesHeader.i();
        table.d(movesHeader).a(90);
        table.b_().d(15f);

        // Always 8 rows. Missing entries are padded with empty 45-high rows so the table height
        // stays fixed, and entries past the eighth are never shown.
        for(int i = 0; i < 8; i++) {
            if(i < results.size()) {
                ScoreEntry score = results.get(i);
                table.d(new Label(score.name, game.pngSkin, "label-tiny")).a(260).b(45f);
                table.d(new Label(Localizer.formatTime(score.time, true), game.pngSkin, "label-tiny"));
                table.d(new Label(String.valueOf(score.moves), game.pngSkin, "label-tiny")).a(1);
                table.b_();
            } else {
                table.d(new Label("", game.pngSkin, "label-tiny")).a(280).b(45f).b(3);
                table.b_();
            }
        }

        Table buttonTable = new Table();
        TextButton button = new TextButton(game.analytics.getText("btnBack"), game.pngSkin, "button-small");
        button.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            public final void b () {
                game.showMainMenu();
            }
        });
        buttonTable.d(button).b(70f).a(230f).c(10f);
        // `button` now refers to the rematch button, so the check below disables only rematch.
        button = new TextButton(game.analytics.getText("btnRematch"), game.pngSkin, "button-small");
        button.a(new com.badlogic.gdx.scenes.scene2d.b.e() {
            public final void b () {
                game.platform.requestRematch();
            }
        });
        buttonTable.d(button).b(70f).a(230f).c(10f);
        if(!game.platform.isRematchAvailable()) {
            button.e_3 = false;
        }
        table.d(buttonTable).b(3).d(30f);

        com.badlogic.gdx.scenes.scene2d.ui.Image img = new com.badlogic.gdx.scenes.scene2d.ui.Image(game.jpgSkin, "background");
        img.b(0);
        img.c(0);
        img.d(512);
        // At 1024 high the background covers the view only while viewportHeight() is at most 1024,
        // that is, for a height/width ratio up to 2.
        img.e(1024);
        stage.a(img);

        stage.a(table);
    }
}
