/*
 * Hosts a web page inside a rounded container for a hybrid panel and can open a share dialog for
 * it. onViewCreated reads the fragment arguments, sets up the back and share buttons, then builds
 * the host web view and loads the page URL. The argument flags decide whether the share button is
 * visible and whether a poster-hiding query parameter is added. A host that matches the
 * safe-domain list also gets the network common parameters. Panel callbacks forward bounds and
 * height changes to the container and report readiness from isPageFinished.
 */
package app.hybrid.debugconsole

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.widget.roundcorner.LiveRoundedFrameLayout
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect

import app.core.ServiceLocator
import app.livehost.web.ExtraParamsSource
import app.live.entry.EntrySource
import app.live.entry.LiveRoomInfo
import app.live.entry.NoOpEventListener
import app.live.jsinject.UrlMatcher
import app.live.jsinject.WebViewUtil
import app.ui.callback.HybridPage
import androidx.fragment.app.Fragment
import app.ui.callback.PlaybackCallback
import app.webview.WebViewHost
import app.webview.WebViewPlugin

/**
 * 网页浏览对应的Fragment
 */
class BrowserFragment : session(), session.PanelStateListener, HybridPage {

  private var pullDownIndicatorColor: String? = null

  private var hideSystemVideoPoster: Boolean = false

  private var enableShare: Boolean = false

  private var hostViewHolder: WebViewHost? = null
  private var backButton2: View? = null
  private var shareButton2: View? = null
  private var rootView: View? = null
  private var isFirstLoad = true
  /**
   * Public so it can be set from outside this class; isHybridReady and isBackBlocked both read it.
   */
  var isPageFinished = false

  private var hybridListener: WebViewPlugin? = null
  private var roundedContainer: LiveRoundedFrameLayout? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    rootView = inflater.inflate(R.layout.garvinia_aweme_browser_fragment, container, false)
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun getPageName(): String {
    return "a100.a210"
  }

  /**
   * True only when the page has finished loading and isFirstLoad is false.
   */
  override fun isBackBlocked(): Boolean {
    return isPageFinished && !isFirstLoad
  }

  override fun getHybridView(): View? {
    return hostViewHolder?.getWebView() ?: null
  }

  override fun getFragment(): Fragment = this

  override fun refresh() {
    hostViewHolder?.getWebView()?.reload()
  }

  override fun bindPanelContent(dataProvider: PlaybackCallback) {
    // setupWebView registers this plugin only if it already exists, so bindPanelContent must run
    // before onViewCreated for the plugin to be attached.
    hybridListener = object : WebViewPlugin {

    }
  }

  override val isOverlayShown: Boolean
    get() {
    // Reads the current web view from hostViewHolder, so it reports false while no holder exists.
    return hostViewHolder?.getWebView()?.canGoBack()?:false
  }

  override fun isHybridReady(): Boolean {
    return isPageFinished
  }

