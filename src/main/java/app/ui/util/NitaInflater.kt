/*
 * Inflates live-room layouts either through the host's preloaded-layout service or through a plain
 * LayoutInflater, and logs how long each inflation took. inflateNitaInfo takes the resource id and
 * tag from a LiveViewType and hands them to inflateNita, which picks the path. The host business
 * service is looked up once, lazily, and every call shares it.
 */
package app.ui.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.core.ServiceLocator
import app.flags.LiveFeatureToggles
import app.live.layout.LiveViewType
import app.logging.LogUtils
import live.util2.LiveUtils

object NitaInflater {

    // the setting is read, but Nita inflation stays switched off
    private val nitaEnabled by lazy {
        LiveUtils.getSettingValue(LiveConfigSettingKeys.LIVE_SDK_VIEW_NITA, "LiveConfigSettingKeys.LIVE_SDK_VIEW_NITA", "LiveConfigSettingKeys.LIVE_SDK_VIEW_NITA.value") as Boolean
        false
    }

    /**
     * Looked up on first use and then cached. A null result is cached too, so a missing service is
     * not looked up again.
     */
    private val hostBusinessLazy = lazy {
        ServiceLocator.getService(IHostBusiness::class.java)
    }

    fun getHostBusiness(): IHostBusiness? = hostBusinessLazy.value

    fun isNitaEnabled(): Boolean = nitaEnabled

    @JvmStatic
    fun inflateNitaInfo(logTag: String, nitaViewInfo: LiveViewType, activity: Activity, root: ViewGroup?, attachToRoot: Boolean = false,
                        inflater: LayoutInflater? = null
    ): View {
        return inflateNita(logTag, nitaViewInfo.resId, nitaViewInfo.tag, activity, root, attachToRoot, inflater)
    }

    @JvmStatic
    fun inflateNita(logTag: String, resId: Int, nitaTag: String, activity: Activity, root: ViewGroup?, attachToRoot: Boolean = false,
                    inflater: LayoutInflater? = null): View {
        // Start time in milliseconds. Both branches log the elapsed time once inflation returns.
        val start = System.currentTimeMillis()
        // The plain path runs when the enter-room toggle is off and any of the host checks fails.
        // Because isNitaEnabled returns false, the preloaded path is reached only when
        // isEnterRoomOpt is true.
        return if ((getHostBusiness() == null || !isNitaEnabled() || activity::class.java.canonicalName != "com.ss.android.ugc.aweme.live.LivePlayActivity") && !LiveFeatureToggles.isEnterRoomOpt()) {
            // A caller-supplied inflater is used first; otherwise one is taken from the activity.
            LogUtils.warn(logTag, "hostBusiness is null or nitaInflaterEnabled is closed or activity is not LivePlayActivity")
            (inflater?.inflate(resId, root, attachToRoot)
                    ?: LayoutInflater.from(activity).inflate(resId, root, attachToRoot)).also {
                LogUtils.info(logTag, LiveUtils.newBuilder("NitaInflate: enabled: ").append(isNitaEnabled()).append(", duration: ").append(System.currentTimeMillis() - start).append("ms").toString())
            }
        } else {
            // The resource id, tag, root, attach flag and caller inflater go to the host
            // unchanged, and the same duration line is logged.
            getHostBusiness()!!.tryGetPreLoadLiveLayouts(resId, nitaTag, activity, root, attachToRoot, inflater).also {
                LogUtils.info(logTag, LiveUtils.newBuilder("NitaInflate: enabled: ").append(isNitaEnabled()).append(", duration: ").append(System.currentTimeMillis() - start).append("ms").toString())
            }
        }
    }
}
