/*
 * Data model for a follow-guide prompt, filled from JSON through the Gson names. Two checks report
 * whether it has text to show.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

public class FollowGuideMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("duration")
    public long duration = 4000;

    @SerializedName("avatarUrl")
    public ImageModel avatar;

    @SerializedName("content")
    public String content;

    @SerializedName("giftId")
    public long giftId;

    @SerializedName("popupReason")
    public String popupReason;

    @SerializedName("hourRankInfo")
    public String hourRankInfo;

    public FollowGuideMessage() {
        this.type = MessageType.FOLLOW_GUIDE;
    }

    @Override
    public boolean canText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80630);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Text is available only when StringUtils.isEmpty judges content non-empty; baseMessage
        // plays no part in this check.
        return !StringUtils.isEmpty(this.content);
    }

    @Override
    public boolean supportDisplayText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80631);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The null check on the base message comes before displayText is read, so a message
        // without a header reports false instead of throwing.
        return getBaseMessage() != null && getBaseMessage().displayText != null;
    }
}
