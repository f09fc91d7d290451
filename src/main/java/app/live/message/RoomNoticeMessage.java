/*
 * Room notice message with intro text, a review result and a duration in seconds, which
 * getDurationMillis converts to milliseconds.
 */
package app.live.message;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class RoomNoticeMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("duration")
    public long duration;

    @SerializedName("intro")
    public String intro;

    @SerializedName("review_pass")
    public boolean reviewPass;

    @SerializedName("review_fail_text")
    public String reviewFailText;

    public RoomNoticeMessage() {
        type = MessageType.ROOM_NOTICE_MESSAGE;
    }

    /**
     * Has no SerializedName, so Gson maps it under its Java field name, enabled.
     */
    public boolean enabled;


    @Override
    public boolean canText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80780);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // canText is true when at least one of intro and reviewFailText is non-empty; when both
        // are empty the result is false.
        return !StringUtils.isEmpty(intro)
                || !StringUtils.isEmpty(reviewFailText);
    }

    public long getDurationMillis() {
        // For example, a duration of 30 gives 30000.
        return duration * 1000;
    }
}
