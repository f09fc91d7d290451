/*
 * Gson-mapped comment message with a background image, a user, content, a color, an action type
 * and action content, each bound to the JSON key in its annotation.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class CommentImageMessage extends BaseMessage {
    @SerializedName("back_ground")
    public ImageModel backgroundImage;

    @SerializedName("action_type")
    public long actionType;

    @SerializedName("action_content")
    public String actionContent;

    @SerializedName("color")
    public String color;

    @SerializedName("user")
    public User user;

    @SerializedName("content")
    public String content;

    /**
     * Sets the inherited type field to COMMENT_IMAGE for every instance.
     */
    public CommentImageMessage() {
        this.type = MessageType.COMMENT_IMAGE;
    }

    /**
     * Returns true even when content is null or empty.
     */
    @Override
    public boolean canText() {
        return true;
    }

}
