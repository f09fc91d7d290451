package app.ui.util

import android.os.Bundle
import app.live.prefs.PrefValue
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Carries what the activity that opened a room passed with it (the ad source of the entry and
 * its ad log extras) into the room's data center, where the room's widgets read it.
 * Two ad sources: an effect ad (enter_from_effect_ad) and a Dou+ promotion (enter_from_dou_plus),
 * each with its own log extra map.
 */
object ActivityTransmission {
    private const val KEY_EFFECT_AD = "data_enter_from_effect_ad"
    private const val KEY_DOU_PLUS = "data_enter_from_dou_plus"
    private const val KEY_EFFECT_AD_EXTRA = "data_effect_ad_log_extra"
    private const val KEY_DOU_PLUS_EXTRA = "data_dou_plus_log_extra"

    /** Copies the entry's ad-source flags from the room's arguments into the data center. */
    @JvmStatic
    fun applyEnterExtras(dataCenter: DataCenter?, args: Bundle?) {
        if (dataCenter == null || args == null) return
        dataCenter.put(KEY_EFFECT_AD, args.getBoolean("enter_from_effect_ad", false))
        dataCenter.put(KEY_DOU_PLUS, args.getBoolean("enter_from_dou_plus", false))
    }

    /** Copies the ad log extra maps from the room's arguments into the data center. */
    @JvmStatic
    fun applyLogExtras(dataCenter: DataCenter?, args: Bundle?) {
        if (dataCenter == null || args == null) return
        dataCenter.put(KEY_EFFECT_AD_EXTRA, logExtra(args, "live_effect_ad_log_extra_map"))
        dataCenter.put(KEY_DOU_PLUS_EXTRA, logExtra(args, "live_douplus_log_extra"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun logExtra(args: Bundle, key: String): HashMap<String, String>? =
        args.getSerializable(key) as? HashMap<String, String>

    /** Whether the room was entered from an effect ad. */
    @JvmStatic
    fun isAdSource(dataCenter: DataCenter?): Boolean = dataCenter?.get(KEY_EFFECT_AD, false) == true

    /** The effect ad's log extras, or null. */
    @JvmStatic
    fun getAdExtra(dataCenter: DataCenter?): Map<String, String>? =
        dataCenter?.get<HashMap<String, String>?>(KEY_EFFECT_AD_EXTRA, null)

    /** Whether the room was entered from a Dou+ promotion (the other ad source). */
    @JvmStatic
    fun isOtherAdSource(dataCenter: DataCenter?): Boolean = dataCenter?.get(KEY_DOU_PLUS, false) == true

    /** The Dou+ promotion's log extras, or null. */
    @JvmStatic
    fun getOtherAdExtra(dataCenter: DataCenter?): Map<String, String>? =
        dataCenter?.get<HashMap<String, String>?>(KEY_DOU_PLUS_EXTRA, null)

    /**
     * The room's saved bottom-to-video height ("data_abs_bottom_to_video_height", put by the
     * interaction fragment once the video is laid out), or null before it is measured.
     */
    @JvmStatic
    fun getSavedHeight(dataCenter: DataCenter?): Int? =
        dataCenter?.get<Int?>("data_abs_bottom_to_video_height", null)

    /** The "is_ad_channel" log value: "1" when the room was entered from either ad source, else "0". */
    @JvmStatic
    fun getAdChannelFlag(dataCenter: DataCenter?): String =
        if (isAdSource(dataCenter) || isOtherAdSource(dataCenter)) "1" else "0"

    /** A stored flag under [key] (e.g. a user's sec-uid), false until set. */
    @JvmStatic
    fun getSecUidFlag(key: String): PrefValue<Boolean> = PrefValue(key, false)
}
