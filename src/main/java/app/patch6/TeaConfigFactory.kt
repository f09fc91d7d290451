/*
 * Builds the TeaConfig from the application instance, UrlConfig and an AppLog.m_2 whose three
 * methods all return true. When PatchProxy supports the call, its result is returned instead.
 */
package app.patch6

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.app.AwemeApplication

import app.base.common.info.AppInfoProvider
import teasdk.config.TeaConfig
import teasdk.config.TeaConfigBuilder
import teasdk.config.UrlConfig

object TeaConfigFactory {

    @JvmStatic
    fun createConfig(): TeaConfig {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                138045
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as TeaConfig
            }
        }
        val application = AwemeApplication.getApplication()
        // The application must implement AppInfoProvider. Otherwise the cast throws
        // ClassCastException before the builder runs.
        return TeaConfigBuilder.create(application, true, UrlConfig, application as AppInfoProvider)
            .apply {
                appLogConfig = object : AppLog.m_2 {
                    override fun b(): Boolean {
                        return true
                    }

                    override fun a(): Boolean {
                        return true
                    }

                    override fun c(): Boolean {
                        return true
                    }
                }
            }.build()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
