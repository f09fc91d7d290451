/*
 * Holds the process-wide parsed RootSettings and hands out its sections. The single instance is
 * created lazily by SettingManagerFactory on the first read of instance. When RifleGlobals has a
 * listener, the constructor queues the host's share URL string for parsing and registers a
 * SettingsListener with the host. SettingsParseTask replaces settings while holding the manager's
 * lock, and every accessor here synchronizes on that same monitor, so a reader sees either the
 * default RootSettings or a fully parsed one. Each method first lets a Robust patch redirect
 * supply its result.
 */
package rifle.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.thread2.AppExecutors2
import rifle.bridge.host.RifleGlobals
import rifle.bridge.host.share.SharePayload
import rifle.bridge.host.share.ShareParamsProvider
import bullet.settings.LandPageSettings
import rifle.settings.model.RifleExtraSettings
import bullet.settings.RifleGeckoSettings
import bullet.settings.RifleSelfSettings
import rifle.settings.model.RootSettings

class RifleSettingManager private constructor() {
    /**
     * Starts as an empty RootSettings, so getters can be called before parsing finishes;
     * SettingsParseTask later replaces the whole object rather than mutating it.
     */
    @JvmField
    var settings: RootSettings = RootSettings()

    init {
        // If there is no host listener, nothing is parsed or registered, and settings keeps its
        // default value.
        RifleGlobals.listener?.let { host ->
            parse(host.getShareUrl())
            host.share(SettingsListener(host, this))
        }
    }

    val preloadSettings: RifleGeckoSettings?
        @Synchronized get() {
        val params = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            105504
        )
        return if (params.isSupported) {
            params.result as RifleGeckoSettings?
        } else {
            // Despite the getter's name, this returns the geckoSettings section of the current
            // settings.
            settings.geckoSettings
        }
    }

    val downloadSettings: LandPageSettings?
        @Synchronized get() {
        val proxy = PatchProxy.proxy(emptyArray<Any>(),this,
            changeQuickRedirect,false,105507)
        return if (proxy.isSupported) proxy.result as LandPageSettings? else settings.landPageSettings
    }

    @Synchronized
    fun getBundleSettings(): RifleSelfSettings? {
        val proxy = PatchProxy.proxy(emptyArray<Any>(),this,
            changeQuickRedirect,false,105508)
        return if (proxy.isSupported) proxy.result as RifleSelfSettings? else settings.selfSettings
    }

    val webSettings: RifleExtraSettings?
        @Synchronized get() {
        val proxy = PatchProxy.proxy(emptyArray<Any>(),this,
            changeQuickRedirect,false,105506)
        return if (proxy.isSupported) proxy.result as RifleExtraSettings? else settings.extraSettings
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first reads still construct
         * only one manager.
         */
        private val instanceHolder: Lazy<RifleSettingManager> = lazy(SettingManagerFactory)

        val instance: RifleSettingManager
            get() {
                val params = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 105499)
                return if (params.isSupported) {
                    params.result as RifleSettingManager
                } else {
                    // A supported patch result bypasses the lazy holder, so no manager is
                    // constructed on that path.
                    instanceHolder.value
                }
            }
    }
    object SettingManagerFactory : Function0<RifleSettingManager> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): RifleSettingManager {
            val params = PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                105498
            )
            return if (params.isSupported) {
                params.result as RifleSettingManager
            } else {
                RifleSettingManager()
            }
        }
    }
    /**
     * Parsing is handed to the common pool, so the constructor returns before the parsed values
     * arrive; a null json is still submitted, and the task then leaves settings unchanged.
     */
    private fun parse(json: String?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(json),
                this,
                changeQuickRedirect,
                false,
                105505
            ).isSupported
        ) {
            AppExecutors2.commonPool.submit(SettingsParseTask(this, json))
        }
    }

    class SettingsListener(owner: ShareParamsProvider, manager: RifleSettingManager) :
        SharePayload {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
