package app.sdk.live.kit.user.state.callback;

/** Told when the current user logs in or out. */
public interface UserChangeCallback {
    void onLoginStatusChanged(boolean isLogin);
}
