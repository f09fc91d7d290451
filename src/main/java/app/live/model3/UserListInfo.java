/*
 * A list of User objects with a separate count field; nothing here ties count to the list's size.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListInfo {

    @SerializedName("users_info")
    public List<User> usersInfo;

    @SerializedName("count")
    public int count;
}
