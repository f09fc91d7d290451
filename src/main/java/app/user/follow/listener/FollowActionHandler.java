/*
 * Callbacks the adapter uses for follow actions on a given user.
 */
package app.user.follow.listener;

import com.ss.android.ugc.aweme.profile.model.User;

public interface FollowActionHandler {
    boolean isFollowing(User user);


    void unfollow(User user);
}
