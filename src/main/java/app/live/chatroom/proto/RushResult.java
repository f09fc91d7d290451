package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped outcome of a rush attempt. It has success and expiry flags, an image, a text and a
 * diamond count, plus a list of users who rushed.
 */
public class RushResult {
    @SerializedName("succeed")
    public boolean succeed;

    @SerializedName("expired")
    public boolean expired;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("text")
    public String text;

    @SerializedName("rushed_list")
    public List<RushedUser> rushedList;

    @SerializedName("diamond_count")
    public int diamondCount;

    /**
     * Each entry pairs a User with an image, a nickname and a text string.
     */
    public static class RushedUser {

        @SerializedName("user")
        public User user;

        @SerializedName("image")
        public ImageModel image;

        @SerializedName("nick_name")
        public String nickName;

        @SerializedName("text")
        public String text;
    }
}
