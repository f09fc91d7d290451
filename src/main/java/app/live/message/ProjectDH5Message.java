/*
 * Gson-mapped message holding two URL strings under the keys top_left and buttom_right, with a
 * toString that PatchProxy can replace.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;
import message.type.MessageType;

public class ProjectDH5Message extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("top_left")
    public String topLeftUrl;
    @SerializedName("buttom_right")
    public String bottomRightUrl;

    public ProjectDH5Message() {
        type = MessageType.D_H5_MESSAGE;
    }

    @Override
    public String toString() {
        // If the hook is supported its string is returned instead of the one built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80755);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The printed labels differ from this class and its fields: output reads
        // ProjectDModifyH5Message, mTopLeftUrl and mBottomRightUrl.
        StringBuilder builder = LiveUtils.newStringBuilder("ProjectDModifyH5Message{mTopLeftUrl='");
        LiveUtils.appendParts(builder, topLeftUrl, '\'', ", mBottomRightUrl='");
        LiveUtils.appendParts(builder, bottomRightUrl, '\'', ", isLocalInsertMsg=");
        // Inherited state follows; timestamp comes from getTimestamp and localTimestamp from
        // getReceiveTime.
        return builder.append(isLocalInsertMsg).append(", type=").append(type).append(", timestamp=").append(getTimestamp())
                .append(", localTimestamp=").append(getReceiveTime()).append(", baseMessage=").append(baseMessage)
                .append('}').toString();
    }
}
