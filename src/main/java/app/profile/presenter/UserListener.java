/*
 * View callback for a user lookup: the user, a status code, a badge level, an error, and
 * completion.
 */
package app.profile.presenter;

import com.ss.android.ugc.aweme.profile.model.User;

import app.log2.BaseView;

public interface UserListener extends BaseView {
    void onUser(User user);

    void onUserCode(int statusCode);

    void onUserStatus(int lvBadge);

    void onUserError(Exception ex);

    void onUserDone();
}
