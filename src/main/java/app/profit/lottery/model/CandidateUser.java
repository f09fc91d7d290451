/*
 * Gson-mapped candidate entry holding a user id, a name and an avatar URL.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

public class CandidateUser {
    @SerializedName("user_id")
    public long userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("avatar_url")
    public String avatarUrl;
}
