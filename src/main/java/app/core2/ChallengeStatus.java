package app.core2;

import android.content.Context;

import app.accessibility.AppContextHolder;

/**
 * The passport (sign-in) layer's configuration: the application context its requests run with and
 * the host their URLs are built on. Sign-in is not rebuilt in this app (its requests send nothing,
 * see app.sdk.account.lib.impl.BaseAccountRequest), so no host is configured: getHost() stays null.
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
        return null;
    }
}
