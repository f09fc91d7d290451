/*
 * View callback that receives the follow result, or an error code with its exception.
 */
package app.profile.presenter;

import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import app.log2.BaseView;

public interface FollowListener extends BaseView {
    void onFollowStatus(FollowStatus followStatus);

    void onFollowError(int errorCode, Exception ex);
}
