/*
 * Gson model of a battle card use message that also acts as a StreamMessage. It reports whether it
 * should be delayed and with which delay mode.
 */
package app.live.message;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.live.model3.TeamTaskItemCardInfo;
import app.live.stream.StreamMessage;
import message.type.MessageType;

public class SytaToBattleCardMessage extends BaseMessage implements StreamMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("extra")
    public String extra;

    @SerializedName("info")
    public TeamTaskItemCardInfo info;

    public SytaToBattleCardMessage() {
        setType(MessageType.LINK_MIC_BATTLE_USE_CARD);
    }

    @Override
    public boolean isDelay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80590);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Delayed only when the stream setting is on, info is present and its cardType is 2. A
        // null info returns false before cardType is read.
        return LiveSettingKeys.LIVE_MESSAGE_STREAM_ENABLE.getValue().booleanValue() && this.info != null && this.info.cardType == 2;
    }

    @Override
    public DelayMode getDelayMode() {
        // Always the default mode, whatever isDelay returns.
        return DelayMode.DEFAULT;
    }
}
