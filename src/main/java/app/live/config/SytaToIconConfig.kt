/*
 * Holds a switch that is on by default and five webp image URLs: one for the anchor-leave tip and
 * four for the old and new link-toolbar matching and waiting states. Only the switch carries a
 * SerializedName key. Each URL is built by passing three parts to LiveUtils.concat: a scheme, a
 * host and a path.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import live.util2.LiveUtils

class SytaToIconConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /**
     * This is the one field here mapped from an explicit JSON key.
     */
    @SerializedName("enable")
    var enabled: Boolean = true

    /** 主播离开提示 webp 图 */
    public var anchorLeaveTipUrl = LiveUtils.concat("https://", "cdn.example", "/obj/live-android/anchor_leave_tip.webp")
    /** 连线中（旧）webp 图 */
    public var linkToolbarMatchingUrl = LiveUtils.concat("https://", "cdn.example", "/obj/live-android/link_toolbar_icon_matching.webp")
    /** 等待连线（旧）webp 图 */
    public var linkToolbarWaitingUrl = LiveUtils.concat("https://", "cdn.example", "/obj/live-android/link_toolbar_icon_waiting.webp")
    /** 连线中（新）webp 图 */
    public var linkToolbarNewMatchingUrl = LiveUtils.concat("https://", "cdn.example", "/obj/live-android/link_toolbar_new_icon_matching.webp")
    /** 等待连线（新）webp 图 */
    public var linkToolbarNewWaitingUrl = LiveUtils.concat("https://", "cdn.example", "/obj/live-android/link_toolbar_new_icon_waiting.webp")
}
