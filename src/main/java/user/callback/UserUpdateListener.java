/*
 * Callback that receives both the previous and the updated User object.
 */
package user.callback;

import com.ss.android.ugc.aweme.profile.model.User;

/**
 * 用户更新监听器，用于监听用户更新前后的变化
 */
public interface UserUpdateListener {
    void onUserUpdate(User oldUser, User newUser);
}
