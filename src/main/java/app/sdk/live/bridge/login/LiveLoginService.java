package app.sdk.live.bridge.login;

import com.ss.android.ugc.aweme.profile.model.User;

/** The login that the live SDK asks the host for. */
public interface LiveLoginService {
    /** Told how the login that the live SDK started ended. */
    interface LiveLoginCallback {
        void onLoginSuccess(User user);

        void onLoginFailed();
    }
}
