package app.common.image

import android.os.Bundle
import app.ui.util.ActivityTransmission
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Enter extras for a room opened from inside another room (e.g. the live-end page): the ad source
 * of the room being left is passed on, in the argument keys that ActivityTransmission reads back
 * into the next room's data center.
 */
object FeedUrlUtils {
    /** Copies the effect-ad / Dou+ entry flags and their log extras from [dataCenter] into [bundle]. */
    @JvmStatic
    fun putEnterExtras(bundle: Bundle?, dataCenter: DataCenter?) {
        if (bundle == null || dataCenter == null) return
        bundle.putBoolean("enter_from_effect_ad", ActivityTransmission.isAdSource(dataCenter))
        bundle.putBoolean("enter_from_dou_plus", ActivityTransmission.isOtherAdSource(dataCenter))
        ActivityTransmission.getAdExtra(dataCenter)?.let {
            bundle.putSerializable("live_effect_ad_log_extra_map", HashMap(it))
        }
        ActivityTransmission.getOtherAdExtra(dataCenter)?.let {
            bundle.putSerializable("live_douplus_log_extra", HashMap(it))
        }
    }
}
