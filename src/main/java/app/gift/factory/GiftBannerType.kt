/*
 * Enumerates the gift plugin kinds. GiftServiceImpl keys both its injected factory map and its
 * live plugin map by these constants.
 */
package app.gift.factory

import com.meituan.robust.ChangeQuickRedirect

enum class GiftBannerType {
    TYPE_BANNER,
    TYPE_RED_PACKET,
    TYPE_GIFT_RELAY,
    TYPE_PROP_POPULAR_CARD,
    TYPE_GIFT_DOODLE,
    TYPE_GAME_GIFT,
    TYPE_PORTAL_GIFT,
    TYPE_BLIND_BOX,
    TYPE_PERIOD_CARD,
    TYPE_DEFAULT_BANNER,
    TYPE_LYNX_BANNER,
    TYPE_FAST_GIFT,
    TYPE_AIRDROP_GIFT,
    TYPE_INTERACT_GIFT,
    TYPE_BIG_GIFT;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
