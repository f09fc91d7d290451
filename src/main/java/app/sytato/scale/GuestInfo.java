/*
 * Gson model of one guest: the user and whether they are active.
 */
package app.sytato.scale;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class GuestInfo {

    @SerializedName("user")
    public User user;

    @SerializedName("is_active")
    public boolean isActive;
}
