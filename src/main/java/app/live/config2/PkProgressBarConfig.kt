/*
 * Gson model of the image and animation resources for the PK progress bar: a middle piece, two
 * animations toward the right side, win and lose emoji in big and small variants, star animations
 * for both sides, and an emoji for the multi-anchor tower case. Every field defaults to a built-in
 * address, so a missing JSON key leaves the stock asset in place.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class PkProgressBarConfig {
    @SerializedName("middle_url")
    var middleUrl = "https://cdn1.example/obj/live-android/pk_progressbar_middle.webp"

    @SerializedName("weak_to_right_url")
    var weakToRightUrl = "https://cdn1.example/obj/live-android/pk_progressbar_anim_weak_to_right.webp"

    @SerializedName("strong_to_right_url")
    var strongToRightUrl = "https://cdn1.example/obj/live-android/pk_progressbar_anim_strong_to_right.webp"

    @SerializedName("big_win_emoji_url")
    var bigWinEmojiUrl = "https://cdn1.example/obj/live-android/pk_big_win_emoji.webp"

    @SerializedName("small_win_emoji_url")
    var smallWinEmojiUrl = "https://cdn1.example/obj/live-android/pk_small_win_emoji.webp"

    @SerializedName("big_lose_emoji_url")
    var bigLoseEmojiUrl = "https://cdn1.example/obj/live-android/pk_big_lose_emoji.webp"

    @SerializedName("small_lose_emoji_url")
    var smallLoseEmojiUrl = "https://cdn1.example/obj/live-android/pk_small_lose_emoji.webp"

    /**
     * These two star keys also appear in SimplePkResourceConfig, with the same default addresses
     * there.
     */
    @SerializedName("left_star_anim")
    var leftStarAnim = "https://cdn1.example/obj/live-android/pk_atmosphere_left_anim_douyin.webp"

    @SerializedName("right_star_anim")
    var rightStarAnim = "https://cdn1.example/obj/live-android/pk_atmosphere_right_anim.webp"

    @SerializedName("multi_anchor_pk_steal_tower_emoji_url")
    var multiAnchorPkStealTowerEmojiUrl = "https://cdn1.example/obj/live-android/pk_atmosphere_steal_tower_rush_emoji.webp"

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
