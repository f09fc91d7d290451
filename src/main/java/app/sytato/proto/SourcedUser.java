/*
 * Gson model pairing a User with the integer from the JSON key source.
 */
package app.sytato.proto;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class SourcedUser {
    @SerializedName("user")
    public User user;
    @SerializedName("source")
    public int source;
}
