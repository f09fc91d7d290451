/*
 * Holds at most one classic banner and one pending blind-box banner for the whole process.
 * getClassic records the banner it builds as current, while getLynx records nothing. clear
 * releases and resets both before dropping them.
 */
package app.gift.banner

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter

object BannerManager {

    @JvmField
    var current: GiftBannerView? = null

    @JvmField
    var pending: GiftBlindBoxBanner? = null

    /**
     * Each release or reset runs before its reference is nulled, so neither object is dropped with
     * live components.
     */
    fun clear() {
        current?.releaseComponents()
        current = null
        pending?.reset()
        pending = null
    }

    fun getLynx(context: Context, dataCenter: DataCenter): GiftBannerBase = GiftBannerView2(context, dataCenter)

    fun getClassic(context: Context, dataCenter: DataCenter): GiftBannerBase =
        GiftBannerView(context, dataCenter).also { current = it }
}
