/*
 * Message for a top-left bubble, carrying a CommonBubbleConfig and a string map of extras.
 * hasBubbleImages tells whether the config has both a background image and an icon, each with at
 * least one URL.
 */
package app.live.message;

import app.common.util.CollectionUtils2;
import app.live.room.chat.CommonBubbleConfig;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import message.type.MessageType;

import java.util.Map;

public class TopLeftBubbleMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TopLeftBubbleMessage() {
        setType(MessageType.TOP_LEFT_BUBBLE_MESSAGE);
    }

    @SerializedName("bubble_config")
    public CommonBubbleConfig bubbleConfig;

    @SerializedName("extra")
    public Map<String, String> extra;

    public boolean hasBubbleImages() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80806);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ImageModel icon;
        // The && chain stops at the first null or empty step, so a missing config, background,
        // icon or URL list returns false without throwing. icon is read from the field and
        // assigned inside the condition.
        if (bubbleConfig != null
                && bubbleConfig.getBackgroundImage() != null
                && !CollectionUtils2.isListEmpty(bubbleConfig.getBackgroundImage().getUrls())
                && (icon = bubbleConfig.icon) != null
                && !CollectionUtils2.isListEmpty(icon.getUrls())) {
            return true;
        } else {
            return false;
        }
    }
}
