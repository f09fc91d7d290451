/*
 * Lists nine exchange types in declaration order, so their ordinals run from zero to eight; apart
 * from the constants it holds only the changeQuickRedirect field.
 */
package g.a.a.b.m0.exchange

import com.meituan.robust.ChangeQuickRedirect

public enum class ExchangeType {
    EXCHANGE_TYPE_GIFT,
    EXCHANGE_TYPE_FAST_GIFT,
    EXCHANGE_TYPE_GIFT_GUIDE,
    EXCHANGE_TYPE_FANS,
    EXCHANGE_TYPE_RED_PACKET,
    EXCHANGE_TYPE_LOTTERY,
    EXCHANGE_TYPE_BARRAGE,
    EXCHANGE_TYPE_LOTTERY_JOIN_FANS,
    EXCHANGE_TYPE_FANS_SEND_GIFT;


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
