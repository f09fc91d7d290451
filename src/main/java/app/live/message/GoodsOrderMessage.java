package app.live.message;

import message.type.MessageType;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util.HashUtils;

public class GoodsOrderMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("user")
    public User user;

    @SerializedName("goods_order")
    public GoodsOrder goodsOrder;

    public GoodsOrderMessage() {
        this.type = MessageType.GOODS_ORDER;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 80832);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any argument that is not a GoodsOrderMessage, including null, returns false.
        if (obj instanceof GoodsOrderMessage) {
            return getBaseMessage().messageId == ((GoodsOrderMessage) obj).getBaseMessage().messageId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80831);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Seeds the hash with 17 and mixes in only messageId, keeping it consistent with equals.
        return HashUtils.combineHash(17, getBaseMessage().messageId);
    }

    @Override
    public boolean canText() {
        return true;
    }

    /**
     * Order details (money, id, count and a room order value) are read directly from the annotated
     * JSON keys.
     */
    public static class GoodsOrder {
        @SerializedName("order_money")
        public long orderMoney;

        @SerializedName("order_id")
        public String orderId;

        @SerializedName("order_num")
        public long orderNum;

        @SerializedName("goods_room_order")
        public long goodsRoomOrder;
    }
}
