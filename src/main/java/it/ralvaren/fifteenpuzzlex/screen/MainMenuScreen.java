package it.ralvaren.fifteenpuzzlex.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.badlogic.gdx.scenes.scene2d.a.c;
import com.badlogic.gdx.scenes.scene2d.a.h;
import com.badlogic.gdx.scenes.scene2d.a.j;
import com.badlogic.gdx.scenes.scene2d.b.e;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import it.ralvaren.fifteenpuzzlex.PuzzleGame;

import java.util.Locale;

/**
 * Main menu with five stacked buttons and a row of games-service icons with labels underneath. The
 * back key leaves the app from here.
 */
public final class MainMenuScreen extends BaseScreen {

	TextButton playButton;
	TextButton demoVideoButton;
	TextButton removeAdsButton;
	TextButton moreAppsButton;
	TextButton privacyButton;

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
	public void a() {
		super.a();
	}

	@Override
	public boolean a(int keycode) {
		// Android back key
		if (keycode == 4) {
			// After asking the platform to exit, the key is still passed on to the base screen.
			game.platform.exitApp();
		}

		return super.a(keycode);
	}

	@Override
	public void b(int screenWidth, int screenHeight) {
		super.b(screenWidth, screenHeight);

		// Content
		Table content = new Table();
		content.b(0.0f);
		content.c(0.0f);
		content.d(512.0f);
		content.e(viewportHeight());
		content.b_().d(90.0f);

		// Play Button
		playButton = new TextButton(game.analytics.a("btnPlay"), game.pngSkin, "button-medium");
		playButton.a(new e() {
			@Override
			public void b() {
				// Slide the buttons out, then open the next screen

				c slideOutRight = a.a(512.0f);
				// Only the play button's action carries the screen change. The other four buttons
				// get their own actions and never open the next screen.
				Runnable onFinished = new Runnable() {
					@Override
					public void run() {
						game.showGameOver();
					}
				};
				h setNextScreenAction = a.a(h.class);
				setNextScreenAction.d = onFinished;

				j slideAndChangeScreen = a.a(slideOutRight, setNextScreenAction);

				playButton.a(slideAndChangeScreen);
				demoVideoButton.a(a.a(-512.0f));
				removeAdsButton.a(a.a(0.0f, 0.3f, null));
				moreAppsButton.a(a.a(512.0f));
				privacyButton.a(a.a(-512.0f));
			}
		});
		content.d(playButton).a(460.0f).b(80.0f);
		content.b_().d(20.0f);

		// Demo Video button
		demoVideoButton = new TextButton(game.analytics.a("btnDemoVideo"), game.pngSkin, "button-medium");
		demoVideoButton.a(new e() {
			@Override
			public void b() {
				game.platform.showDemoVideo();
			}
		});
		content.d(demoVideoButton).a(460.0f).b(80.0f);
		content.b_().d(20.0f);

		// Remove Ads button
		String buttonStyle = "button-medium";
		// The remove-ads button is the only one whose style depends on locale: an Italian default
		// locale gets "button-small", every other locale gets "button-medium".
		if (Locale.getDefault().equals(Locale.ITALY)) {
			buttonStyle = "button-small";
		}
		removeAdsButton = new TextButton(game.analytics.a("btnRemoveAds"), game.pngSkin, buttonStyle);
		Image removeAdsImage = new Image(game.pngSkin.b("remove_ads"));
		removeAdsImage.a(405.0f, 25.0f);
		removeAdsImage.d(50.0f);
		removeAdsImage.e(50.0f);
		removeAdsButton.c(removeAdsImage);
		removeAdsButton.a(412.0f, viewportHeight() - 160.0f);
		removeAdsButton.a(new e() {
			@Override
			public void b() {
				showMessage("it.example.fifteenpuzzlex.remove_ads");
			}

		});
		content.d(removeAdsButton).a(460.0f);
		content.b_().d(20.0f);
		// This must come after removeAdsButton is assigned. Before that, the method's null guard
		// skips it and nothing happens.
		updateRemoveAdsButton();

		// More Apps Button
		moreAppsButton = new TextButton(game.analytics.a("btnMoreAppsGames"), game.pngSkin, "button-medium");
		moreAppsButton.a(new e() {
			@Override
			public void b() {
				game.platform.showMoreApps();
			}
		});
		content.d(moreAppsButton).a(460.0f).b(80.0f);
		content.b_().d(20.0f);

		// Privacy Button
		privacyButton = new TextButton(game.analytics.a("btnPrivacy"), game.pngSkin, "button-medium");
		privacyButton.a(new e() {
			@Override
			public void b() {
				game.platform.showPrivacyPolicy();
			}
		});
		content.d(privacyButton).a(460.0f).b(80.0f);
		content.b_().d(30.0f);

		// Games services
		Table gamesTable = new Table();

		controllerIcon = new Image(game.pngSkin.b("games_controller_dark_grey"));
		// The same icon signs in or out depending on the current state, so it must stay usable
		// while signed out.
		controllerIcon.a(new e() {
			@Override
			public void b() {
				if (game.platform.isSignedIn()) {
					game.platform.signOut();
				} else {
					game.platform.signIn();
				}
			}
		});
		gamesTable.d(controllerIcon).a(100.0f).b(71.0f).e(15.0f).f(15.0f);

		achievementsIcon = new Image(game.pngSkin.b("games_achievements_green"));
		achievementsIcon.a(new e() {
			@Override
			public void b() {
				game.platform.showAchievements();
			}
		});
		gamesTable.d(achievementsIcon).a(68.0f).b(100.0f).e(15.0f).f(15.0f);

		leaderboardIcon = new Image(game.pngSkin.b("games_leaderboards_green"));
		leaderboardIcon.a(new e() {
			@Override
			public void b() {
				game.platform.showLeaderboards();
			}
		});
		gamesTable.d(leaderboardIcon).a(100.0f).b(78.0f).e(15.0f).f(15.0f);

		matchesIcon = new Image(game.pngSkin.b("games_matches_green"));
		matchesIcon.a(new e() {
			@Override
			public void b() {
				game.platform.showMatches();
			}
		});
		gamesTable.d(matchesIcon).a(100.0f).b(99.0f).e(15.0f).f(15.0f);

		gamesTable.b_();

		BitmapFont smallFont = game.pngSkin.a("tiny-font", BitmapFont.class);
		smallFont.a.a(0.8f, 0.8f);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = smallFont;
		labelStyle.fontColor = Color.b;

		// Labels

		disconnectLabel = new Label(game.analytics.a("disconnect"), labelStyle);
		disconnectLabel.i();
		gamesTable.d(disconnectLabel).a(110.0f).b(20.0f).f(5.0f);

		achievementsLabel = new Label(game.analytics.a("achievements"), labelStyle);
		achievementsLabel.i();
		gamesTable.d(achievementsLabel).a(110.0f).b(20.0f).f(5.0f);

		leaderboardLabel = new Label(game.analytics.a("leaderboard"), labelStyle);
		leaderboardLabel.i();
		gamesTable.d(leaderboardLabel).a(110.0f).b(20.0f).f(5.0f);

		matchesLabel = new Label(game.analytics.a("matches"), labelStyle);
		matchesLabel.i();
		gamesTable.d(matchesLabel).a(110.0f).b(20.0f);

		content.d(gamesTable);
		content.b_().d(25.0f);

		// Background
		Image background = new Image(game.jpgSkin, "background");
		background.b(0.0f);
		background.c(0.0f);
		background.d(512.0f);
		background.e(1024.0f);

		stage.a(background);
		stage.a(content);

		// This runs last because updateGamesButtons dereferences every icon and label without its
		// own null checks.
		updateGamesButtons();
	}

