/*
 * Gift send entry points, each with a sourceName string; for FastGift that string is convenient,
 * not the constant's name.
 */
package app.gift.info

enum class SendGiftFrom(val sourceName: String) {

    // 快捷礼物
    FastGift("convenient"),

    // 礼物框
    GiftDialog("giftDialog"),

    // 新手引导
    Guide("guide"),

    JsbPage("jsbPage"),
    RedPacketGiftGuide("redPacketGiftGuide"),
    Schema("schema"),
    Comment("comment"),

    UnKnow("unKnow")
}
