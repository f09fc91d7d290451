/*
 * One list entry mapped by Gson: the affected user under "data", the operation time, and the
 * operating user.
 */
package app.kickout.response;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class KickedOutItem {
    @SerializedName("data")
    public User user;

    @SerializedName("op_time")
    public long opTime;

    @SerializedName("op_user")
    public User opUser;
}
