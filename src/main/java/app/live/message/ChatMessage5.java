/*
 * Gson model with a rich-text title and subtitle, a RenewalInfo content and a list of
 * UserCountInfo items, each bound to its annotated key.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Decoded by {@link TextListMessageDecoder}. */
public class ChatMessage5 extends BaseMessage {
    @SerializedName("subtitle")
    public RichText subtitle;
    @SerializedName("title")
    public RichText title;
    @SerializedName("content")
    public RenewalInfo content;
    @SerializedName("items")
    public List<UserCountInfo> items;
}
