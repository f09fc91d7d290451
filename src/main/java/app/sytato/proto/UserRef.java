/*
 * Gson model holding a single user id from the JSON key user_id.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

public class UserRef {
    @SerializedName("user_id")
    public long userId;
}
