/*
 * A pair of users with an image and a numeric id, mapped by Gson from JSON keys.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** Holds {@link UserPair}, decoded by {@link UserPairDecoder}. */
public class UserPairMessage {
    public static class UserPair {
        @SerializedName("image")
        public ImageModel image;
        /**
         * Declared before firstUser, but Gson binds by key, so field order does not matter.
         */
        @SerializedName("second_user")
        public User secondUser;
        @SerializedName("first_user")
        public User firstUser;
        @SerializedName("id")
        public long id;
    }
}
