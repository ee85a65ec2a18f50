/*
 * Shows the results of an online challenge as a fixed eight-row table of name, time and moves,
 * taken from the given list in its order. Entries past the eighth are not shown, and back and
 * rematch buttons sit under the rows. Like the won screen, it rebuilds the whole layout in resize,
 * so the rematch button's visibility is re-read from the platform on each resize.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.fifteenpuzzlex.model.ScoreEntry;
import it.ralvaren.util.Localizer;

import java.util.ArrayList;

public final class ResultsScreen extends BaseScreen{

    /**
     * Read on every resize, so it must not be null; the screen keeps the caller's list reference.
     */
    private ArrayList<ScoreEntry> results;

    public ResultsScreen(PuzzleGame game, ArrayList<ScoreEntry> results) {
        super(game);
        this.results = results;
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * The back key opens the main menu, but the key is still forwarded to the stage afterwards.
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

        stage.clear();

        Table table = new Table();        
        table.setX(0);
        table.setY(0);
        table.setWidth(512);
        table.setHeight(viewportHeight());

        table.add(new Label(game.texts.getText("lblChallengeResultsTitle"), game.pngSkin, "label-medium")).colspan(3);
        table.row().padTop(30f);

        table.add(new Label(game.texts.getText("lblPlayerHeader"), game.pngSkin, "label-tiny")).width(260);
        Label timeHeader = new Label(game.texts.getText("lblTimeHeader"), game.pngSkin, "label-tiny"); timeHeader.center();
        table.add(timeHeader).width(130);
        Label movesHeader = new Label(game.texts.getText("lblMovesHeader"), game.pngSkin, "label-tiny"); movesHeader.center();
        table.add(movesHeader).width(90);
        table.row().padTop(15f);

        // Eight rows are always made; with three results, rows 0 to 2 hold entries and rows 3 to 7
        // are blank.
        for(int i = 0; i < 8; i++) {
            if(i < results.size()) {
                ScoreEntry score = results.get(i);
                table.add(new Label(score.name, game.pngSkin, "label-tiny")).width(260).height(45f);
                table.add(new Label(Localizer.formatTime(score.time, true), game.pngSkin, "label-tiny"));
                table.add(new Label(String.valueOf(score.moves), game.pngSkin, "label-tiny")).width(1);
                table.row();
            } else {
                // A blank label with the same 45 height, spanning all three columns, keeps the
                // table's height the same however many results exist.
                table.add(new Label("", game.pngSkin, "label-tiny")).width(280).height(45f).colspan(3);
                table.row();
            }
        }

        Table buttonTable = new Table();
        TextButton button = new TextButton(game.texts.getText("btnBack"), game.pngSkin, "button-small");
        button.addListener(new ClickListener() {
            public final void clicked () {
                game.showMainMenu();
            }
        });
        buttonTable.add(button).height(70f).width(230f).padBottom(10f);
        // The variable is reused: the back button is already in buttonTable, so the availability
        // check below affects only the rematch button.
        button = new TextButton(game.texts.getText("btnRematch"), game.pngSkin, "button-small");
        button.addListener(new ClickListener() {
            public final void clicked () {
                game.platform.requestRematch();
            }
        });
        buttonTable.add(button).height(70f).width(230f).padBottom(10f);
        // Asked on each rebuild, so the button follows the platform's answer at that moment.
        if(!game.platform.isRematchAvailable()) {
            button.visible = false;
        }
        table.add(buttonTable).colspan(3).padTop(30f);

        Image img = new Image(game.jpgSkin, "background");
        img.setX(0);
        img.setY(0);
        img.setWidth(512);
        img.setHeight(1024);
        stage.addActor(img);

        stage.addActor(table);
    }
}
