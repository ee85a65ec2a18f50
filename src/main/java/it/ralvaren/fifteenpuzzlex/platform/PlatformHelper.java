/*
 * Declares what the game needs from the device it runs on: ads and purchases, games-services
 * sign-in, scores and two-player challenges, a picture picker, outside links, the in-game options
 * menu and back key, and leaving the app. Results pass as int codes for type and size with the
 * time in float seconds, and achievements add a theme code.
 */
package it.ralvaren.fifteenpuzzlex.platform;

/**
 * What the game asks of the phone it runs on: ads, sign-in, games services, challenges, billing,
 * the picture picker, store links and the in-game options menu.
 */
public interface PlatformHelper {
    void showBanner();

    void hideBanner();

    /** Buys the product with the sku. */
    void showMessage(String sku);

    boolean isSignedIn();

    void signIn();

    void signOut();

    void showAchievements();

    void showLeaderboards();

    void showMatches();

    /** A puzzle of the type, size and theme was solved. */
    void unlockAchievement(int type, int size, int theme);

    /** A result: to the leaderboard when localOnly, else to the challenge being made or played. */
    void submitResult(int type, int size, float seconds, boolean localOnly);

    void startOnlineChallenge();

    void onChallengeFinished();

    boolean isRematchAvailable();

    void requestRematch();

    void loadSavedGame();

    void startNewGame();

    void onNewGame(int type, int size, int theme);

    void onNewGame();

    /** Picks a picture and hands its pixels to the New Game screen. */
    void pickImage();

    /** The picture could not be used. */
    void showImageError();

    void rateGame();

    void showMoreApps();

    void showPrivacyPolicy();

    void showDemoVideo();

    void exitApp();

    /** The options menu of a game. */
    void showOptionsMenu();

    /** The back key in a game. */
    void onBackPressed();
}
