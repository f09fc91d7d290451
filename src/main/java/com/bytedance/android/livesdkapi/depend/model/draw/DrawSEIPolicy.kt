/*
 * Gson-mapped policy for drawing SEI data, covering blend and zip thresholds, a blend interval, a
 * suspend timeout and a start animation URL. The class has a no-argument constructor, so the
 * defaults below stay in place for any key missing from the JSON.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class DrawSEIPolicy {
    @SerializedName(value = "blend_mode_threshold")
    var blendModeThreshold = 1000
    @SerializedName(value = "blend_mode_time_interval")
    var timeInterval = 4

    @SerializedName(value = "zip_mode_threshold")
    var zipModeThreshold = 2000
    @SerializedName(value = "suspend_timeout_threshold")
    var heartBeatTimeoutThreshold = 10
    @SerializedName("start_game_res_id")
    var startGameAnimationUrl: String = "http://static.example/obj/live-android/TT_guess_draw_loading.webp"
        get() = field
        set(value) {
            // The new value goes to the PatchProxy hook with id 89023 first, and a patch that
            // handles it leaves the old value in place. Gson writes the backing field directly, so
            // this hook only runs on Kotlin assignments.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 89023).isSupported) {
                return
            }
            field = value
        }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
