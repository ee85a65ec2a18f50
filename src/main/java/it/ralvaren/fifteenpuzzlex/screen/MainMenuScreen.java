/*
 * Builds the main menu on every resize: a 512-wide table of five stacked buttons, then a row of
 * game-services icons with captions, drawn over a full-size background. Most listeners hand their
 * work straight to game.platform. Play instead slides and fades all five buttons away and only
 * then asks the game for the new-game screen. The icon and label fields outlive resize so
 * updateGamesButtons can switch them between signed-in and signed-out looks, and
 * updateRemoveAdsButton can show or hide the ads button from outside. The Back key exits the app
 * through the platform.
 */
package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;

import java.util.Locale;

public final class MainMenuScreen extends BaseScreen {

	/**
	 * These are fields rather than locals because the Play listener must reach all five buttons to
	 * animate them together.
	 */
	TextButton playButton;
	TextButton demoVideoButton;
	TextButton removeAdsButton;
	TextButton moreAppsButton;
	TextButton privacyButton;

	/**
	 * Assigned in resize and read by updateGamesButtons, which changes their visibility, drawables
	 * and text.
	 */
	private Image controllerIcon;
	private Image achievementsIcon;
	private Image leaderboardIcon;
	private Image matchesIcon;
	private Label disconnectLabel;
	private Label achievementsLabel;
	private Label leaderboardLabel;
	private Label matchesLabel;

	public MainMenuScreen(PuzzleGame game) {
		super(game);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public boolean keyDown(int keycode) {
		// The app exits through the platform, yet the key still goes on to the base handler below.
		if (keycode == Input.Keys.BACK) {
			game.platform.exitApp();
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
		// The table covers the 512-unit layout width and the current viewport height, and its
		// first row gets 90 units of top padding.
		content.setWidth(512.0f);
		content.setHeight(viewportHeight());
		content.row().padTop(90.0f);

		// Play Button
		playButton = new TextButton(game.texts.getText("btnPlay"), game.pngSkin, "button-medium");
		playButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				// Slide the buttons out, then open the next screen

				MoveByAction slideOutRight = Actions.moveBy(512.0f);
				Runnable onFinished = new Runnable() {
					@Override
					public void run() {
						game.showNewGameScreen();
					}
				};
				// Obtained from the Actions pool, then given the runnable that switches screens.
				RunnableAction setNextScreenAction = Actions.action(RunnableAction.class);
				setNextScreenAction.runnable = onFinished;

				// The sequence delays showNewGameScreen until the slide has finished; the other
				// buttons animate in parallel and are not waited for.
				SequenceAction slideAndChangeScreen = Actions.sequence(slideOutRight, setNextScreenAction);

				playButton.addAction(slideAndChangeScreen);
				demoVideoButton.addAction(Actions.moveBy(-512.0f));
				// Instead of sliding, Remove Ads fades to full transparency over 0.3 seconds.
				removeAdsButton.addAction(Actions.alpha(0.0f, 0.3f, null));
				moreAppsButton.addAction(Actions.moveBy(512.0f));
				privacyButton.addAction(Actions.moveBy(-512.0f));
			}
		});
		content.add(playButton).width(460.0f).height(80.0f);
		content.row().padTop(20.0f);