	/**
	 * Does nothing until buildLayout has created the button. The value set is true only while the
	 * game has started and is not loading.
	 */
	public void updateRemoveAdsButton() {
		if (removeAdsButton != null) {
			removeAdsButton.e_3 = game.hasStarted && !game.loading;
		}
	}

	/**
	 * When signed in, all four icons and labels get true, with the dark grey controller and
	 * "disconnect" text. When signed out, only the controller keeps true, switching to the green
	 * image and "connect" text. That keeps sign-in reachable.
	 */
	public void updateGamesButtons() {
		// Games buttons
		if (stage != null &&
				stage.d.q != null &&
				stage.d.q.b > 0) {
			if (game.platform.isSignedIn()) {
				controllerIcon.e_3 = true;
				controllerIcon.a(game.pngSkin.b("games_controller_dark_grey"));

				achievementsIcon.e_3 = true;
				leaderboardIcon.e_3 = true;
				matchesIcon.e_3 = true;

				disconnectLabel.a(game.analytics.a("disconnect"));

				achievementsLabel.e_3 = true;
				leaderboardLabel.e_3 = true;
				matchesLabel.e_3 = true;
			} else {
				controllerIcon.e_3 = true;
				controllerIcon.a(game.pngSkin.b("games_controller_green"));

				achievementsIcon.e_3 = false;
				leaderboardIcon.e_3 = false;
				matchesIcon.e_3 = false;

				disconnectLabel.a(game.analytics.a("connect"));
				achievementsLabel.e_3 = false;
				leaderboardLabel.e_3 = false;
				matchesLabel.e_3 = false;
			}
		}
	}
}
