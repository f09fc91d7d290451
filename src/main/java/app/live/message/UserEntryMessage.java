package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** Holds {@link UserWrapper}, decoded by {@link UserWrapperDecoder}. */
public class UserEntryMessage {
    public static class UserWrapper {
        @SerializedName("user")
        public User user;
    }
}
