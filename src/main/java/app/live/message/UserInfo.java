/*
 * Holds a user's numeric id, nickname and avatar thumbnail behind getters and setters, with Gson
 * filling the private fields by key.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * The user who ordered a song: id, nickname and avatar.
 */
public class UserInfo {
    /**
     * Mapped from the key "id". OrderInfo.getUserId boxes this value, and it returns null only
     * when no UserInfo is set.
     */
    @SerializedName("id")
    private long userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar_thumb")
    private ImageModel avatarThumb;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ImageModel getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(ImageModel avatarThumb) {
        this.avatarThumb = avatarThumb;
    }
}
