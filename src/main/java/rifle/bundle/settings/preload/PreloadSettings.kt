/*
 * Declares the page parameters used at preload time as typed schema entries and appends them to
 * the base preload schema's items. getPreloadSettingItems builds the combined list on each call,
 * unless a Robust patch redirect claims the call and returns its own list. The two int entries
 * both take 0 and 2 as arguments, and the string entries pass null as their last argument.
 */
package rifle.bundle.settings.preload

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import bullet.schema.params.PreloadSchemaBase
import bullet.schema.params.typed.BooleanParam
import bullet.schema.params.typed.IntParam
import app.params.typed.Param
import bullet.schema.params.typed.ParamTypes
import app.params.typed.Parameter

class PreloadSettings : PreloadSchemaBase() {
    @JvmField val webTitle: Parameter<String> = Param("bundle_web_title", ParamTypes.STRING, null)
    @JvmField val preloadChannelName: Parameter<String> = Param("preload_channel_name", ParamTypes.STRING, null)
    @JvmField val preloadWebStatus: IntParam = IntParam("preload_web_status", 0, 2)
    @JvmField val showNotOfficialContentWarning: BooleanParam = BooleanParam("show_not_official_content_warning", false)
    @JvmField val safeTemplate: BooleanParam = BooleanParam("safeTemplate", false)
    @JvmField val navBarStatusPadding: BooleanParam = BooleanParam("bundle_nav_bar_status_padding", false)
    @JvmField val preloadIsWebUrl: IntParam = IntParam("preload_is_web_url", 0, 2)
    @JvmField val enableOpenBrowserToDownloadApk: BooleanParam =
        BooleanParam("bundle_enable_open_browser_to_download_apk", false)
    /**
     * Long click and the user-gesture requirement for media playback default to true, while the
     * other boolean entries here default to false.
     */
    @JvmField val enableLongClick: BooleanParam = BooleanParam("enable_long_click", true)
    @JvmField val mediaPlaybackRequiresUserGesture: BooleanParam = BooleanParam(
        "media_playback_requires_user_gesture", true
    )

    override fun getPreloadSettingItems(): List<Parameter<*>> {
        val params = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            105489
        )
        // The cast is unchecked, so the element types in a patched list are not verified at this
        // point.
        return if (params.isSupported) {
            @Suppress("UNCHECKED_CAST")
            (params.result as List<Parameter<*>>)
        } else {
            // The + operator yields a new list on every call: the base schema's items come first,
            // followed by the ten entries below in the order written.
            super.getPreloadSettingItems() + listOf<Parameter<*>>(
                webTitle,
                preloadChannelName,
                preloadWebStatus,
                showNotOfficialContentWarning,
                safeTemplate,
                navBarStatusPadding,
                preloadIsWebUrl,
                enableOpenBrowserToDownloadApk,
                enableLongClick,
                mediaPlaybackRequiresUserGesture
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
