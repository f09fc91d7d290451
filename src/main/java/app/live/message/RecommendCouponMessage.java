/*
 * Gson-mapped message carrying a recommended coupon id, with type RECOMMEND_COUPON. Equality and
 * hash code both depend only on the base message's messageId, so the two stay consistent when
 * instances are used in hash-based collections.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util.HashUtils;
import message.type.MessageType;

public class RecommendCouponMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not part of equals or hashCode: two messages with the same messageId but different coupon
     * ids compare equal.
     */
    @SerializedName("rcmd_coupon_id")
    public long rcmdCouponId;

    public RecommendCouponMessage() {
        super();
        this.type = MessageType.RECOMMEND_COUPON;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80834);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }

        // Combines the seed 17 with messageId, so equal ids always give equal hashes, which is the
        // requirement that equals below relies on.
        return HashUtils.combineHash(17, getBaseMessage().messageId);
    }

    @Override
    public boolean equals(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 80835);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Two coupon messages are equal when their base messages share the same id
        if (object instanceof RecommendCouponMessage) {
            // Compares ids with ==, a primitive comparison since messageId is compared as a value
            // rather than an object.
            return this.getBaseMessage().messageId == ((RecommendCouponMessage)object).getBaseMessage().messageId;
        }
        return false;
    }
}
