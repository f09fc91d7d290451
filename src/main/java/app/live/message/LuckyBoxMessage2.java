/*
 * Holds a lucky box message: Gson fills the annotated public fields from snake_case JSON keys,
 * while the transient fields carry client-side state that Gson's default settings neither read nor
 * write. The constructor tags every instance with the lucky box message type, getTimestamp prefers
 * a replay fetch time over the base class time, and canText always reports true.
 */
package app.live.message;

import app.live.chatroom.proto.DescriptionItem;
import app.live.chatroom.proto.GiftBoxResult;
import app.live.chatroom.proto.GiftBoxTexts;
import app.live.chatroom.proto.RichTextHolder;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import message.type.MessageType;

import java.lang.ref.WeakReference;
import java.util.List;

public class LuckyBoxMessage2 extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("box_id")
    public long id;

    @SerializedName("send_time")
    public long sendTime;

    @SerializedName("delay_time")
    public int delayTime;

    @SerializedName("display_duration")
    public long displayDuration;

    @SerializedName("user")
    public User user;

    @SerializedName("lucky_icon")
    @Deprecated
    public ImageModel luckyIcon;

    @SerializedName("meta")
    public GiftBoxTexts meta;

    @SerializedName("box_type")
    public int boxType;

    @SerializedName("box_status")
    public int boxStatus;

    @SerializedName("title")
    public String title;

    @SerializedName("diamond_count")
    public int diamondCount;

    @SerializedName("priority")
    public int priority;

    @SerializedName("large")
    public boolean large;

    @SerializedName("rush_condition")
    public int rushCondition;

    @SerializedName("flat_duration")
    public int flatDuration;

    @SerializedName("extra")
    public RushProgressExtra extra;

    @SerializedName("business_type")
    public long businessType;

    @SerializedName("unpack_type")
    public int unpackType;

    @SerializedName("top_cover_image")
    public ImageModel topCoverImage;

    @SerializedName("bottom_cover_image")
    public ImageModel bottomCoverImage;

    @SerializedName("bottom_comment_msg")
    public RichTextHolder bottomCommentMsg;

    @SerializedName("is_risky_owner")
    public boolean riskyOwner;

    @SerializedName("hidden")
    public boolean hidden;

    @SerializedName("is_official")
    public boolean official;

    @SerializedName("background")
    public ImageModel background;

    @SerializedName("description_list")
    public List<DescriptionItem> descriptionList;

    // transient field
    transient public GiftBoxResult boxState;

    /**
     * Because these fields are transient, they keep their Java defaults after deserialization:
     * visible starts true and every other flag starts false.
     */
    transient public boolean ready;
    /**
     * The server time (from the box list response's extra.now) at which a replayed box was
     * fetched; 0 for boxes that came as messages.
     */
    transient public long timestamp;

    transient public boolean visible = true;

    public transient boolean dismissed = false;

    /**
     * Holding the listener through a weak reference does not stop it from being garbage collected,
     * so get() can return null at any time.
     */
    public transient WeakReference<Object> listener;

    public transient boolean expired;

    public transient boolean opened;

    public transient boolean claiming;

    public transient boolean animating;

    public LuckyBoxMessage2() {
        // The type is set here, so it also holds for instances that Gson creates through this
        // no-argument constructor.
        setType(MessageType.LUCKY_BOX);
    }

    /** A replayed box carries its own fetch time; otherwise the header's creation time. */
    @Override
    public long getTimestamp() {
        // For example, a replayed box whose timestamp is 1700 returns 1700, while a box built from
        // a message keeps 0 and returns the base class value.
        return timestamp != 0 ? timestamp : super.getTimestamp();
    }

    @Override
    public boolean canText() {
        // Returns true unconditionally, whatever the field values are.
        return true;
    }
}
