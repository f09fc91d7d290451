/*
 * Collects browser options through chained setters on one mutable instance, then opens the given
 * URL through the host's live browser. openFullScreen copies the stored fields into a Bundle under
 * fixed keys, while openWithVo ignores them and passes a WebParam instead. Both open paths ask the
 * room service to mute audio for full pages before opening, and both may return early when
 * PatchProxy reports the call as handled. Fields are read only when an open method runs, so
 * setters must come first; nothing is reset afterwards, so a reused instance keeps its earlier
 * settings.
 */
package app.hybrid.webview

import android.content.Context
import android.os.Bundle
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import hybrid.param.WebParam
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveBrowserLauncher(@JvmField val context: Context, @JvmField val url: String) : BrowserLauncher {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it stays null unless assigned from
         * outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var title: String? = null
    @JvmField
    var hideNavBar = false
    @JvmField
    var hideStatusBar = false
    @JvmField
    var statusBarColor: String? = null
    @JvmField
    var statusBarBgColor: String? = null
    @JvmField
    var hideSystemVideoPoster: Boolean = false
    /**
     * Sent as "request_code" only by openFullScreen, and stays 0 unless setRequestCode is called.
     */
    @JvmField
    var requestCode = 0

    @JvmField
    var enableShare = false
    @JvmField
    var showBack: Boolean = false
    /**
     * Read only by openFullScreen; openWithVo takes its "use_annie" value from WebParam.extraFlag
     * instead.
     */
    @JvmField
    var useAnnie = false

    override fun setShowBack(show: Boolean): BrowserLauncher {
        this.showBack = show
        return this
    }

    override fun setEnableShare(enable: Boolean): BrowserLauncher {
        this.enableShare = enable
        return this
    }

    override fun setHideSystemVideoPoster(hide: Boolean): BrowserLauncher {
        hideSystemVideoPoster = hide
        return this
    }

    override fun setHideStatusBar(hide: Boolean): BrowserLauncher {
        this.hideStatusBar = hide
        return this
    }

    override fun setStatusBarBgColor(color: String?): BrowserLauncher {
        statusBarBgColor = color
        return this
    }

    override fun setTitle(title: String?): BrowserLauncher {
        this.title = title
        return this
    }

    override fun openFullScreen() {
        // When the proxy reports the call as supported, no Bundle is built and nothing is opened.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6642).isSupported) {
            return
        }
        val param = Bundle()
        param.putBoolean("is_fullscreen", true)
        param.putBoolean("hide_nav_bar", hideNavBar)
        param.putBoolean("hide_status_bar", hideStatusBar)
        // Keys given literal values here and below (fullscreen on, progress off, no external scene
        // or original scheme) are the same on every call, unlike the keys filled from setters.
        param.putBoolean("trans_status_bar", false)
        param.putBoolean("hide_system_video_poster", hideSystemVideoPoster)
        param.putString("title", title)
        param.putBoolean("show_progress", false)
        param.putBoolean("bundle_user_webview_title", true)
        param.putString("status_bar_color", statusBarColor)
        param.putString("status_bar_bg_color", statusBarBgColor)
        // The background color comes from a color resource at each call, not from any setter.
        param.putInt("bundle_web_view_background_color", ScreenUtils2.getColor3(R.color.garvinia_bg_feed))
        param.putInt("request_code", requestCode)
        param.putBoolean("show_back", showBack)
        param.putBoolean("enable_share", enableShare)
        param.putString("is_external_scene", null)
        param.putBoolean("is_external_url", false)
        param.putString("original_scheme", null)
        param.putBoolean("support_exchange_theme", false)
        param.putBoolean("use_annie", useAnnie)
        // The mute request is sent before openLiveBrowser on every open that is not handled by the
        // proxy, and nothing in this class undoes it.
        ServiceLocator.getService(IRoomService::class.java).setIsOnNeedMuteAudioFullPage(true)
        ServiceLocator.getService(IHostAction::class.java).openLiveBrowser(url, param, context)
    }

    override fun setRequestCode(requestCode: Int): BrowserLauncher {
        this.requestCode = requestCode
        return this
    }

    override fun openWithVo(webParam: WebParam) {
        if (PatchProxy.proxy(arrayOf<Any?>(webParam), this, changeQuickRedirect, false, 6640).isSupported) {
            return
        }
        val param = Bundle()
        // The same WebParam is stored whole under one key and its commonParam under a second key.
        param.putParcelable("hybrid_web_vo", webParam)
        param.putParcelable("hybrid_pop_vo", webParam.commonParam)
        param.putString("original_scheme", null)
        param.putBoolean("use_annie", webParam.extraFlag)
        ServiceLocator.getService(IRoomService::class.java).setIsOnNeedMuteAudioFullPage(true)
        ServiceLocator.getService(IHostAction::class.java).openLiveBrowser(url, param, context)
    }

    override fun setStatusBarColor(color: String?): BrowserLauncher {
        statusBarColor = color
        return this
    }

    init {
        // Runs on each construction, before any setter; the returned instance is not kept.
        BrowserServiceImpl.getInstance()
    }

    override fun setUseAnnie(useAnnie: Boolean): BrowserLauncher {
        this.useAnnie = useAnnie
        return this
    }

    override fun setHideNavBar(hide: Boolean): BrowserLauncher {
        this.hideNavBar = hide
        return this
    }

}