  override fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int) {
    roundedContainer?.setCornerRadii(left, top, right, bottom)
  }

  override fun onHeightChanged(height: Int) {
    roundedContainer?.apply {
      // The height value is passed straight through as the corner radius.
      this.setRadius(height)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This must run first: setupShareButton reads enableShare and loadUrl reads
    // hideSystemVideoPoster. setupWebView must run before loadUrl, which needs hostViewHolder.
    parseArguments()

    setupBackButton()
    setupShareButton()
    setupWebView()
    loadUrl()

  }

  private fun parseArguments() {
    arguments?.apply {
      // Falls back to an empty string when the key is missing.
      pullDownIndicatorColor = getString("pull_down_indicator_color", "")
      getBoolean("pull_down_indicator_not_show", true)
      getBoolean("pull_down_close", false)
      hideSystemVideoPoster = getBoolean("hide_system_video_poster", false)
      enableShare = getBoolean("enable_share", false)
    }
  }

  private fun setupBackButton() {
    backButton2 = rootView?.findViewById(R.id.garvinia_activity_back)
    UIUtils.setViewVisibility(backButton2, View.GONE)
    backButton2?.setOnClickListener(BackClickListener(this))
  }

  private fun setupShareButton() {
    shareButton2 = rootView?.findViewById(R.id.garvinia_activity_share)

    UIUtils.setViewVisibility(shareButton2, if (enableShare) View.VISIBLE else View.GONE)
    shareButton2?.setOnClickListener(ShareClickListener(this))
  }
  

  private fun setupWebView() {

    roundedContainer = rootView?.findViewById(R.id.web_view_container)
    // The holder comes from the host app service and is built with the current activity. When it
    // has a view, that view fills the rounded container.
    hostViewHolder = ServiceLocator.getService(IHostApp::class.java).createHostWebViewHolder(activity)
    hostViewHolder?.getView()?.let {
      roundedContainer?.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT))
    }
    // Without arguments, an empty Bundle is passed, so the holder restores from nothing.
    hostViewHolder?.restoreState(arguments ?: Bundle())
    hybridListener?.let { hostViewHolder?.addPlugin(it) }
    hostViewHolder?.addListener(PageLoadCallback(this))
    hostViewHolder?.setOnTouchListener(PopTouchListener(this))
  }

  private fun loadUrl() {
    // When pageUrl is empty, nothing is loaded and the background colour is left unchanged.
    if (pageUrl.isNotEmpty()) {
      var builder = Uri.parse(pageUrl).buildUpon()
      if (hideSystemVideoPoster) {
        builder = builder.appendQueryParameter("hide_system_video_poster", "true")
      }
      val uri = builder.build()
      val domain = uri.host
      val domainPaths = ServiceLocator.getService(ExtraParamsSource::class.java).getSafeDomains()
      var needComPat = false
      // A URI without a host skips the domain check, so it loads without common parameters. The
      // loop stops at the first safe-domain entry that UrlMatcher accepts.
      if (domain != null) {
        for (path in domainPaths) {
          if (UrlMatcher.matchHost(domain, path)) {
            needComPat = true
            break
          }
        }
      }

      var loadUrl: String = uri.toString()
      if (needComPat) {

        // 统一拼接公参
        val commonParams: Map<String, String> = ServiceLocator.getService(INetworkService::class.java).getCommonParams()
        // Entries with an empty key or value are skipped. For example, with two common params, one
        // of which has an empty value, only one pair is added to the query.
        for (s in commonParams.keys) {
          val v = commonParams[s]
          if (!StringUtils.isEmpty(s) && !StringUtils.isEmpty(v)) {
            // The builder already holds the poster parameter, if any, so the common params are
            // appended after it.
            builder.appendQueryParameter(s, v)
          }
        }

        // The live common params are added by WebViewUtil to the string built from the common
        // parameters.
        loadUrl = WebViewUtil.appendLiveCommonParam(builder.build().toString())
      }
      hostViewHolder?.loadUrl(loadUrl)
      // The colour is applied after loadUrl is called on the current web view.
      hostViewHolder?.getWebView()?.setBackgroundColor(backgroundColor)
    }
  }

  // 始终为空，分享不会触发
  private fun curUrl(): String? = null

  /**
   * Null or empty input gives null. Any other URL comes back with __live_platform__=webcast
   * appended to its query.
   */
  private fun addPlatformQuery(url: String?): String? {
    if (TextUtils.isEmpty(url)) {
      return null
    }
    val builder = Uri.parse(url).buildUpon()
    builder.appendQueryParameter("__live_platform__", "webcast")
    return builder.build().toString()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 分享网页
     */
    @JvmStatic
    fun shareWebPage(fragment: BrowserFragment) {
      val url: String? = fragment.curUrl()
      // Returns with no dialog when curUrl gives null or an empty string.
      if (url.isNullOrEmpty()) {
        return
      }
      val builder: LiveRoomInfo.Builder = LiveRoomInfo.fromSource(EntrySource.H5)
      val shareService = ServiceLocator.getService(IRoomService::class.java).share()
      // The share URL is curUrl passed through addPlatformQuery. Request id, title and description
      // are all set to empty strings before the dialog opens with a no-op listener.
      builder.shareUrl = fragment.addPlatformQuery(fragment.curUrl())
      builder.requestId = ""
      builder.roomTitle = ""
      builder.description = ""
      shareService.showShareDialog(fragment.getActivity(), builder.build(), NoOpEventListener())
    }
  }
}
