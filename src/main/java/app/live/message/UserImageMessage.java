/*
 * A message subclass pairing a user with an image, read from the keys "user" and "image".
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link UserMessageDecoder8}. */
public class UserImageMessage extends BaseMessage {
    @SerializedName("user")
    public User user;
    @SerializedName("image")
    public ImageModel image;
}
