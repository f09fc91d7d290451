/*
 * Gson model of a badge shown for a user: content text, icon and image, an int display style and
 * the queue info; getUser is not overridden, so it returns null.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link BadgeMessageProtoDecoder}. */
public class BadgeMessage extends BaseMessage {
    @SerializedName("user")
    public User user;
    @SerializedName("content")
    public String content;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("image")
    public ImageModel image;
    @SerializedName("display_style")
    public int displayStyle;
    @SerializedName("queue_info")
    public QueueInfo queueInfo;
}
