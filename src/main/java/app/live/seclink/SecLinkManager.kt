package app.live.seclink

import android.app.Application
import android.text.TextUtils
import app.config3.BridgeManager
import app.config3.strategy.UrlStrategy
import app.core.AppHolder
import app.logging.LogUtils
import app.props.PageAuthConfig
import com.bytedance.android.live.browser.webview.config.LiveHybridSettingKeys
import live.util2.LiveUtils

/**
 * Bridges the SecLink URL handler into the live webview flow.
 * <p>
 * Input: target URL, routing strategy, and host-app initialization data.
 * Output: rewritten URL or initialized bridge state for downstream loading.
 * Pitfall: Initialization happens once; repeated callers rely on {@link BridgeManager} state.
 */
object SecLinkManager {

    @JvmField
    val strategy = HostAppIdProvider()

    /**
     * Every failure path returns the input unchanged, so callers always get a loadable URL:
     * disabled, bridge not initialized, empty input, no strategy, or an empty rewrite.
     */
    @JvmStatic
    fun resolveUrl(url: String?, strategy: UrlStrategy?): String? {
        if (!isEnabled()) {
            //没有开启SecLink，直接返回原链接
            return url
        }
        if (!BridgeManager.initialized) {
            //初始化失败，使用原链接
            return url
        }
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // With a null strategy the empty fallback makes the check below return the original url.
        val targetUrl: String = if (strategy != null) strategy.handleLoadUrl(url) else ""
        return if (!TextUtils.isEmpty(targetUrl)) {
            targetUrl
        } else {
            //处理结果失败，使用原链接
            url
        }
    }

    /**
     * 初始化 SecLink
     */
    @JvmStatic
    fun initSecLink() {
        // Guarded by the same setting as resolveUrl, so with it off neither init nor rewriting
        // runs.
        if (!isEnabled()) {
            //未开启SecLink
            return
        }
        // Repeat calls stop here once the bridge reports initialized; a failed init leaves it
        // false, so a later call retries.
        if (BridgeManager.initialized) {
            //已经初始化成功
            LogUtils.info("LiveSecLinkManager", "SecLink already initialized")
            return
        }
        val appId = strategy.getAppId()
        val context: Application? = AppHolder.application
        // Without an app id or application nothing is initialized, and resolveUrl keeps returning
        // original URLs.
        if (!TextUtils.isEmpty(appId) && context != null) {
            // Initialize SecLink with the host app id.
            BridgeManager.init(context, appId, "cn", "https://redirect.example")
            //追加域名白名单到 SecLink 的域名白名单中
            BridgeManager.appendHosts(PageAuthConfig.HostWhiteList.getWhiteList())
            // Both whitelists are appended only on a successful init path; the hybrid setting list
            // is added after the page auth list.
            BridgeManager.appendHosts(LiveHybridSettingKeys.HYBRID_SECLINK_WHITE_LIST.getValue())
        }
    }

    /**
     * 是否开启SecLink
     */
    fun isEnabled(): Boolean {
        // The cast throws if the setting value is not a Boolean.
        return LiveUtils.getSetting(
            LiveHybridSettingKeys.OPEN_HYBRID_SECLINK_CONFIG,
            "LiveHybridSettingKeys.OPEN_HYBRID_SECLINK_CONFIG",
            "LiveHybridSettingKeys.OP…BRID_SECLINK_CONFIG.value"
        ) as Boolean
    }
}
