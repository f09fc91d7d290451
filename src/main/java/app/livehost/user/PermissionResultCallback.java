package app.livehost.user;

import app.user.model2.UserInfo;

/**
 * The result of a sign-in that the live SDK asked the host for (IHostUser.login).
 */
public interface PermissionResultCallback {
    void onSuccess(UserInfo user);

    void onError(Throwable throwable);
}
