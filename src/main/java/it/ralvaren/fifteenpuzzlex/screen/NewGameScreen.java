/*
 * Lets the player pick a puzzle type (1 to 4), a square size and a theme (1 to 3), each cycled by
 * a pair of arrow buttons that wrap around. The largest size depends on the type: 6 for types 1
 * and 4, 5 for type 2 and 4 for type 3, and clampSize enforces it after every change. Choices
 * persist in the newgame-preferences store; resize reads them back after building the widgets, and
 * Play writes them before clearing any saved game and starting. Type 4 asks the platform for an
 * image instead of starting at once; a later setPuzzle call makes the next resume start the game
 * with those pixels.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;

public final class NewGameScreen extends BaseScreen {

	Label typeLabel;
	Label sizeLabel;
	Label themeLabel;
	/**
	 * The current selection, shown by the three value labels and passed on by Play.
	 */
	int puzzleType;
	int puzzleSize;
	int puzzleTheme;
	private TextButton prevTypeButton;
	private TextButton nextTypeButton;
	private TextButton prevSizeButton;
	private TextButton nextSizeButton;
	private TextButton prevThemeButton;
	private TextButton nextThemeButton;

	/**
	 * Set only by setPuzzle and read by resume.
	 */
	private boolean configChanged;

	public NewGameScreen(PuzzleGame game) {
		super(game);
		configChanged = false;
	}

	/**
	 * Static so the three values can be stored without a screen instance, under the same keys
	 * resize reads back.
	 */
	public static void savePreferences(int size, int puzzleType, int theme) {
		Preferences prefs = Gdx.app.getPreferences("newgame-preferences");
		prefs.putInteger("PuzzleSize", size);
		prefs.putInteger("PuzzleType", puzzleType);
		prefs.putInteger("PuzzleTheme", theme);
		prefs.flush();
	}

	/**
	 * Maps the type number to its localized name; any value outside 1 to 4 gives an empty string.
	 */
	private String puzzleTypeText() {
		String typeName = "";
		switch (puzzleType) {
			case 1:
				typeName = game.texts.getText("lblNumbers");
				break;
			case 2:
				typeName = game.texts.getText("lblLetters");
				break;
			case 3:
				typeName = game.texts.getText("lblRomanNumbers");
				break;
			case 4:
				typeName = game.texts.getText("lblImage");
				break;
			default:
				break;
		}
		return typeName;
	}

	/**
	 * Maps the theme number to its localized name; any value outside 1 to 3 gives an empty string.
	 */
	private String puzzleThemeText() {
		String themeName = "";
		switch (puzzleTheme) {
			case 1:
				themeName = game.texts.getText("lblWood");
				break;
			case 2:
				themeName = game.texts.getText("lblMarble");
				break;
			case 3:
				themeName = game.texts.getText("lblPlastic");
				break;
			default:
				break;
		}
		return themeName;
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Marks the configuration as changed so the next resume calls restoreGame with the current
	 * selection and game.imagePixels.
	 */
	public void setPuzzle(int width, int height, int[] pixels) {
		// Stored on the game rather than the screen, so resume reads the pixels back from
		// game.imagePixels.
		game.imageWidth = width;
		game.imageHeight = height;
		game.imagePixels = pixels;
		configChanged = true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK) {
			game.showMainMenu();
		}

		return super.keyDown(keycode);
	}

	@Override
	public void resize(int screenWidth, int screenHeight) {
		super.resize(screenWidth, screenHeight);

		// Content
		Table content = new Table();
		content.setX(0.0f);
		content.setY(0.0f);
		content.setWidth(512.0f);
		content.setHeight(viewportHeight());
		content.row().padTop(90.0f);

		// Type
		Label chooseTypeLabel = new Label(game.texts.getText("lblSelectPuzzleType"), game.pngSkin, "label-small");
		// A colspan of 3 lets the heading span the arrow, value and arrow cells of the row below.
		content.add(chooseTypeLabel).colspan(3);
		content.row().padBottom(3.0f);
		prevTypeButton = new TextButton("<", game.pngSkin, "button-small");
		prevTypeButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				if (puzzleType > 1) {
					puzzleType--;
				} else {
					puzzleType = 4;
				}
				typeLabel.setText(puzzleTypeText());
				clampSize();
			}
		});
		content.add(prevTypeButton).width(65.0f).height(65.0f);
		typeLabel = new Label(puzzleTypeText(), game.pngSkin, "label-small-blue");
		typeLabel.center();
		content.add(typeLabel).width(280.0f).height(80.0f);

		nextTypeButton = new TextButton(">", game.pngSkin, "button-small");
		nextTypeButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				// Steps forward with 4 wrapping to 1; clampSize then shrinks the size if needed,
				// so type 1 at 6x6 becomes type 2 at 5x5.
				if (puzzleType < 4) {
					puzzleType++;
				} else {
					puzzleType = 1;
				}
				typeLabel.setText(puzzleTypeText());
				clampSize();
			}
		});
		content.add(nextTypeButton).width(65.0f).height(65.0f);
		content.row().padTop(9.0f);

		// Size
		Label chooseSizeLabel = new Label(game.texts.getText("lblSelectPuzzleSize"), game.pngSkin,
				"label-small");
		content.add(chooseSizeLabel).colspan(3);
		content.row().padBottom(3.0f);
		prevSizeButton = new TextButton("<", game.pngSkin, "button-small");
		prevSizeButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				if (puzzleSize > 4) {
				    puzzleSize--;
				} else {
					// Wrap around to the largest size allowed for the type
					if (puzzleType == 1 || puzzleType == 4) {
                        puzzleSize = 6;
                    } else if (puzzleType == 2) {
                        puzzleSize = 5;
                    } else {
                        puzzleSize = 4;
                    }
				}

				sizeLabel.setText(sizeText());
				// After a normal step nothing exceeds the maximum; the clamp matters when a stored
				// size was above the type's limit.
				clampSize();
			}
		});
		content.add(prevSizeButton).width(65.0f).height(65.0f);
		sizeLabel = new Label(sizeText(), game.pngSkin, "label-small-blue");
		sizeLabel.center();
		content.add(sizeLabel).width(280.0f).height(80.0f);

		nextSizeButton = new TextButton(">", game.pngSkin, "button-small");
		nextSizeButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				// For type 3 this never holds, so its size stays 4. At a type's maximum the size
				// wraps back to 4, so type 2 at 5 goes to 4.
				if (
						((puzzleType == 1 || puzzleType == 4) && puzzleSize < 6)
								|| (puzzleType == 2 && puzzleSize < 5)
						) {
					puzzleSize++;
				} else {
					puzzleSize = 4;
				}

				sizeLabel.setText(sizeText());
				clampSize();
			}
		});

		content.add(nextSizeButton).width(65.0f).height(65.0f);
		content.row().padTop(9.0f);

		// Theme
		Label chooseThemeLabel = new Label(game.texts.getText("lblSelectPuzzleTheme"), game.pngSkin,
				"label-small");
		content.add(chooseThemeLabel).colspan(3);
		content.row().padBottom(3.0f);
		prevThemeButton = new TextButton("<", game.pngSkin, "button-small");
		prevThemeButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				if (puzzleTheme > 1) {
					puzzleTheme--;
				} else {
					puzzleTheme = 3;
				}
				themeLabel.setText(puzzleThemeText());
			}
		});
		content.add(prevThemeButton).width(65.0f).height(65.0f);
		themeLabel = new Label(puzzleThemeText(), game.pngSkin, "label-small-blue");
		themeLabel.center();
		content.add(themeLabel).width(280.0f).height(80.0f);

		nextThemeButton = new TextButton(">", game.pngSkin, "button-small");
		nextThemeButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				if (puzzleTheme < 3) {
					puzzleTheme++;
				} else {
					puzzleTheme = 1;
				}
				themeLabel.setText(puzzleThemeText());
			}
		});
		content.add(nextThemeButton).width(65.0f).height(65.0f);
		content.row().padTop(9.0f);

		// Play Button
		TextButton beginButton = new TextButton(game.texts.getText("btnPlay"), game.pngSkin, "button-medium");
		beginButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				// Save configuration
				savePreferences(puzzleSize, puzzleType, puzzleTheme);

				// Clear saved state
				PuzzleGame.clearSavedState();

				// The platform hears of the new game before either start path below.
				game.platform.onNewGame(puzzleType, puzzleSize, puzzleTheme);

				// Image puzzles need a picture first
				if (puzzleType == 4) {
					// No game starts here for image puzzles; restoreGame with pixels runs only
					// from resume after setPuzzle.
					game.platform.pickImage();
				} else {
					// Non-image puzzles start at once with no pixel data.
					game.restoreGame(puzzleType, puzzleSize, puzzleTheme, null, null);
				}
			}
		});
		content.add(beginButton).colspan(3).width(200.0f);

		// Background
		Image background = new Image(game.jpgSkin, "background");
		background.setX(0.0f);
		background.setY(0.0f);
		background.setWidth(512.0f);
		background.setHeight(1024.0f);

		// The background is added first so it draws behind the controls.
		stage.addActor(background);
		stage.addActor(content);

		// Read preferences
		Preferences prefs = Gdx.app.getPreferences("newgame-preferences");
		// Stored choices replace the in-memory selection on every resize, with defaults of type 1,
		// size 4 and theme 1 when nothing is stored. The labels must already exist here because
		// each is refreshed right away.
		puzzleType = prefs.getInteger("PuzzleType", 1);
		typeLabel.setText(puzzleTypeText());
		puzzleSize = prefs.getInteger("PuzzleSize", 4);
		sizeLabel.setText(sizeText());
		puzzleTheme = prefs.getInteger("PuzzleTheme", 1);
		themeLabel.setText(puzzleThemeText());
		// Clamping last repairs a stored size that exceeds the stored type's maximum.
		clampSize();
	}

	@Override
	public void resume() {
		super.resume();
		if (configChanged) {
			game.restoreGame(puzzleType, puzzleSize, puzzleTheme, game.imagePixels, null);
		}
		// The flag is reset on every resume, so a restore happens at most once per setPuzzle call.
		configChanged = false;
	}

	String sizeText() {
		// Gives the square dimensions as text, so 5 becomes "5x5".
		return new StringBuilder().append(puzzleSize).append("x").append(puzzleSize).toString();
	}

	/**
	 * Lowers the size to the type's maximum and refreshes its label; types 1 and 4 are not
	 * checked, and no lower bound is applied.
	 */
	void clampSize() {
		if (puzzleType == 2) {
			if (puzzleSize > 5) {
				puzzleSize = 5;
				sizeLabel.setText(sizeText());
			}
		} else if (puzzleType == 3) {
			if (puzzleSize > 4) {
				puzzleSize = 4;
				sizeLabel.setText(sizeText());
			}
		}
	}
}
