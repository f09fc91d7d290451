/*
 * Declares two setting keys: one holding a UrlWhiteListConfig, and one holding a Boolean debugging
 * flag.
 */
package app.hybrid.webview

import com.bytedance.android.live.core.setting.SettingKey

object WebViewKeys {
    @JvmField
    val WEB_VIEW_DOWNLOAD_CONFIG = SettingKey("live_webview_download_config", "", UrlWhiteListConfig(), UrlWhiteListConfig())

    @JvmField
    val WEB_VIEW_DEBUGGING = SettingKey("live_webview_debugging", "", false, false)
}
