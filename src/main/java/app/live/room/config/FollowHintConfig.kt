/*
 * Picks a follow-hint resource URL by style, preferring a Gson-supplied group value and falling
 * back to a built-in one. Style 1 tries testGroupA, then textHintUrl; style 2 tries testGroupB,
 * then viewHintUrl; any other style tries resNormalGroup, then defaultText. The two built-in URLs
 * are fixed at construction and have private setters.
 */
package app.live.room.config

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class FollowHintConfig {

    @SerializedName("res_normal_group")
    var resNormalGroup: String? = null
        set(value) {
            field = value
        }

    @SerializedName("test_group_a")
    var testGroupA: String? = null
        set(value) {
            field = value
        }

    @SerializedName("test_group_b")
    var testGroupB: String? = null
        set(value) {
            field = value
        }


    var textHintUrl: String = LiveUtils.concat("http://", "static-cdn.example", "/obj/live-android/pre_view_follow_hint_text_1.webp")
        private set

    var viewHintUrl: String = LiveUtils.concat("http://", "static-cdn.example", "/obj/live-android/pre_view_follow_hint_view_1.webp")
        private set

    private var defaultText: String = ""
        set(value) {
            field = value
        }

    fun getHintUrl(style: Int): String {
        // When the PatchProxy redirect reports support, its result replaces the whole lookup
        // below.
        val result = PatchProxy.proxy(arrayOf<Any?>(style), this, FollowHintConfig.changeQuickRedirect, false, 90009)
        if (result.isSupported) {
            return result.result as String
        }
        if (style == 1) {
            val str = this.testGroupA
            // TextUtils.isEmpty treats both null and empty strings as missing, so the !! on the
            // local copy cannot throw here.
            if (!TextUtils.isEmpty(str)) {
                return str!!
            }
            return this.textHintUrl
        }
        if (style == 2) {
            val str = this.testGroupB
            if (!TextUtils.isEmpty(str)) {
                return str!!
            }
            return this.viewHintUrl
        }
        // defaultText
        val str = this.resNormalGroup
        if (!TextUtils.isEmpty(str)) {
            return str!!
        }
        return this.defaultText
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
