/*
 * A message model whose constructor sets its type to RECOMMEND_GOODS. Equality and hash both come
 * only from the base message's messageId, so two instances with the same id count as one message
 * in sets and maps.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.HashHelper;
import message.type.MessageType;

public class CommonMessage extends BaseMessage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only rcmdGoodsId carries a Gson serialized name.
     */
    @SerializedName("rcmd_goods_id")
    public long rcmdGoodsId;

    /** Written by {@link CommonMessageDecoder3} (tag 2). */
    public String data;

    /** Written by {@link CommonMessageDecoder4}. */
    public String text;

    public int code;

    /** Read by RedPacketMessageHandler as the lucky-box countdown. */
    public long countdown;

    public CommonMessage() {
        type = MessageType.RECOMMEND_GOODS;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 80837);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!(obj instanceof CommonMessage)) {
            return false;
        }
        // Compares messageId alone and ignores every other field, which requires getBaseMessage()
        // to be non-null on both sides.
        return getBaseMessage().messageId == ((CommonMessage) obj).getBaseMessage().messageId;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80836);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Seeds HashHelper.combineHash with 17 and the same messageId that equals compares, so
        // equal messages hash alike.
        return HashHelper.combineHash(17, getBaseMessage().messageId);
    }
}
