/*
 * Translates integer type numbers into GiftBannerType values through a read-only map that is built
 * once, on the first read of typeMap.
 */
package app.gift.factory

// 整型类型编号到 GiftBannerType 的映射表。

// 延迟初始化的类型映射。
private val lazyTypeMap = lazy {
    // Looking up a number that is not listed here, such as typeMap[4], gives null; typeMap[5]
    // gives TYPE_RED_PACKET.
    mapOf(
        3 to GiftBannerType.TYPE_BANNER,
        5 to GiftBannerType.TYPE_RED_PACKET, // 紅包
        8 to GiftBannerType.TYPE_GIFT_RELAY,
        9 to GiftBannerType.TYPE_PROP_POPULAR_CARD,
        10 to GiftBannerType.TYPE_GIFT_DOODLE,
        11 to GiftBannerType.TYPE_GAME_GIFT,
        12 to GiftBannerType.TYPE_PORTAL_GIFT, // 傳送門禮物
        13 to GiftBannerType.TYPE_BLIND_BOX, // 盲盒禮品
        14 to GiftBannerType.TYPE_PERIOD_CARD,
        15 to GiftBannerType.TYPE_DEFAULT_BANNER,
        16 to GiftBannerType.TYPE_INTERACT_GIFT
    )
}

// 获取当前定义的类型映射。
val typeMap: Map<Int, GiftBannerType>
    get() = lazyTypeMap.value
