/*
 * Pairs a user with an integer count, which Gson maps from the user and count keys.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class UserCountInfo {

    @SerializedName("user")
    public User user;
    @SerializedName("count")
    public int count;
}
