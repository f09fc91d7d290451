/*
 * Gson-mapped recommendation message carrying a title, vertical and horizontal images, a user list
 * and timing flags. Its toString lists its own fields and inherited ones unless a PatchProxy hook
 * supplies the text.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import message.type.MessageType;
import live.util2.LiveUtils;

import java.util.List;

public class RecommendUserMessage extends BaseMessage {
    /**
     * Patch hook consulted only by toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("list_title")
    public String listTitle;
    @SerializedName("img_vertical")
    public ImageModel verticalImage;
    @SerializedName("img_horizontal")
    public ImageModel horizontalImage;
    @SerializedName("users")
    public List<RcmUser> users;
    @SerializedName("display_time")
    public long displayTime;
    @SerializedName("max_push_delay_time")
    public long maxPushDelayTime;
    @SerializedName("check_alive")
    public boolean checkAlive;

    public RecommendUserMessage() {
        this.type = MessageType.RECOMMEND_USER_MESSAGE;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80759);
        // When the hook is supported, its string is returned and nothing is built.
        if (proxy.isSupported) return (String) proxy.result;
        StringBuilder builder = LiveUtils.newBuilder("RecommendUserMessage{listTitle='");
        // The helper receives the title, a quote character and the next label; the vertical image
        // is then printed under the label imageModel.
        LiveUtils.appendStringCharString(builder, this.listTitle, '\'', ", imageModel=");
        builder.append(this.verticalImage);
        builder.append(", horizontalImage=");
        builder.append(this.horizontalImage);
        builder.append(", displayTime=");
        builder.append(this.displayTime);
        builder.append(", isCheckAlive=");
        builder.append(this.checkAlive);
        builder.append(", users=");
        // users is appended through StringBuilder.append(Object), which prints the list's own
        // toString, or null when the list is absent.
        builder.append(this.users);
        builder.append(", maxPushDelayTime=");
        builder.append(this.maxPushDelayTime);
        // isLocalInsertMsg, type, getTimestamp and getReceiveTime are inherited rather than
        // declared here, so this output also reflects state set outside this class.
        builder.append(", isLocalInsertMsg=");
        builder.append(this.isLocalInsertMsg);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", timestamp=");
        builder.append(getTimestamp());
        builder.append(", localTimestamp=");
        builder.append(getReceiveTime());
        builder.append(", baseMessage=");
        builder.append(this.baseMessage);
        builder.append('}');
        return builder.toString();
    }
}
