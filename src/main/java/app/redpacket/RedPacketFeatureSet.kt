/*
 * Holds the on/off switches for red packet features.
 */
package app.redpacket

internal data class RedPacketFeatureSet(
    /**
     * 直播间红包视觉效果改版
     */
    val newRedPacketUi: Boolean,

    /**
     * 有新红包时自动切换当前红包
     */
    val switchToNextPacket: Boolean,

    val newStiEntry: Boolean,

    val giftGuide: Boolean,
) {
    /**
     * Written out by hand, listing all four flags by name in declaration order.
     */
    override fun toString(): String = "RedPacketFeatureSet(" +
            "newRedPacketUi=$newRedPacketUi, " +
            "switchToNextPacket=$switchToNextPacket, " +
            "newStiEntry=$newStiEntry, " +
            "giftGuide=$giftGuide" +
            ")"
}
