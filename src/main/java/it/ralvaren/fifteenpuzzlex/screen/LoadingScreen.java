/*
 * Shows one localized loading label centred in the layout, emptying the stage and rebuilding it on
 * every resize so the label never appears twice.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;

public final class LoadingScreen extends BaseScreen {

	public LoadingScreen(PuzzleGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void resize(int screenWidth, int screenHeight) {
		super.resize(screenWidth, screenHeight);

		// Clear stage
		stage.clear();

		Label label = new Label(game.texts.getText("lblLoading"), game.pngSkin, "label-medium-white");

		// Center on the 512 units wide layout
		label.setX(256.0f - (label.width / 2.0f));
		// The vertical centre follows the viewport: an 800-unit viewport and a 40-unit label give
		// y = 400 - 20 = 380.
		label.setY((viewportHeight() / 2.0f) - (label.height / 2.0f));

		stage.addActor(label);
	}
}
