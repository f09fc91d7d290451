/*
 * Decides whether an event type allows auto-play: every event type when the all-scene setting is
 * on, otherwise only four fixed ones. The all-scene setting is read from SettingsHolder.abSettings
 * only once, through a lazy value, so later changes to that setting are not seen while the process
 * runs. Each entry first lets PatchProxy return a patched result.
 */
package carplay.autoplay

import app.settings.core.SettingsHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

object AutoPlayHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The patch result wins, then the all-scene flag; otherwise only homepage_hot, hot_board,
     * homepage_teen and homepage_screening match, by exact string comparison.
     */
    @JvmStatic
    fun isAutoPlayEvent(eventType: String): Boolean {
        var proxy = PatchProxy.proxy(arrayOf<Any?>(eventType), null, changeQuickRedirect, true, 129395)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else // 全场景支持自动播放
            if (isAllSceneAutoPlaySupported) {
                true
            } else eventType == "homepage_hot" || eventType == "hot_board" || eventType == "homepage_teen" || eventType == "homepage_screening"
    }

    @JvmStatic
    val isAllSceneAutoPlaySupported: Boolean
        get() {
            var proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 129396)
            return if (proxy.isSupported) proxy.result as Boolean else lazyAllSceneSupport.value
        }
    /**
     * The first read runs AllSceneAutoPlayGetter, and its result is kept for the life of the
     * object.
     */
    private val lazyAllSceneSupport: kotlin.Lazy<Boolean> = lazy { AllSceneAutoPlayGetter.invoke() }

    private object AllSceneAutoPlayGetter : Function0<Boolean> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun invoke(): Boolean {
            var proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 129394)
            return if (proxy.isSupported) proxy.result as Boolean else SettingsHolder.abSettings.isAllSceneSupportAutoplay().autoPlayEnabled
        }
    }
}
