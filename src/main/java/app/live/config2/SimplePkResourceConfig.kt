/*
 * Resource addresses for the simple PK progress bar: a middle animation, normal and additional
 * in-progress animations with a tail piece, one emoji each for win, lose and tie, and the side
 * star animations. Gson fills them by key and keeps the default address for any key the payload
 * leaves out.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class SimplePkResourceConfig {
    @SerializedName("middle_url")
    var middleUrl = "https://cdn1.example/obj/live-android/simple_pk_progressbar_middle_anim.webp"

    @SerializedName("pk_in_progress_url")
    var pkInProgressUrl = "https://cdn1.example/obj/live-android/simple_pk_progressbar_normal_anim.webp"

    @SerializedName("pk_in_progress_in_additional_url")
    var pkInProgressInAdditionalUrl = "https://cdn1.example/obj/live-android/simple_pk_progressbar_anim_additional.webp"

    @SerializedName("pk_in_progress_in_additional_tail_url")
    var pkInProgressInAdditionalTailUrl = "https://cdn1.example/obj/live-android/simple_pk_progressbar_anim_additional_tail2.webp"

    @SerializedName("win_emoji_url")
    var winEmojiUrl = "https://cdn1.example/obj/live-android/simple_pk_win_emoji.webp"

    @SerializedName("lose_emoji_url")
    var loseEmojiUrl = "https://cdn1.example/obj/live-android/simple_pk_lose_emoji.webp"

    /**
     * Unlike PkProgressBarConfig, this class has a tie emoji and no big or small split.
     */
    @SerializedName("tie_emoji_url")
    var tieEmojiUrl = "https://cdn1.example/obj/live-android/simple_pk_tie_emoji.webp"

    @SerializedName("left_star_anim")
    var leftStarAnim = "https://cdn1.example/obj/live-android/pk_atmosphere_left_anim_douyin.webp"

    @SerializedName("right_star_anim")
    var rightStarAnim = "https://cdn1.example/obj/live-android/pk_atmosphere_right_anim.webp"

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
