package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.b.e;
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
	private MenuButton selectedTile;
	private float dragStartX;
	private float dragStartY;
	private Rectangle dragBounds;
	private int moveDirection;
	private boolean dragging;
	private ArrayList<Tile> movingTiles;
	public PuzzleBoard board;
	private float boardYShift = 0;
	private float boardTop = 0;
	private float boardMarginX;
	private float boardMarginY;
	private float cellSize;
	private float boardPixelSize;
	private float completedTime;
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

	public GameScreen(final PuzzleGame theGame, final int theColumns, final int theRows, final int theTheme,
			final int[] theTileNumbers, final ArrayList<Integer> theOrder)
	{
		super(theGame);

		game.columns = theColumns;
		game.rows = theRows;
		game.theme = theTheme;
		game.tileNumbers = theTileNumbers;
		initialOrder = theOrder;
		game.setTheme(theTheme);

		board = game.getBoard();
		board.reset(theColumns, theRows);

		if (Gdx.graphics.c() >= 480)
		{
			// With a ratio of 1.5 between the two graphics values this gives (768 - 1024) / 2 =
			// -128; a ratio of 2 gives 0.
			boardYShift = (((float) Gdx.graphics.c() / (float) Gdx.graphics.b()) * 512.0f - 1024.0f) / 2.0f;
		}
		else
		{
			boardYShift = -219;
		}

		System.out.println("boardYShift : " + boardYShift);

		boardTop = boardYShift + 209;

		solved = false;

		// 4-column boards start in style 1 and others in style 2. Once a 4-column board is solved,
		// render reapplies style 1 to every tile.
		if (game.columns == 4)
		{
			tileStyle = 1;
		}
		else
		{
			tileStyle = 2;
		}
	}

	@Override
	public final void e()
	{
		super.e();
	}

	@Override
	public final boolean a(final int keyCode)
	{
		// 82: menu key
		if (keyCode == 82)
		{
			game.platform.o();
		}
		// 4: back key
		else if (keyCode == 4)
		{
			game.platform.m();
		}

		return super.a(keyCode);
	}

	@Override
	public final void b()
	{
		super.b();

		Preferences preferences = getStatePreferences();
		// This flag is kept in its own preferences file, gamestate_preferences, apart from the
		// board data written below.
		preferences.a("SavedGameScreenState", true);
		preferences.b();

		preferences = PuzzleGame.getPreferences();

		if (preferences != null && timer != null)
		{
			preferences.a("puzzleTheme", game.theme);
			preferences.a("seconds", timer.elapsed);

			PuzzleBoard pb = board;
			preferences.a("puzzleSize", pb.size);
			preferences.a("nCells", pb.tileCount);
			preferences.a("puzzleType", pb.style);

			// Each cell is stored under "row_col_" keys such as "2_3_index", and
			// restoreOrStartGame reads back the same names.
			for (int row = 0; row < pb.size; row++)
			{
				for (int col = 0; col < pb.size; col++)
				{
					Tile c = pb.tiles[row][col];

					preferences.a(String.valueOf(row) + "_" + String.valueOf(col) + "_puzzleType", c.style);
					preferences.a(String.valueOf(row) + "_" + String.valueOf(col) + "_index", c.number);
				}
			}

			preferences.a("emptyPieceNRow", pb.emptyRow);
			preferences.a("emptyPieceNCol", pb.emptyCol);

			preferences.a("currentMoves", pb.moveCount);
			preferences.b();
		}
	}

	@Override
	public final void b(final int width, final int height)
	{
		super.b(width, height);
		// Both resize and resume rebuild the whole screen through restoreOrStartGame.
		restoreOrStartGame();
	}

	@Override
	public final void a(final float delta)
	{
		super.a(delta);

		if (solved)
		{
			completedTime += delta;

			// completeDelay is 2 seconds of accumulated frame time after solving; touches before
			// then do nothing.
			if (completedTime > completeDelay)
			{
				if (game.columns == 4)
				{
					tileStyle = 1;
					updateTileStyles();
				}

				continueLabel.e_3 = true;
				timeTitleLabel.e_3 = false;
				timer.e_3 = false;
				movesCountLabel.e_3 = false;
				movesTitleLabel.e_3 = false;
				menuButton.e_3 = false;
				soundButton.e_3 = false;
				removeAdsButton.e_3 = false;
			}
		}
	}

	@Override
	public final void c()
	{
		super.c();
		restoreOrStartGame();
	}

	public final void saveSettings()
	{
		Preferences preferences = Gdx.app.getPreferences("gamescreen-preferences");
		preferences.a("IsStateSaved", true);
		preferences.a("SoundEnabled", game.wasLoaded);
		preferences.a("SlideWithTouch", game.inGame);
		preferences.b();
	}

	public final void buildBoard(final float seconds, final int moves)
	{
		stage.a();

		Image boardFrame = new Image(game.jpgSkin.b(String.format("%s-frame", game.themeName)));
		boardFrame.c(boardYShift);
		boardFrame.b(0);
		boardFrame.d(512);
		boardFrame.e(1024);
		stage.a(boardFrame);

		tiles = new ArrayList<MenuButton>();

		for (int i = 0; i < game.getBoard().tileCount; i++)
		{
			float[] position = getPiecePosition(i);

			String tileText = board.getTileLabel(i);

			TextureRegion tileRegion = null;
			if (game.columns == 4)
			{
				// On 4-column boards the tile labels are numbers from 1. Label "6" maps to
				// imgIndex 5, which is region [1][1] with 4 rows.
				int imgIndex = Integer.parseInt(tileText) - 1;
				tileRegion = game.tileRegions[imgIndex / game.rows][imgIndex % game.rows];
			}

			String tileFontStyle = "";

			// Row counts other than 4, 5 or 6 leave the style empty, giving just "-black" and
			// "-yellow".
			switch (game.rows)
			{
			case 4:
				if (game.columns == 3)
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

			// Tiles alternate between the theme's -button-1 and -button-2 drawables by index.
			String tileDrawableName = game.themeName + "-button-" + String.valueOf((i % 2) + 1);

			Gdx.app.log("com.example.fifteenpuzzlex.log", "pieceDrawableName : " + tileDrawableName);

			final MenuButton b = new MenuButton(game.jpgSkin.b(tileDrawableName), tileRegion, this.cellSize,
					tileText,
					game.pngSkin,
					tileFontStyle + "-black",
					tileFontStyle + "-yellow"
			);

			b.b(position[0]);
			b.c(position[1]);
			b.d(this.cellSize);
			b.e(this.cellSize);
			b.index = i;
			b.setState(tileStyle);

			stage.a(b);
			tiles.add(b);
		}

		timeTitleLabel = new Label(game.analytics.a("lblTime"), game.pngSkin, "label-tiny");
		timeTitleLabel.i();
		timeTitleLabel.b(boardMarginX - 15);
		timeTitleLabel.c(boardTop + boardPixelSize + 40);
		timeTitleLabel.d(100);

		stage.a(timeTitleLabel);

		timer = new TimerLabel(seconds, game.pngSkin, "label-tiny-blue");
		timer.i();
		timer.b(boardMarginX - 15);
		timer.c(boardTop + boardPixelSize + 5);
		timer.d(100);
		timer.elapsed = seconds;

		stage.a(timer);

		movesTitleLabel = new Label(game.analytics.a("lblMoves"), game.pngSkin, "label-tiny");
		movesTitleLabel.i();
		movesTitleLabel.b(boardMarginX + 130);
		movesTitleLabel.c(boardTop + boardPixelSize + 40);
		movesTitleLabel.d(100);

		stage.a(movesTitleLabel);

		movesCountLabel = new Label(String.valueOf(moves), game.pngSkin, "label-tiny-blue");
		movesCountLabel.i();
		movesCountLabel.b(boardMarginX + 130);
		movesCountLabel.c(boardTop + boardPixelSize + 5);
		movesCountLabel.d(100);

		stage.a(movesCountLabel);

		menuButton = new Image(game.pngSkin.b("menu"));
		menuButton.d(60);
		menuButton.e(60);
		menuButton.b(boardMarginX + 240);
		menuButton.c(boardTop + boardPixelSize + 10);
		menuButton.a(new e()
		{
			@Override
			public final void b()
			{
				game.platform.o();
			}
		});
		stage.a(menuButton);

		removeAdsButton = new Image(game.pngSkin.b("remove_ads"));
		removeAdsButton.d(60);
		removeAdsButton.e(60);
		removeAdsButton.b(boardMarginX + 310);
		removeAdsButton.c(boardTop + boardPixelSize + 10);
		removeAdsButton.a(new e()
		{
			@Override
			public final void b()
			{
				GameScreen.this.showMessage("com.example.fifteenpuzzlex.remove_ads");
			}
		});
		stage.a(removeAdsButton);

		updateRemoveAdsVisibility();

		soundButton = new Image(game.pngSkin.b("sound-on"));
		soundButton.d(60);
		soundButton.e(60);
		soundButton.b(boardMarginX + 390);
		soundButton.c(boardTop + boardPixelSize + 10);
		soundButton.a(new e()
		{
			@Override
			public final void b()
			{
				// game.wasLoaded acts as the sound setting: it is stored as "SoundEnabled" and
				// gates every sound played here. The change is saved at once.
				game.wasLoaded = !game.wasLoaded;
				updateSoundButton();
				saveSettings();
			}
		});
		stage.a(soundButton);

		continueLabel = new Label(game.analytics.a("lblClickToContinue"), game.pngSkin, "label-tiny");
		continueLabel.b(0);
		continueLabel.c(boardTop + boardPixelSize + 5);
		continueLabel.d(512);
		continueLabel.i();
		continueLabel.e_3 = false;

		stage.a(continueLabel);

		resumeLabel = new Label(game.analytics.a("lblClickToResume"), game.pngSkin, "label-tiny");
		resumeLabel.b(0);
		resumeLabel.c(boardTop + boardPixelSize + 25);
		resumeLabel.d(512);
		resumeLabel.i();
		resumeLabel.e_3 = false;

		stage.a(resumeLabel);

		Preferences preferences = Gdx.app.getPreferences("gamescreen-preferences");

		// Settings are read only after soundButton exists, so updateSoundButton can match its
		// picture to the loaded value.
		game.wasResized = preferences.b("IsStateSaved", false);
		game.wasLoaded = preferences.b("SoundEnabled", true);
		game.inGame = preferences.b("SlideWithTouch", false);

		updateSoundButton();
	}

	@Override
	public final boolean a(final int screenX, final int screenY, final int pointer, final int button)
	{
		Vector2 stageCoord = stage.a(new Vector2(screenX, screenY));

		dragStartX = stageCoord.d;
		dragStartY = stageCoord.e;

		Actor ui = stage.a(stageCoord.d, stageCoord.e);

		Gdx.app.log("com.example.fifteenpuzzlex.log", String.format("touchDown => x : %f, y : %f", stageCoord.d, stageCoord.e));

		if (ui instanceof MenuButton)
		{
			selectedTile = (MenuButton) ui;
			// The call passes false here and true in onPieceMoved. A result of 1 means the tile
			// cannot move, so no drag bounds are set.
			moveDirection = board.moveTile(selectedTile.index, false);

			// The drag area spans the tile and the neighbouring cell it can slide into
			switch (moveDirection)
			{
			case 2:
				dragBounds = new Rectangle(selectedTile.g_3 - selectedTile.i_2, selectedTile.h_3, selectedTile.i_2 * 2,
						selectedTile.j);
				break;
			case 3:
				dragBounds = new Rectangle(selectedTile.g_3, selectedTile.h_3, selectedTile.i_2 * 2, selectedTile.j);
				break;
			case 4:
				dragBounds = new Rectangle(selectedTile.g_3, selectedTile.h_3, selectedTile.i_2, selectedTile.j * 2);
				break;
			case 5:
				dragBounds = new Rectangle(selectedTile.g_3, selectedTile.h_3 - selectedTile.j, selectedTile.i_2,
						selectedTile.j * 2);
				break;
			case 1:
				dragBounds = null;
				break;
			}

			// movingTiles holds the list board.history refers to after the trial moveTile call.
			// These tiles travel together with the dragged one.
			movingTiles = board.history;
		}
		else
		{
			dragging = false;
			dragBounds = null;
			selectedTile = null;
			movingTiles = null;
		}

		return super.a(screenX, screenY, pointer, button);
	}

	@Override
	public final boolean a(final int screenX, final int screenY, final int pointer)
	{
		Gdx.app.log("com.example.fifteenpuzzlex.log", "touchDragged");

		// game.inGame is stored as "SlideWithTouch". While it is true, tiles are not dragged and a
		// tap moves them in touchUp instead.
		if (selectedTile != null && dragBounds != null && !solved && !game.inGame)
		{
			dragging = true;

			Vector2 stageCoord = stage.a(new Vector2(screenX, screenY));

			float newX = selectedTile.g_3 + (stageCoord.d - dragStartX);
			float newY = selectedTile.h_3 + (stageCoord.e - dragStartY);
			// Check bounds
			if (newX < dragBounds.c)
			{
				newX = dragBounds.c;
			}
			else if (newX + selectedTile.i_2 > dragBounds.c + dragBounds.e)
			{
				newX = dragBounds.c + dragBounds.e - selectedTile.i_2;
			}

			if (newY < dragBounds.d)
			{
				newY = dragBounds.d;
			}
			else if (newY + selectedTile.j > dragBounds.d + dragBounds.f)
			{
				newY = dragBounds.d + dragBounds.f - selectedTile.j;
			}

			// Set the position of the selected tile.
			selectedTile.b(newX);
			selectedTile.c(newY);

			float[] coords = getPiecePosition(selectedTile.index);

			// Move all other tiles in the history
			for (Tile c : movingTiles)
			{
				// Each follower keeps its home offset from the dragged tile. tiles.get(c.number)
				// relies on buildBoard adding buttons in index order, so list position equals tile
				// number.
				float[] tPos = getPiecePosition(c.number);

				MenuButton b = tiles.get(c.number);

				b.b(tPos[0] + newX - coords[0]);
				b.c(tPos[1] + newY - coords[1]);
			}

			// The start point is reset on every event, so each drag step adds only the motion
			// since the previous event.
			dragStartX = stageCoord.d;
			dragStartY = stageCoord.e;
		}

		return super.a(screenX, screenY, pointer);
	}

	@Override
	public final boolean b(final int screenX, final int screenY, final int pointer, final int button)
	{
		Gdx.app.log("com.example.fifteenpuzzlex.log", "touchUp");

		if (solved)
		{
			Gdx.app.log("com.example.fifteenpuzzlex.log", String.format("timeGameCompletedSound : %f", completedTime));

			// This is the same 2-second gate as in render, so continuing cannot happen before
			// render has switched over to continueLabel.
			if (completedTime > completeDelay)
			{
				game.platform.b(game.columns, game.rows, game.theme);
				game.scale = timer.elapsed;
				game.moves = board.moveCount;
				game.finished = false;
				game.hintShown = false;
				game.showConfirm(initialOrder != null);
			}
		}
		else
		{
			if (resumeLabel.e_3)
			{
				timer.paused = false;

				resumeLabel.e_3 = false;
				timeTitleLabel.e_3 = true;
				timer.e_3 = true;
				movesCountLabel.e_3 = true;
				movesTitleLabel.e_3 = true;
				menuButton.e_3 = true;
				soundButton.e_3 = true;
				removeAdsButton.e_3 = true;
			}
			else if (selectedTile != null)
			{
				if (dragging)
				{
					// Evaluate drag direction and offset and perform
					// board update if necessary
					float[] expectedPos = getPiecePosition(selectedTile.index);
					float offset = 0;

					// The offset is measured from the tile's home position in its move direction.
					// Travelling past a third of a cell, about 36 units on a 4x4 board, commits
					// the move; a shorter drag snaps back within 0.05 seconds.
					switch (moveDirection)
					{
					case 2:
						offset = expectedPos[0] - selectedTile.g_3;
						break;
					case 3:
						offset = selectedTile.g_3 - expectedPos[0];
						break;
					case 4:
						offset = selectedTile.h_3 - expectedPos[1];
						break;
					case 5:
						offset = expectedPos[1] - selectedTile.h_3;
						break;
					}

					if (game.inGame)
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
						action.d = positions[0];
						action.e = positions[1];
						action.f = 0.05f;
						selectedTile.a(action);

						for (Tile tile : movingTiles)
						{
							float[] tilePos = getPiecePosition(tile.number);

							MenuButton tileButton = tiles.get(tile.number);

							MoveToAction action2 = new MoveToAction();
							action2.d = tilePos[0];
							action2.e = tilePos[1];
							action2.f = 0.05f;
							tileButton.a(action2);
						}
					}

					dragging = false;
					dragBounds = null;
					selectedTile = null;
					movingTiles = null;
					Gdx.app.log("com.example.fifteenpuzzlex.log", String.format("touchUp => offset : %f", offset));

				}
				else if (game.inGame)
				{
					onPieceMoved(selectedTile);
				}

			}
		}

		return super.b(screenX, screenY, pointer, button);
	}

	private void onPieceMoved(final MenuButton theTile)
	{
		int moveDirection = board.moveTile(theTile.index, true);

		// A result of 1 means nothing moved, so there is no sound and no animation, but the move
		// label and the solved check still run.
		if (moveDirection != 1)
		{
			if (game.wasLoaded)
			{
				game.slideSound.a(0.2f);
			}

			float positions[];

			for (Tile tile : board.history)
			{
				positions = getPiecePosition(tile.number);

				MenuButton button = tiles.get(tile.number);

				MoveToAction action = new MoveToAction();
				action.d = positions[0];
				action.e = positions[1];
				action.f = 0.05f;
				button.a(action);
			}
		}

		updateMovesLabel();

		// Solved when every tile except the last cell holds its own index
		PuzzleBoard pb = board;
		boolean completed = true;
		int index = 0;

		for (int row = 0; row < pb.size && completed; row++)
		{
			for (int col = 0; col < pb.size && completed; col++)
			{
				int number = pb.tiles[row][col].number;

				// index is incremented before the second test, so on the last cell of a 4x4 board
				// it has already reached 16 and any number passes. Every earlier cell must hold 0,
				// 1, 2 and so on in row-major order.
				if (!(number == index++ || index >= pb.size * pb.size))
				{
					completed = false;
				}
			}
		}

		if (completed)
		{
			timer.paused = true;

			if (game.wasLoaded)
			{
				game.completedSound.a();
			}

			solved = true;
			completedTime = 0;

			Gdx.app.log("com.example.fifteenpuzzlex.log", "Game Completed!!!");
		}
	}

	private float[] getPiecePosition(final int theNTile)
	{
		Point c = null;
		float px;
		float py;
		PuzzleBoard pb = board;

		// theNTile must be on the board; otherwise c stays null and the position arithmetic
		// throws.
		findByNumber: for (int row = 0; row < pb.size; row++)
		{
			for (int col = 0; col < pb.size; col++)
			{
				if (pb.tiles[row][col].number == theNTile)
				{
					c = new Point(row, col);
					break findByNumber;
				}
			}
		}

		px = boardMarginX + c.y * cellSize - 2; // Position on x axis
		// Row 0 gets the largest y, so rows run downwards on screen. For 4x4, row 0 col 0 lands at
		// x 36, y boardTop + 368.75.
		py = boardTop + boardPixelSize - boardMarginY + 3 - c.x * cellSize - cellSize; // Position
		// on y axis

		return new float[]
		{ px, py };
	}

	private boolean loadTileRegions()
	{
		// Boards without 4 columns use no picture and always report success.
		boolean isRegionLoaded = true;

		if (game.columns == 4)
		{
			isRegionLoaded = false;
			try
			{
				if (game.tileNumbers != null)
				{
					Pixmap tilePixmap = new Pixmap(game.bestMoves, game.bestSeconds, Pixmap.Format.RGBA8888);

					tilePixmap.b().asIntBuffer().put(game.tileNumbers);

					Texture pixTileTexture;

					int pixWidth = tilePixmap.a_4.b;
					int pixHeight = tilePixmap.a_4.c;

					// Logic to crop the picture
					int cropX, cropY, cropW, cropH;

					// Crops the centred square, so 800 x 600 gives cropX 100, cropY 0 and a
					// 600-wide square.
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

					// When the check fails, the centred square is redrawn at boardSize, which is
					// 433 for a 4x4 board, and the first pixmap is released before the swap.
					if (!MathUtils.c(pixWidth) || !MathUtils.c(pixHeight))
					{
						int boardSize = (int) (cellSize * game.rows);

						Pixmap potPixmap = new Pixmap(MathUtils.b(boardSize),
								MathUtils.b(boardSize), tilePixmap.d());
						potPixmap.a(tilePixmap, cropX, cropY, cropW, cropH, boardSize, boardSize);
						tilePixmap.c();

						tilePixmap = potPixmap;
					}

					pixTileTexture = new Texture(tilePixmap);

					tilePixmap.c();

					// The texture of the tiles built before, on an earlier resize or resume, is
					// released.
					if (game.tileRegions != null)
					{
						game.tileRegions[0][0].texture.c();
					}
					game.tileRegions = new TextureRegion[game.rows][game.rows];

					// For 4x4 each region is 100 wide, with origins 4, 112, 220 and 328, a 4-unit
					// inset on each side of every cell.
					int tileWidth = (int) (cellSize - 8);

					for (int row = 0; row < game.rows; row++)
					{
						for (int col = 0; col < game.rows; col++)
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

		// Only 4-column boards reach this with false: either tileNumbers was null or building the
		// picture threw.
		if (!isRegionLoaded)
		{
			game.showGameOver();

			if (game.tileNumbers != null)
			{
				game.platform.r();
			}
		}

		return isRegionLoaded;
	}

	private void layoutTiles()
	{
		float[] position;
		for (Actor actor : stage.d.q)
		{
			if (actor.getClass() == MenuButton.class)
			{
				MenuButton button = (MenuButton) actor;
				position = getPiecePosition(button.index);
				button.b(position[0]);
				button.c(position[1]);
			}
		}
	}

	private static Preferences getStatePreferences()
	{
		return Gdx.app.getPreferences("gamestate_preferences");
	}

	private void restoreOrStartGame()
	{
		// game.rows and the sizes below must be set before loadTileRegions, which slices the
		// picture by cellSize and game.rows.
		game.rows = game.getBoard().size;
		this.boardMarginX = 38;
		this.boardMarginY = 35;
		// Margins of 38 plus 1.5 on each side leave 433 units across the 512-wide stage. A 4x4
		// board gets 108.25 per cell and a 5x5 board 86.6.
		this.cellSize = (512.0f - (this.boardMarginX + 1.5f) * 2) / board.size;
		// For 4x4 this is 108.25 * 4 + 76 = 509, and getPiecePosition and the label rows above the
		// board are placed from it.
		this.boardPixelSize = cellSize * game.rows + this.boardMarginX * 2;

		if (this.loadTileRegions())
		{
			Preferences statePreferences = getStatePreferences();

			// This flag is set by pause. The keys read below must match the ones pause writes,
			// e.g. "2_3_index".
			if (statePreferences.b("SavedGameScreenState", false))
			{
				// The screen is built from the current board first and only then is the board
				// overwritten from preferences, so layoutTiles has to run afterwards to move tiles
				// to the restored cells.
				this.buildBoard(this.getElapsedSeconds(), board.moveCount);

				statePreferences = PuzzleGame.getPreferences();
				PuzzleBoard pb = board;

				pb.size = statePreferences.a("puzzleSize");
				pb.tileCount = statePreferences.a("nCells");
				pb.style = statePreferences.a("puzzleType");

				for (int row = 0; row < pb.size; row++)
				{
					for (int col = 0; col < pb.size; col++)
					{
						int type = statePreferences.a(String.valueOf(row) + "_" + String.valueOf(col) + "_puzzleType");
						int index = statePreferences.a(String.valueOf(row) + "_" + String.valueOf(col) + "_index");

						Tile c = new Tile(type, index);

						pb.tiles[row][col] = c;
					}
				}

				pb.emptyRow = statePreferences.a("emptyPieceNRow");
				pb.emptyCol = statePreferences.a("emptyPieceNCol");

				pb.moveCount = statePreferences.a("currentMoves");

				layoutTiles();
				updateMovesLabel();

				timer.elapsed = statePreferences.b("seconds");

				// A restored game comes back paused; the next touchUp sees resumeLabel.e_3 set and
				// restarts the timer.
				resumeLabel.e_3 = true;
				timeTitleLabel.e_3 = false;
				timer.e_3 = false;
				movesCountLabel.e_3 = false;
				movesTitleLabel.e_3 = false;
				menuButton.e_3 = false;
				soundButton.e_3 = false;
				removeAdsButton.e_3 = false;

				timer.paused = true;
			}
			else
			{
				this.buildBoard(0f, 0);
				timer.elapsed = 0f;
				board.moveCount = 0;
				movesCountLabel.a("0");

				if (initialOrder == null)
				{
					board.reset(game.columns, game.rows);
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
			game.showGameOver();
		}
	}

	private void updateMovesLabel()
	{
		movesCountLabel.a(String.valueOf(board.moveCount));
	}

	private void updateSoundButton()
	{
		if (game.wasLoaded)
		{
			soundButton.a(game.pngSkin.b("sound-on"));
		}
		else
		{
			soundButton.a(game.pngSkin.b("sound-off"));
		}
	}

	public final float getElapsedSeconds()
	{
		// Returns 0 until buildBoard has created the timer.
		return timer != null ? timer.elapsed : 0;
	}

	public final void updateRemoveAdsVisibility()
	{
		// This can be called before buildBoard has created the button.
		if (removeAdsButton != null)
		{
			removeAdsButton.e_3 = game.hasStarted && !game.loading;
		}
	}

	public final void updateTileStyles()
	{
		MenuButton b;
		for (Actor actor : stage.d.q)
		{
			if (actor.getClass() == MenuButton.class)
			{
				b = (MenuButton) actor;
				b.setState(tileStyle);
			}
		}
	}
}
