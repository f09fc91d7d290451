package app.live.hostapi.ad

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bytedance.android.live.base.model.ImageModel

/**
 * One ad of a live room as the host's ad service describes it.
 */
interface ILiveAdItem {
    val id: Long

    /** The url that opens the ad's target. */
    val openUrl: String?

    /** The log extra that every ad event of this item carries. */
    val logExtra: String?

    fun isCommerceAd(): Boolean

    fun getAdType(): Int

    fun getIcon(): ImageModel?

    fun getTitle(): String?

    fun getUrl(): String?

    fun getMiniAppSchema(): String?

    /** The landing page of this ad, or null when it has none. */
    fun getLiveAdLandingPageDialogFragment(context: Context, params: Bundle, fragmentManager: FragmentManager?): ILiveAdLandingPage?
}
