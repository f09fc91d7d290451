package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ProfileMessageDecoder2}. */
public class ProfileMessage extends BaseMessage {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("bio")
    public String bio;
    @SerializedName("avatar")
    public ImageModel avatar;
    @SerializedName("location")
    public String location;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("level")
    public long level;
    /** The action kind; the text widget acts on kind "6" by sending the payload as a message. */
    public String kind;
    public String payload;
}
