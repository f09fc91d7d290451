/*
 * Carries a room push notice read from JSON: background images, icons, content and colour text, an
 * action with its own content and type, trace and source strings, and a display time. The
 * constructor tags it as ROOM_PUSH, and supportDisplayText reports whether the common base data
 * carries display text.
 */
package app.live.message;

import com.bytedance.android.live.base.model.FlexImageModel;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

/**
 * Push message in room.
 *
 */
public class RoomPushMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("background_image")
    public FlexImageModel backgroundImage;
    @SerializedName("new_background_image")
    public FlexImageModel newBackgroundImage;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("action_icon")
    public ImageModel actionIcon;
    @SerializedName("content")
    public String content;
    @SerializedName("color")
    public String color;
    @SerializedName("action_content")
    public String actionContent;
    /**
     * Stays "0" when the JSON has no action_type key, since only a present key overwrites the
     * initial value.
     */
    @SerializedName("action_type")
    public String actionType = "0";

    @SerializedName("traceid")
    public String traceId;
    @SerializedName("source")
    public String source;

    @SerializedName("push_message_display_time")
    public long pushMessageDisplayTime;
    /**
     * Being transient, displayCount is skipped by Gson by default and so is neither read from nor
     * written to JSON.
     */
    public transient int displayCount;

    public RoomPushMessage() {
        this.type = MessageType.ROOM_PUSH;
    }

    @Override
    public boolean supportDisplayText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80785);
        // Unless a patch answers first, the result is true only when the base message exists and
        // its displayText is non-null; a missing base message gives false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getBaseMessage() == null || getBaseMessage().displayText == null) ? false : true;
    }
}
