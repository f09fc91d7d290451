package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** Holds {@link UserHolder}, decoded by {@link UserHolderDecoder}. */
public class UserHolderContainer {
    public static class UserHolder {
        @SerializedName("user")
        public User user;
    }
}
