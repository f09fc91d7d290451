package app.core2;

import android.content.Context;

import app.accessibility.AppContextHolder;

/**
 * The passport (sign-in) layer's configuration: the application context its requests run with and
 * the host their URLs are built on: the API host that the app's other sign-in calls name
 * (app.account.login.core.LoginApi).
 */
public final class ChallengeStatus {

    private static final ChallengeStatus INSTANCE = new ChallengeStatus();

    private ChallengeStatus() {
    }

    public static ChallengeStatus getInstance() {
        return INSTANCE;
    }

    /** The application context handed to the app at start. */
    public Context getApplicationContext() {
        return AppContextHolder.getContext();
    }

    public String getHost() {
        return "api.example";
    }
}
