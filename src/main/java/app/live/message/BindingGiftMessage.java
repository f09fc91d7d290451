/*
 * Wraps a gift message, read by Gson from the JSON key msg, and exposes it as a prioritized
 * message: both the description and the queue priority are read from the wrapped gift. The message
 * type is fixed in the constructor.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.calnevio.PriorityMessage;
import message.type.MessageType;

public class BindingGiftMessage extends LinkMessageBase implements PriorityMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("msg")
    public GiftMessage message;

    public BindingGiftMessage() {
        type = MessageType.BINDING_GIFT_MESSAGE;
    }

    @Override
    public String getDescription() {
        // When the Robust proxy reports support, its result is returned in place of the delegation
        // below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80595);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        GiftMessage giftMessage = this.message;
        // With no wrapped gift the description is the empty string, not null.
        if (giftMessage != null) {
            return giftMessage.getDescription();
        }
        return "";
    }

    @Override
    public QueueInfo getPriorityInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80596);
        if (proxy.isSupported) {
            return (QueueInfo) proxy.result;
        }
        GiftMessage giftMessage = this.message;
        if (giftMessage != null) {
            // Returns null when no gift is wrapped, so callers must handle a missing priority.
            return giftMessage.priorityInfo;
        }
        return null;
    }

    @Override
    public boolean isImmediate() {
        return false;
    }
}