		// Demo Video button
		demoVideoButton = new TextButton(game.texts.getText("btnDemoVideo"), game.pngSkin, "button-medium");
		demoVideoButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				game.platform.showDemoVideo();
			}
		});
		content.add(demoVideoButton).width(460.0f).height(80.0f);
		content.row().padTop(20.0f);

		// Remove Ads button
		String buttonStyle = "button-medium";
		// Only the exact Italian-Italy locale gets the smaller style, since Locale.equals also
		// compares country and variant.
		if (Locale.getDefault().equals(Locale.ITALY)) {
			buttonStyle = "button-small";
		}
		removeAdsButton = new TextButton(game.texts.getText("btnRemoveAds"), game.pngSkin, buttonStyle);
		// A 50x50 icon placed inside the button, at 405,25 in the button's own coordinates.
		Image removeAdsImage = new Image(game.pngSkin.getDrawable("remove_ads"));
		removeAdsImage.setPosition(405.0f, 25.0f);
		removeAdsImage.setWidth(50.0f);
		removeAdsImage.setHeight(50.0f);
		removeAdsButton.addActor(removeAdsImage);
		removeAdsButton.setPosition(412.0f, viewportHeight() - 160.0f);
		removeAdsButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				showMessage("it.example.fifteenpuzzlex.remove_ads");
			}

		});
		content.add(removeAdsButton).width(460.0f);
		content.row().padTop(20.0f);
		// Called right after creation so the button's visibility matches the game's current
		// started and loading state.
		updateRemoveAdsButton();

		// More Apps Button
		moreAppsButton = new TextButton(game.texts.getText("btnMoreAppsGames"), game.pngSkin, "button-medium");
		moreAppsButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				game.platform.showMoreApps();
			}
		});
		content.add(moreAppsButton).width(460.0f).height(80.0f);
		content.row().padTop(20.0f);

		// Privacy Button
		privacyButton = new TextButton(game.texts.getText("btnPrivacy"), game.pngSkin, "button-medium");
		privacyButton.addListener(new ClickListener() {
			@Override
			public void clicked() {
				game.platform.showPrivacyPolicy();
			}
		});
		content.add(privacyButton).width(460.0f).height(80.0f);
		content.row().padTop(30.0f);

		// Games services
		Table gamesTable = new Table();

		// Tapping toggles the sign-in state: it signs out when signed in and signs in otherwise.
		controllerIcon = new Image(game.pngSkin.getDrawable("games_controller_dark_grey"));
		controllerIcon.addListener(new ClickListener() {
			@Override
			public void clicked() {
				if (game.platform.isSignedIn()) {
					game.platform.signOut();
				} else {
					game.platform.signIn();
				}
			}
		});
		// Each icon cell has its own size and 15 units of padding on both sides.
		gamesTable.add(controllerIcon).width(100.0f).height(71.0f).padLeft(15.0f).padRight(15.0f);

		achievementsIcon = new Image(game.pngSkin.getDrawable("games_achievements_green"));
		achievementsIcon.addListener(new ClickListener() {
			@Override
			public void clicked() {
				game.platform.showAchievements();
			}
		});
		gamesTable.add(achievementsIcon).width(68.0f).height(100.0f).padLeft(15.0f).padRight(15.0f);

		leaderboardIcon = new Image(game.pngSkin.getDrawable("games_leaderboards_green"));
		leaderboardIcon.addListener(new ClickListener() {
			@Override
			public void clicked() {
				game.platform.showLeaderboards();
			}
		});
		gamesTable.add(leaderboardIcon).width(100.0f).height(78.0f).padLeft(15.0f).padRight(15.0f);

		matchesIcon = new Image(game.pngSkin.getDrawable("games_matches_green"));
		matchesIcon.addListener(new ClickListener() {
			@Override
			public void clicked() {
				game.platform.showMatches();
			}
		});
		gamesTable.add(matchesIcon).width(100.0f).height(99.0f).padLeft(15.0f).padRight(15.0f);

		// Captions go on a second row, one cell under each icon.
		gamesTable.row();

		BitmapFont smallFont = game.pngSkin.get("tiny-font", BitmapFont.class);
		// The font comes from the shared skin, so the 0.8 scale applies to every user of
		// tiny-font; setScale replaces the scale, so repeated resizes do not compound it.
		smallFont.data.setScale(0.8f, 0.8f);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = smallFont;
		labelStyle.fontColor = Color.WHITE;

		// Labels

		disconnectLabel = new Label(game.texts.getText("disconnect"), labelStyle);
		// This caption doubles as the connect or disconnect text, which updateGamesButtons
		// rewrites.
		disconnectLabel.center();
		gamesTable.add(disconnectLabel).width(110.0f).height(20.0f).padRight(5.0f);

		achievementsLabel = new Label(game.texts.getText("achievements"), labelStyle);
		achievementsLabel.center();
		gamesTable.add(achievementsLabel).width(110.0f).height(20.0f).padRight(5.0f);

		leaderboardLabel = new Label(game.texts.getText("leaderboard"), labelStyle);
		leaderboardLabel.center();
		gamesTable.add(leaderboardLabel).width(110.0f).height(20.0f).padRight(5.0f);

		matchesLabel = new Label(game.texts.getText("matches"), labelStyle);
		matchesLabel.center();
		gamesTable.add(matchesLabel).width(110.0f).height(20.0f);

		content.add(gamesTable);
		content.row().padTop(25.0f);

		// Background
		Image background = new Image(game.jpgSkin, "background");
		background.setX(0.0f);
		background.setY(0.0f);
		background.setWidth(512.0f);
		background.setHeight(1024.0f);

		// The background is added first so it draws behind the menu content.
		stage.addActor(background);
		stage.addActor(content);

		// Applies the current sign-in state to the newly built icons and captions.
		updateGamesButtons();
	}

	/**
	 * Does nothing until resize has created the button. The value set is true only while the
	 * game has started and is not loading.
	 */
	public void updateRemoveAdsButton() {
		if (removeAdsButton != null) {
			removeAdsButton.visible = game.hasStarted && !game.loading;
		}
	}

	/**
	 * When signed in, all icons and captions show, with a dark grey controller and the disconnect
	 * text. When signed out, only the controller shows, in green, with the connect caption. The
	 * guard skips the update while the stage root has no children; resize assigns the icons and
	 * labels before it adds its own actors.
	 */
	public void updateGamesButtons() {
		// Games buttons
		if (stage != null &&
				stage.root.children != null &&
				stage.root.children.size > 0) {
			if (game.platform.isSignedIn()) {
				controllerIcon.visible = true;
				controllerIcon.setDrawable(game.pngSkin.getDrawable("games_controller_dark_grey"));

				achievementsIcon.visible = true;
				leaderboardIcon.visible = true;
				matchesIcon.visible = true;

				disconnectLabel.setText(game.texts.getText("disconnect"));

				achievementsLabel.visible = true;
				leaderboardLabel.visible = true;
				matchesLabel.visible = true;
			} else {
				controllerIcon.visible = true;
				controllerIcon.setDrawable(game.pngSkin.getDrawable("games_controller_green"));

				achievementsIcon.visible = false;
				leaderboardIcon.visible = false;
				matchesIcon.visible = false;

				disconnectLabel.setText(game.texts.getText("connect"));
				achievementsLabel.visible = false;
				leaderboardLabel.visible = false;
				matchesLabel.visible = false;
			}
		}
	}
}
