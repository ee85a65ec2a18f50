/*
 * Runs one sliding-tile puzzle game on a libGDX stage: it lays out the frame, the numbered or
 * picture tiles and a status bar, turns touches into tile moves, and saves or restores the game
 * across pause and resume. Each resize or resume calls restoreOrStartGame, which computes the
 * layout sizes, cuts picture regions if needed and then calls buildBoard before loading saved
 * tiles or starting fresh, so layout fields must be set before any tile is positioned. touchDown
 * asks the board which way the touched tile can go, touchDragged slides it and the tiles in
 * board.history within dragBounds, and touchUp either calls onPieceMoved or animates them back.
 * onPieceMoved sets solved, after which render and touchUp run the win sequence once completeDelay
 * has passed.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;
import it.ralvaren.fifteenpuzzlex.ui.MenuButton;
import it.ralvaren.fifteenpuzzlex.ui.TimerLabel;
import it.ralvaren.fifteenpuzzlex.board.PuzzleBoard;
import it.ralvaren.fifteenpuzzlex.board.Point;
import it.ralvaren.fifteenpuzzlex.board.Tile;

import java.util.ArrayList;

public final class GameScreen extends BaseScreen
{
	/**
	 * Tile under the last touchDown; null when the touch missed every tile.
	 */
	private MenuButton selectedTile;
	/**
	 * Last pointer position in stage coordinates, moved forward on every drag event so each drag
	 * step applies only the new delta.
	 */
	private float dragStartX;
	private float dragStartY;
	/**
	 * Area the dragged tile may occupy, its own cell plus the free neighbour; null when the tile
	 * cannot move.
	 */
	private Rectangle dragBounds;
	/**
	 * Direction code from board.moveTile: 1 means no move, 2 left, 3 right, 4 up, 5 down in stage
	 * y, as used by the drag bounds and offsets.
	 */
	private int moveDirection;
	private boolean dragging;
	/**
	 * Same list as board.history, captured in touchDown; these tiles follow the dragged one.
	 */
	private ArrayList<Tile> movingTiles;
	public PuzzleBoard board;
	/**
	 * Vertical offset of the 512x1024 frame. With an 800x480 screen: (800/480*512 - 1024)/2 =
	 * -85.33.
	 */
	private float boardYShift = 0;
	private float boardTop = 0;
	private float boardMarginX;
	private float boardMarginY;
	private float cellSize;
	private float boardPixelSize;
	private float completedTime;
	/**
	 * Seconds after solving before the continue prompt shows and taps are accepted.
	 */
	private float completeDelay = 2;
	private ArrayList<MenuButton> tiles;
	private ArrayList<Integer> initialOrder;
	public TimerLabel timer;
	private Label timeTitleLabel;
	private Label movesTitleLabel;
	private Label movesCountLabel;
	private Label continueLabel;
	private Label resumeLabel;
	private Image menuButton;
	private Image soundButton;
	private Image removeAdsButton;
	private boolean solved;
	public int tileStyle = 1;

	/**
	 * Fills the game's type, size, theme and picture, then resets the board; tiles are not built
	 * here but on the first resize or resume. theOrder, when not null, is loaded into the board
	 * instead of a fresh reset.
	 */
	public GameScreen(final PuzzleGame theGame, final int theType, final int theSize, final int theTheme,
			final int[] theImagePixels, final ArrayList<Integer> theOrder)
	{
		super(theGame);

		game.puzzleType = theType;
		game.puzzleSize = theSize;
		game.theme = theTheme;
		game.imagePixels = theImagePixels;
		initialOrder = theOrder;
		game.setTheme(theTheme);

		board = game.getBoard();
		board.reset(theType, theSize);

		// Screens under 480 pixels tall use a fixed shift instead of the aspect-ratio formula.
		if (Gdx.graphics.getHeight() >= 480)
		{
			boardYShift = (((float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth()) * 512.0f - 1024.0f) / 2.0f;
		}
		else
		{
			boardYShift = -219;
		}

		System.out.println("boardYShift : " + boardYShift);

		// With the -85.33 shift above, boardTop is 123.67.
		boardTop = boardYShift + 209;

		solved = false;

		// Picture boards start in style 1 and others in style 2. Once a picture board is solved,
		// render reapplies style 1 to every tile.
		if (game.puzzleType == 4)
		{
			tileStyle = 1;
		}
		else
		{
			tileStyle = 2;
		}
	}

	@Override
	public final void dispose()
	{
		super.dispose();
	}

	/**
	 * MENU and BACK are sent to the platform, and every key still goes on to the base class.
	 */
	@Override
	public final boolean keyDown(final int keyCode)
	{
		if (keyCode == Input.Keys.MENU)
		{
			game.platform.showOptionsMenu();
		}
		else if (keyCode == Input.Keys.BACK)
		{
			game.platform.onBackPressed();
		}

		return super.keyDown(keyCode);
	}

	/**
	 * Sets the saved-state flag in "gamestate_preferences" and writes the board to PuzzleGame's
	 * preferences; restoreOrStartGame reads both. The board part is skipped while timer is null,
	 * before buildBoard has run.
	 */
	@Override
	public final void pause()
	{
		super.pause();

		Preferences preferences = getStatePreferences();
		preferences.putBoolean("SavedGameScreenState", true);
		preferences.flush();

		preferences = PuzzleGame.getPreferences();

		if (preferences != null && timer != null)
		{
			preferences.putInteger("puzzleTheme", game.theme);
			preferences.putFloat("seconds", timer.elapsed);

			preferences.putInteger("puzzleSize", board.size);
			preferences.putInteger("nCells", board.tileCount);
			preferences.putInteger("puzzleType", board.type);

			// Each cell is stored under keys built from its row and column, such as "2_3_index"
			// for row 2, column 3.
			for (int row = 0; row < board.size; row++)
			{
				for (int col = 0; col < board.size; col++)
				{
					Tile tile = board.tiles[row][col];

					preferences.putInteger(String.valueOf(row) + "_" + String.valueOf(col) + "_puzzleType", tile.type);
					preferences.putInteger(String.valueOf(row) + "_" + String.valueOf(col) + "_index", tile.number);
				}
			}

			preferences.putInteger("emptyPieceNRow", board.emptyRow);
			preferences.putInteger("emptyPieceNCol", board.emptyCol);

			preferences.putInteger("currentMoves", board.moveCount);
			preferences.flush();
		}
	}

	/**
	 * Every resize rebuilds the whole stage through restoreOrStartGame.
	 */
	@Override
	public final void resize(final int width, final int height)
	{
		super.resize(width, height);
		restoreOrStartGame();
	}

	@Override
	public final void render(final float delta)
	{
		super.render(delta);

		// completedTime counts from the moment onPieceMoved set solved; after completeDelay the
		// status bar gives way to the continue prompt.
		if (solved)
		{
			completedTime += delta;

			if (completedTime > completeDelay)
			{
				if (game.puzzleType == 4)
				{
					tileStyle = 1;
					updateTileStyles();
				}

				continueLabel.visible = true;
				timeTitleLabel.visible = false;
				timer.visible = false;
				movesCountLabel.visible = false;
				movesTitleLabel.visible = false;
				menuButton.visible = false;
				soundButton.visible = false;
				removeAdsButton.visible = false;
			}
		}
	}

	@Override
	public final void resume()
	{
		super.resume();
		restoreOrStartGame();
	}

	/**
	 * Writes to "gamescreen-preferences", the same store buildBoard reads these three values back
	 * from.
	 */
	public final void saveSettings()
	{
		Preferences preferences = Gdx.app.getPreferences("gamescreen-preferences");
		preferences.putBoolean("IsStateSaved", true);
		preferences.putBoolean("SoundEnabled", game.soundEnabled);
		preferences.putBoolean("SlideWithTouch", game.slideWithTouch);
		preferences.flush();
	}

	/**
	 * Clears the stage and adds the frame, one button per tile, and the status bar above the
	 * board; seconds and moves set the starting timer and move count. Each button's index is its
	 * tile number and it starts at that number's current board cell, so board.tiles must already
	 * be valid.
	 */
	public final void buildBoard(final float seconds, final int moves)
	{
		stage.clear();

		Image boardFrame = new Image(game.jpgSkin.getDrawable(String.format("%s-frame", game.themeName)));
		boardFrame.setY(boardYShift);
		boardFrame.setX(0);
		boardFrame.setWidth(512);
		boardFrame.setHeight(1024);
		stage.addActor(boardFrame);

		tiles = new ArrayList<MenuButton>();

		// Tiles alternate between the "-button-1" and "-button-2" drawables by even and odd index.
		for (int i = 0; i < game.getBoard().tileCount; i++)
		{
			float[] position = getPiecePosition(i);

			String tileText = board.getTileLabel(i);

			TextureRegion tileRegion = null;
			if (game.puzzleType == 4)
			{
				// On picture boards the tile labels are numbers from 1. Label "6" maps to
				// imgIndex 5, which is region [1][1] on a 4x4 board.
				int imgIndex = Integer.parseInt(tileText) - 1;
				tileRegion = game.tileRegions[imgIndex / game.puzzleSize][imgIndex % game.puzzleSize];
			}

			String tileFontStyle = "";

			// Sizes other than 4, 5 and 6 leave the font style empty, giving style names "-black"
			// and "-yellow".
			switch (game.puzzleSize)
			{
			case 4:
				if (game.puzzleType == 3)
				{
					tileFontStyle = "label-size-4x4-roman";
				}
				else
				{
					tileFontStyle = "label-size-4x4";
				}
				break;
			case 5:
				tileFontStyle = "label-size-5x5";
				break;
			case 6:
				tileFontStyle = "label-size-6x6";
				break;
			}

			String tileDrawableName = game.themeName + "-button-" + String.valueOf((i % 2) + 1);

			Gdx.app.log("com.example.fifteenpuzzlex.log", "pieceDrawableName : " + tileDrawableName);

			final MenuButton button = new MenuButton(game.jpgSkin.getDrawable(tileDrawableName), tileRegion, this.cellSize,
					tileText,
					game.pngSkin,
					tileFontStyle + "-black",
					tileFontStyle + "-yellow"
			);

			button.setX(position[0]);
			button.setY(position[1]);
			button.setWidth(this.cellSize);
			button.setHeight(this.cellSize);
			button.index = i;
			button.setState(tileStyle);

			stage.addActor(button);
			tiles.add(button);
		}

		// Status items sit above the board at boardTop + boardPixelSize, with titles 35 units
		// above their values.
		timeTitleLabel = new Label(game.texts.getText("lblTime"), game.pngSkin, "label-tiny");
		timeTitleLabel.center();
		timeTitleLabel.setX(boardMarginX - 15);
		timeTitleLabel.setY(boardTop + boardPixelSize + 40);
		timeTitleLabel.setWidth(100);

		stage.addActor(timeTitleLabel);

		timer = new TimerLabel(seconds, game.pngSkin, "label-tiny-blue");
		timer.center();
		timer.setX(boardMarginX - 15);
		timer.setY(boardTop + boardPixelSize + 5);
		timer.setWidth(100);
		timer.elapsed = seconds;

		stage.addActor(timer);

		movesTitleLabel = new Label(game.texts.getText("lblMoves"), game.pngSkin, "label-tiny");
		movesTitleLabel.center();
		movesTitleLabel.setX(boardMarginX + 130);
		movesTitleLabel.setY(boardTop + boardPixelSize + 40);
		movesTitleLabel.setWidth(100);

		stage.addActor(movesTitleLabel);

		movesCountLabel = new Label(String.valueOf(moves), game.pngSkin, "label-tiny-blue");
		movesCountLabel.center();
		movesCountLabel.setX(boardMarginX + 130);
		movesCountLabel.setY(boardTop + boardPixelSize + 5);
		movesCountLabel.setWidth(100);

		stage.addActor(movesCountLabel);

		menuButton = new Image(game.pngSkin.getDrawable("menu"));
		menuButton.setWidth(60);
		menuButton.setHeight(60);
		menuButton.setX(boardMarginX + 240);
		menuButton.setY(boardTop + boardPixelSize + 10);
		menuButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked()
			{
				game.platform.showOptionsMenu();
			}
		});
		stage.addActor(menuButton);

		removeAdsButton = new Image(game.pngSkin.getDrawable("remove_ads"));
		removeAdsButton.setWidth(60);
		removeAdsButton.setHeight(60);
		removeAdsButton.setX(boardMarginX + 310);
		removeAdsButton.setY(boardTop + boardPixelSize + 10);
		removeAdsButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked()
			{
				GameScreen.this.showMessage("com.example.fifteenpuzzlex.remove_ads");
			}
		});
		stage.addActor(removeAdsButton);

		updateRemoveAdsVisibility();

		soundButton = new Image(game.pngSkin.getDrawable("sound-on"));
		soundButton.setWidth(60);
		soundButton.setHeight(60);
		soundButton.setX(boardMarginX + 390);
		soundButton.setY(boardTop + boardPixelSize + 10);
		soundButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked()
			{
				// game.soundEnabled is the sound setting: it is stored as "SoundEnabled" and
				// gates every sound played here. The change is saved at once.
				game.soundEnabled = !game.soundEnabled;
				updateSoundButton();
				saveSettings();
			}
		});
		stage.addActor(soundButton);

		continueLabel = new Label(game.texts.getText("lblClickToContinue"), game.pngSkin, "label-tiny");
		continueLabel.setX(0);
		continueLabel.setY(boardTop + boardPixelSize + 5);
		continueLabel.setWidth(512);
		continueLabel.center();
		continueLabel.visible = false;

		stage.addActor(continueLabel);

		// Shown only for a game restored from saved state, until the next tap.
		resumeLabel = new Label(game.texts.getText("lblClickToResume"), game.pngSkin, "label-tiny");
		resumeLabel.setX(0);
		resumeLabel.setY(boardTop + boardPixelSize + 25);
		resumeLabel.setWidth(512);
		resumeLabel.center();
		resumeLabel.visible = false;

		stage.addActor(resumeLabel);

		// Read after soundButton exists so updateSoundButton can show the stored setting; the
		// default is sound on and drag rather than tap.
		Preferences preferences = Gdx.app.getPreferences("gamescreen-preferences");

		game.stateSaved = preferences.getBoolean("IsStateSaved", false);
		game.soundEnabled = preferences.getBoolean("SoundEnabled", true);
		game.slideWithTouch = preferences.getBoolean("SlideWithTouch", false);

		updateSoundButton();
	}

	/**
	 * Records the start point and, for a tile, the direction and drag area. A touch off every tile
	 * clears the drag state so later drag and up events do nothing.
	 */
	@Override
	public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button)
	{
		Vector2 stageCoord = stage.screenToStageCoordinates(new Vector2(screenX, screenY));

		dragStartX = stageCoord.x;
		dragStartY = stageCoord.y;

		Actor ui = stage.hit(stageCoord.x, stageCoord.y);

		Gdx.app.log("com.example.fifteenpuzzlex.log", String.format("touchDown => x : %f, y : %f", stageCoord.x, stageCoord.y));

		if (ui instanceof MenuButton)
		{
			selectedTile = (MenuButton) ui;
			// Called with false here; onPieceMoved calls it with true.
			moveDirection = board.moveTile(selectedTile.index, false);

			// The drag area spans the tile and the neighbouring cell it can slide into
			switch (moveDirection)
			{
			case 2:
				// Moving left, the area starts one tile width to the left: a tile at x 150 and
				// width 108.25 may range over x 41.75 to 258.25.
				dragBounds = new Rectangle(selectedTile.x - selectedTile.width, selectedTile.y, selectedTile.width * 2,
						selectedTile.height);
				break;
			case 3:
				dragBounds = new Rectangle(selectedTile.x, selectedTile.y, selectedTile.width * 2, selectedTile.height);
				break;
			case 4:
				dragBounds = new Rectangle(selectedTile.x, selectedTile.y, selectedTile.width, selectedTile.height * 2);
				break;
			case 5:
				dragBounds = new Rectangle(selectedTile.x, selectedTile.y - selectedTile.height, selectedTile.width,
						selectedTile.height * 2);
				break;
			case 1:
				dragBounds = null;
				break;
			}

			movingTiles = board.history;
		}
		else
		{
			dragging = false;
			dragBounds = null;
			selectedTile = null;
			movingTiles = null;
		}

		return super.touchDown(screenX, screenY, pointer, button);
	}

	/**
	 * Slides the selected tile by the pointer delta, clamped to dragBounds so it moves only along
	 * its free axis. For direction 3 with a tile at x 150, width 108.25, newX stays between 150
	 * and 258.25.
	 */
	@Override
	public final boolean touchDragged(final int screenX, final int screenY, final int pointer)
	{
		Gdx.app.log("com.example.fifteenpuzzlex.log", "touchDragged");

		// game.slideWithTouch is stored as "SlideWithTouch". While it is true, tiles are not dragged and a
		// tap moves them in touchUp instead.
		if (selectedTile != null && dragBounds != null && !solved && !game.slideWithTouch)
		{
			dragging = true;

			Vector2 stageCoord = stage.screenToStageCoordinates(new Vector2(screenX, screenY));

			float newX = selectedTile.x + (stageCoord.x - dragStartX);
			float newY = selectedTile.y + (stageCoord.y - dragStartY);
			// Check bounds
			if (newX < dragBounds.x)
			{
				newX = dragBounds.x;
			}
			else if (newX + selectedTile.width > dragBounds.x + dragBounds.width)
			{
				newX = dragBounds.x + dragBounds.width - selectedTile.width;
			}

			if (newY < dragBounds.y)
			{
				newY = dragBounds.y;
			}
			else if (newY + selectedTile.height > dragBounds.y + dragBounds.height)
			{
				newY = dragBounds.y + dragBounds.height - selectedTile.height;
			}

			// Set the position of the selected tile.
			selectedTile.setX(newX);
			selectedTile.setY(newY);

			float[] coords = getPiecePosition(selectedTile.index);

			// Move all other tiles in the history
			for (Tile tile : movingTiles)
			{
				float[] tPos = getPiecePosition(tile.number);

				MenuButton button = tiles.get(tile.number);

				button.setX(tPos[0] + newX - coords[0]);
				button.setY(tPos[1] + newY - coords[1]);
			}

			dragStartX = stageCoord.x;
			dragStartY = stageCoord.y;
		}

		return super.touchDragged(screenX, screenY, pointer);
	}

	/**
	 * When solved, taps before completeDelay do nothing; later ones report the result and show the
	 * win screen. Otherwise the tap either ends the paused state or finishes a drag.
	 */
	@Override
	public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button)
	{
		Gdx.app.log("com.example.fifteenpuzzlex.log", "touchUp");

		if (solved)
		{
			Gdx.app.log("com.example.fifteenpuzzlex.log", String.format("timeGameCompletedSound : %f", completedTime));

			if (completedTime > completeDelay)
			{
				game.platform.unlockAchievement(game.puzzleType, game.puzzleSize, game.theme);
				game.seconds = timer.elapsed;
				game.moves = board.moveCount;
				game.scoreSubmitted = false;
				game.challengeStarted = false;
				game.showGameWon(initialOrder != null);
			}
		}
		else
		{
			// This tap only resumes the game; it never moves a tile.
			if (resumeLabel.visible)
			{
				timer.paused = false;

				resumeLabel.visible = false;
				timeTitleLabel.visible = true;
				timer.visible = true;
				movesCountLabel.visible = true;
				movesTitleLabel.visible = true;
				menuButton.visible = true;
				soundButton.visible = true;
				removeAdsButton.visible = true;
			}
			else if (selectedTile != null)
			{
				if (dragging)
				{
					// Evaluate drag direction and offset and perform
					// board update if necessary
					float[] expectedPos = getPiecePosition(selectedTile.index);
					float offset = 0;

					// offset is how far the tile travelled toward the free cell, positive when
					// moved the allowed way.
					switch (moveDirection)
					{
					case 2:
						offset = expectedPos[0] - selectedTile.x;
						break;
					case 3:
						offset = selectedTile.x - expectedPos[0];
						break;
					case 4:
						offset = selectedTile.y - expectedPos[1];
						break;
					case 5:
						offset = expectedPos[1] - selectedTile.y;
						break;
					}

					if (game.slideWithTouch)
					{
						if (offset < 10)
						{
							onPieceMoved(selectedTile);
						}
					}
					else if (offset > cellSize / 3f)
					{
						onPieceMoved(selectedTile);
					}
					else
					{
						float positions[] = getPiecePosition(selectedTile.index);

						MoveToAction action = new MoveToAction();
						action.endX = positions[0];
						action.endY = positions[1];
						action.duration = 0.05f;
						selectedTile.addAction(action);

						for (Tile tile : movingTiles)
						{
							float[] tilePos = getPiecePosition(tile.number);

							MenuButton tileButton = tiles.get(tile.number);

							MoveToAction action2 = new MoveToAction();
							action2.endX = tilePos[0];
							action2.endY = tilePos[1];
							action2.duration = 0.05f;
							tileButton.addAction(action2);
						}
					}

					dragging = false;
					dragBounds = null;
					selectedTile = null;
					movingTiles = null;
					Gdx.app.log("com.example.fifteenpuzzlex.log", String.format("touchUp => offset : %f", offset));

				}
				else if (game.slideWithTouch)
				{
					onPieceMoved(selectedTile);
				}

			}
		}

		return super.touchUp(screenX, screenY, pointer, button);
	}

	/**
	 * Asks the board to move the tile, animates the tiles in board.history to their new cells,
	 * updates the move count and checks whether the board is solved. The move count label is
	 * refreshed even when the direction is 1.
	 */
	private void onPieceMoved(final MenuButton theTile)
	{
		int moveDirection = board.moveTile(theTile.index, true);

		if (moveDirection != 1)
		{
			if (game.soundEnabled)
			{
				game.slideSound.play(0.2f);
			}

			float positions[];

			for (Tile tile : board.history)
			{
				positions = getPiecePosition(tile.number);

				MenuButton button = tiles.get(tile.number);

				MoveToAction action = new MoveToAction();
				action.endX = positions[0];
				action.endY = positions[1];
				action.duration = 0.05f;
				button.addAction(action);
			}
		}

		updateMovesLabel();

		// Solved when every tile except the last cell holds its own index
		boolean completed = true;
		int index = 0;

		// index is advanced before the second test, so on a 4x4 board the cell at row 1, column 2
		// must hold 6, and the last cell passes because index reaches 16.
		for (int row = 0; row < board.size && completed; row++)
		{
			for (int col = 0; col < board.size && completed; col++)
			{
				int number = board.tiles[row][col].number;

				if (!(number == index++ || index >= board.size * board.size))
				{
					completed = false;
				}
			}
		}

		if (completed)
		{
			// Stopping the timer fixes the time reported in touchUp.
			timer.paused = true;

			if (game.soundEnabled)
			{
				game.completedSound.play();
			}

			solved = true;
			completedTime = 0;

			Gdx.app.log("com.example.fifteenpuzzlex.log", "Game Completed!!!");
		}
	}

	/**
	 * Returns the stage x and y of the cell holding the given tile number, found by scanning
	 * board.tiles. Rows go downward while stage y grows upward: on a 4x4 board with cellSize
	 * 108.25 and boardPixelSize 509, column 0 is at x 36, row 0 at y boardTop + 368.75 and row 3
	 * at boardTop + 44.
	 */
	private float[] getPiecePosition(final int number)
	{
		Point cell = null;
		float px;
		float py;

		// number must be on the board; otherwise cell stays null and the position arithmetic
		// throws.
		findByNumber: for (int row = 0; row < board.size; row++)
		{
			for (int col = 0; col < board.size; col++)
			{
				if (board.tiles[row][col].number == number)
				{
					cell = new Point(row, col);
					break findByNumber;
				}
			}
		}

		px = boardMarginX + cell.col * cellSize - 2; // Position on x axis
		py = boardTop + boardPixelSize - boardMarginY + 3 - cell.row * cellSize - cellSize; // Position
		// on y axis

		return new float[]
		{ px, py };
	}

	/**
	 * For picture boards, builds one texture from game.imagePixels and cuts it into puzzleSize by
	 * puzzleSize regions in game.tileRegions. On failure it opens the new game screen and, when a
	 * picture was given, reports an image error.
	 */
	private boolean loadTileRegions()
	{
		// Boards of other types use no picture and always report success.
		boolean isRegionLoaded = true;

		if (game.puzzleType == 4)
		{
			isRegionLoaded = false;
			try
			{
				if (game.imagePixels != null)
				{
					Pixmap tilePixmap = new Pixmap(game.imageWidth, game.imageHeight, Pixmap.Format.RGBA8888);

					tilePixmap.getPixels().asIntBuffer().put(game.imagePixels);

					Texture pixTileTexture;

					int pixWidth = tilePixmap.pixmap.width;
					int pixHeight = tilePixmap.pixmap.height;

					// Logic to crop the picture
					int cropX, cropY, cropW, cropH;

					// Crops the centred square: an 800x600 picture gives cropX 100, cropY 0 and a
					// 600x600 square.
					if (pixHeight < pixWidth)
					{
						cropX = (pixWidth - pixHeight) / 2;
						cropY = 0;
						cropW = pixHeight;
						cropH = pixHeight;
					}
					else
					{
						cropX = 0;
						cropY = (pixHeight - pixWidth) / 2;
						cropW = pixWidth;
						cropH = pixWidth;
					}

					// The square is scaled to the board size in a power-of-two pixmap; on a 4x4
					// board boardSize is 433, so the pixmap is 512x512.
					if (!MathUtils.isPowerOfTwo(pixWidth) || !MathUtils.isPowerOfTwo(pixHeight))
					{
						int boardSize = (int) (cellSize * game.puzzleSize);

						Pixmap potPixmap = new Pixmap(MathUtils.nextPowerOfTwo(boardSize),
								MathUtils.nextPowerOfTwo(boardSize), tilePixmap.getFormat());
						potPixmap.drawPixmap(tilePixmap, cropX, cropY, cropW, cropH, boardSize, boardSize);
						tilePixmap.dispose();

						tilePixmap = potPixmap;
					}

					pixTileTexture = new Texture(tilePixmap);

					tilePixmap.dispose();

					// The texture of the tiles built before, on an earlier resize or resume, is
					// released.
					if (game.tileRegions != null)
					{
						game.tileRegions[0][0].texture.dispose();
					}
					game.tileRegions = new TextureRegion[game.puzzleSize][game.puzzleSize];

					// Each region is inset 4 pixels on each side of its cell: with cellSize
					// 108.25, regions are 100 pixels wide and column 1 starts at x 112.
					int tileWidth = (int) (cellSize - 8);

					for (int row = 0; row < game.puzzleSize; row++)
					{
						for (int col = 0; col < game.puzzleSize; col++)
						{
							int tileOriginX = (int) (col * cellSize + 4);
							int tileOriginY = (int) (row * cellSize + 4);
							game.tileRegions[row][col] = new TextureRegion(pixTileTexture, tileOriginX, tileOriginY,
									tileWidth, tileWidth);
						}
					}

					isRegionLoaded = true;
				}
			}
			catch (Exception ex)
			{
			}
		}

		// Only picture boards reach this with false: either imagePixels was null or building the
		// picture threw.
		if (!isRegionLoaded)
		{
			game.showNewGameScreen();

			if (game.imagePixels != null)
			{
				game.platform.showImageError();
			}
		}

		return isRegionLoaded;
	}

	/**
	 * Moves every tile button to the cell that now holds its number. Only actors whose class is
	 * exactly MenuButton are moved.
	 */
	private void layoutTiles()
	{
		float[] position;
		for (Actor actor : stage.root.children)
		{
			if (actor.getClass() == MenuButton.class)
			{
				MenuButton button = (MenuButton) actor;
				position = getPiecePosition(button.index);
				button.setX(position[0]);
				button.setY(position[1]);
			}
		}
	}

	private static Preferences getStatePreferences()
	{
		return Gdx.app.getPreferences("gamestate_preferences");
	}

	/**
	 * Called on every resize and resume. With the saved-state flag set it rebuilds the stage and
	 * reloads the board, timer and move count from preferences; otherwise it starts a new game at
	 * zero time and moves, from initialOrder when given.
	 */
	private void restoreOrStartGame()
	{
		// game.puzzleSize and the sizes below must be set before loadTileRegions, which slices the
		// picture by cellSize and game.puzzleSize.
		game.puzzleSize = game.getBoard().size;
		this.boardMarginX = 38;
		this.boardMarginY = 35;
		// On a 4x4 board: (512 - 79) / 4 = 108.25, and boardPixelSize is 108.25 * 4 + 76 = 509.
		this.cellSize = (512.0f - (this.boardMarginX + 1.5f) * 2) / board.size;
		this.boardPixelSize = cellSize * game.puzzleSize + this.boardMarginX * 2;

		if (this.loadTileRegions())
		{
			Preferences statePreferences = getStatePreferences();

			if (statePreferences.getBoolean("SavedGameScreenState", false))
			{
				// The stage is built before the saved board is read, so the buttons are created
				// from the current board, then layoutTiles moves them to their saved cells.
				this.buildBoard(this.getElapsedSeconds(), board.moveCount);

				statePreferences = PuzzleGame.getPreferences();

				board.size = statePreferences.getInteger("puzzleSize");
				board.tileCount = statePreferences.getInteger("nCells");
				board.type = statePreferences.getInteger("puzzleType");

				for (int row = 0; row < board.size; row++)
				{
					for (int col = 0; col < board.size; col++)
					{
						int type = statePreferences.getInteger(String.valueOf(row) + "_" + String.valueOf(col) + "_puzzleType");
						int index = statePreferences.getInteger(String.valueOf(row) + "_" + String.valueOf(col) + "_index");

						Tile tile = new Tile(type, index);

						board.tiles[row][col] = tile;
					}
				}

				board.emptyRow = statePreferences.getInteger("emptyPieceNRow");
				board.emptyCol = statePreferences.getInteger("emptyPieceNCol");

				board.moveCount = statePreferences.getInteger("currentMoves");

				layoutTiles();
				updateMovesLabel();

				// Set after buildBoard because the timer object is created there.
				timer.elapsed = statePreferences.getFloat("seconds");

				// A restored game comes back paused; the next touchUp sees resumeLabel visible and
				// restarts the timer.
				resumeLabel.visible = true;
				timeTitleLabel.visible = false;
				timer.visible = false;
				movesCountLabel.visible = false;
				movesTitleLabel.visible = false;
				menuButton.visible = false;
				soundButton.visible = false;
				removeAdsButton.visible = false;

				timer.paused = true;
			}
			else
			{
				this.buildBoard(0f, 0);
				timer.elapsed = 0f;
				board.moveCount = 0;
				movesCountLabel.setText("0");

				if (initialOrder == null)
				{
					board.reset(game.puzzleType, game.puzzleSize);
				}
				else
				{
					board.loadOrder(initialOrder);
				}

				layoutTiles();
			}
		}
		else
		{
			game.showNewGameScreen();
		}
	}

	private void updateMovesLabel()
	{
		movesCountLabel.setText(String.valueOf(board.moveCount));
	}

	private void updateSoundButton()
	{
		if (game.soundEnabled)
		{
			soundButton.setDrawable(game.pngSkin.getDrawable("sound-on"));
		}
		else
		{
			soundButton.setDrawable(game.pngSkin.getDrawable("sound-off"));
		}
	}

	/**
	 * Gives 0 before buildBoard has created the timer.
	 */
	public final float getElapsedSeconds()
	{
		return timer != null ? timer.elapsed : 0;
	}

	/**
	 * Called during buildBoard and may be called before it, when the button is still null.
	 */
	public final void updateRemoveAdsVisibility()
	{
		if (removeAdsButton != null)
		{
			removeAdsButton.visible = game.hasStarted && !game.loading;
		}
	}

	/**
	 * Applies tileStyle to every tile button, again only to actors of exactly class MenuButton.
	 */
	public final void updateTileStyles()
	{
		MenuButton button;
		for (Actor actor : stage.root.children)
		{
			if (actor.getClass() == MenuButton.class)
			{
				button = (MenuButton) actor;
				button.setState(tileStyle);
			}
		}
	}
}
