/*
 * Builds a debug dialog for a hybrid page: on view creation it reads the url, the Lynx flag and
 * the origin schema from the arguments. It then fills text views with the URL query and address,
 * page permission, invalid schema keys, parameter parsing state and page loading info, all taken
 * from DebugFacade. It wires the switches and click listeners to DebugToolOverlay state and the
 * Lynx service. Offline info comes from intercepting the url through OfflineResources and reading
 * a package version by reflection. Every view lookup goes through getCachedView, whose cache is
 * cleared in onDestroyView.
 */
package app.live.hybrid3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceResponse
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.accessibility.widget.CommonDialogFragment
import g.a.a.a.analytics.OfflineResources
import app.common.util.LocalTestUtils
import app.ui.util.DisplayUtils
import app.feed.util.dpToPx
import app.common.util.dpToPxInt
import app.jsbridge.call.DebugFacade
import app.jsbridge.call.DebugToolOverlay
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.uicomponent.compoundbutton.TranslucentSwitch
import java.lang.reflect.Field
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

/**
 * 直播混合调试面板对话框
 * 负责 WebView/Lynx 调试入口、信息展示以及与 DebugToolOverlay 的交互
 */
class HybridDebugDialog : CommonDialogFragment() {
  var url: String? = null
  private var originSchema: String? = null

  /**
   * Null only when the dialog has no arguments; the checks use "== true", "== false" or "?.let",
   * so null hides no Lynx entries, takes the web offline branch and skips the Lynx container
   * logic.
   */
  var isLynx: Boolean? = false
  @Inject
  lateinit var lynxService: LynxService
  /**
   * Created lazily by getCachedView; a null entry is looked up again on the next call, so only
   * found views are effectively cached.
   */
  private var cachedViews: HashMap<Int, View?>? = null

  // 注入依赖并设置对话框样式
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Overwrites the injected field with the browser service's instance, so it must run before
    // initView, which reads lynxVersion and isDebugMode; "!!" throws if the service returns null.
    lynxService = BrowserServiceImpl.getInstance().lynxService!!
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_CommonBottomDialog)
  }

  // 入口点: Fragment 层 inflate
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.garvinia_fragment_hybrid_debug, container, false)
  }

  //入口点：视图准备就绪
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initData has to run first because every step of initView reads url, isLynx or originSchema.
    initData(arguments)
    initView()
  }

  // 初始化参数
  private fun initData(bundle: Bundle?) {
    url = bundle?.getString("url")
    // With a null bundle this yields null rather than false.
    isLynx = bundle?.getBoolean("is_lynx", false)
    originSchema = bundle?.getString("origin_schema", null)
  }

  // 初始化视图与交互（同步主流程）
  private fun initView() {
    // 处理 Lynx 特殊显示逻辑
    toggleLynxRelatedVisibility()

    // 1. 绑定 UI 动作
    bindUpdateResourceButton()

    // 2. 展示当前 URL 的参数与地址
    try {
      // The shown address joins protocol, host and path only, so a port or fragment is dropped,
      // and the query goes to its own view; a malformed url leaves both views unchanged.
      val uri = URL(url)
      (getCachedView(R.id.params_tv) as TextView).text = uri.query
      (getCachedView(R.id.current_url) as TextView).text = uri.protocol + "://" + uri.host + uri.path
    } catch (e: MalformedURLException) {
      // URL 非法时不展示
    }

    // 3. 仅本地测试环境显示 banner 调试入口
    getCachedView(R.id.banner_debug)?.let {
      // The banner entry exists only in local test builds; elsewhere it is removed from layout
      // with no listener.
      if (LocalTestUtils.isLocalTest()) {
        it.visibility = View.VISIBLE
        it.setOnClickListener(ShowDialogListener(this))
      } else {
        it.visibility = View.GONE
      }
    }

    // 4. 离线资源信息
    fetchOfflineResource()
    // 5. 调试开关
    bindDebugSwitches()
    // 6. 点击回调绑定
    (getCachedView(R.id.geckox_debug) as TextView).setOnClickListener(OpenGeckoDebugListener(this))
    (getCachedView(R.id.lynx_log) as TextView).setOnClickListener(NoOpClickListener)
    (getCachedView(R.id.offline_info) as TextView).setOnClickListener(ShowDialogClickListener(this))
    (getCachedView(R.id.debug_console) as TextView).setOnClickListener(ShowBottomDialogClickListener(this))

    // 7. 设置页面权限
    val pageAuthTv = getCachedView(R.id.page_auth_tv) as TextView
    val hasPermission = DebugFacade.hasPageAuth(url)
    pageAuthTv.setText(
      if (hasPermission) "页面权限：权限正常" else "页面权限：无权限"
    )

    // Schema 参数校验
    val errorBuilder = StringBuilder()
    // A null isLynx is passed as false; each key becomes "<<key>> " with a trailing space, and a
    // null or empty result leaves the view empty.
    val invalidKeys = DebugFacade.getInvalidKeys(originSchema, isLynx ?: false)
    invalidKeys?.forEach { key -> errorBuilder.append("<<").append(key).append(">> ") }
    val schemaParamErrorTv = getCachedView(R.id.schema_param_error_info_tv) as TextView
    schemaParamErrorTv.setText(errorBuilder.toString())

    // 顶层 param 解析状态
    val schemaParamNormalTv = getCachedView(R.id.schema_param_normal_tv) as TextView
    val namePath = DebugFacade.getPubParam()
    // Only whether getPubParam returns null matters; its value is not shown.
    val finalTipContent = if (namePath != null) "参数解析: 解析正常" else "参数解析: 解析异常"
    schemaParamNormalTv.setText(finalTipContent)

    // Page 加载状态同步显示
    val pageLoadState = getCachedView(R.id.page_load_tv) as TextView
    pageLoadState.setText(DebugFacade.getPageLoadingInfo())
  }

  // Debug mode 快捷操作
  private fun bindUpdateResourceButton() {
    (getCachedView(R.id.fr_update_resource) as FrameLayout).setOnClickListener(UpdateExpandListener(this))
    (getCachedView(R.id.iv_update_arrow) as ImageView).setColorFilter(Color.BLACK)
    (getCachedView(R.id.update_resource) as Button).setOnClickListener(ScrUpdateClickListener(this))
    (getCachedView(R.id.params_tv) as TextView).setOnTouchListener(ParentScrollGuard)
  }

  // 渲染离线资源信息
  private fun fetchOfflineResource() {
    // Lynx pages need both the Lynx offline setting and isHybridOn, other pages need the web
    // offline setting and isDebugOn; if the pair fails, the response is null and the view shows
    // "false" and "-1".
    val webResourceResponse: WebResourceResponse? = if (isLynx == true) {
      if ((LiveConfigSettingKeys.ENABLE_LYNX_OFFLINE.value as Boolean) && DebugToolOverlay.isHybridOn) {
        OfflineResources.interceptRequest(null, url)
      } else {
        null
      }
    } else if ((LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.value as Boolean) && DebugToolOverlay.isDebugOn()) {
      OfflineResources.interceptRequest(null, url)
    } else {
      null
    }
    // Stays "-1" when there is no data stream, no field of the matching type, a null field value,
    // or any reflection failure.
    var pkgVersion = "-1"
    val data = webResourceResponse?.data
    if (data != null) {
      try {
        val clazz = data.javaClass
        val fields = clazz.declaredFields
        var interceptorModelField: Field? = null
        // declaredFields covers only the stream's own class, not its superclasses; the first field
        // of the matching type wins.
        for (field in fields) {
          val fieldType = field.type
          if (fieldType.name == "com.bytedance.falconx.statistic.InterceptorModel") {
            interceptorModelField = field
            break
          }
        }
        // 通过反射读取离线包版本号
        val obj = interceptorModelField?.apply { isAccessible = true }?.get(data)
        // getField finds only a public field, inherited ones included; its value is shown through
        // toString.
        if (obj != null) pkgVersion = obj.javaClass.getField("pkgVersion").get(obj).toString()
      } catch (e: Throwable) {
        // 忽略反射异常
      }
    }
    // This is true whenever the response has a data stream, even an empty one; the stream is
    // closed here.
    val hasOffline = webResourceResponse?.data?.use { true } == true
    (getCachedView(R.id.tv_offline) as TextView).text = hasOffline.toString()
    (getCachedView(R.id.tv_offline_version) as TextView).text = pkgVersion
    // Non-Lynx pages hide the whole Lynx container; Lynx pages show the service's Lynx version;
    // null does neither.
    isLynx?.let {
      if (!it) {
        (getCachedView(R.id.live_lynx_container) as LinearLayout).visibility = View.GONE
      } else {
        (getCachedView(R.id.lynx_version_tv) as TextView).text = lynxService.lynxVersion
      }
    }
  }

  // 非 Lynx 页面隐藏 Lynx 相关入口
  private fun toggleLynxRelatedVisibility() {
    // Runs before any listener binding, and only for an explicit false.
    if (isLynx == false) {
      getCachedView(R.id.lynx_log)?.visibility = View.GONE
      getCachedView(R.id.lynx_taro_ll)?.visibility = View.GONE
      getCachedView(R.id.lynx_sdk_version)?.visibility = View.GONE
    }
  }

  // 绑定兜底、离线及 devtool 调试开关
  private fun bindDebugSwitches() {
    // "!!" throws if the fragment is not attached to a context.
    val fallbackEnabled = DebugToolOverlay.isLynxFallbackEnabled(context!!)
    (getCachedView(R.id.fallback_switch) as TranslucentSwitch).isChecked = fallbackEnabled
    (getCachedView(R.id.fallback_switch) as TranslucentSwitch).setOnCheckedChangeListener(LynxFallbackSwitchListener(this))

    // This switch starts from isDebugEnabledFlag, while the web offline switch below starts from
    // isDebugOn().
    val debugEnabled = DebugToolOverlay.isDebugEnabledFlag
    (getCachedView(R.id.lynx_fallback_force) as TranslucentSwitch).isChecked = debugEnabled
    (getCachedView(R.id.lynx_fallback_force) as TranslucentSwitch).setOnCheckedChangeListener(SwitchStateListener)

    (getCachedView(R.id.web_offline_switch) as TranslucentSwitch).isChecked = DebugToolOverlay.isDebugOn()
    (getCachedView(R.id.web_offline_switch) as TranslucentSwitch).setOnCheckedChangeListener(LynxDebugToggleListener)

    (getCachedView(R.id.lynx_offline_switch) as TranslucentSwitch).isChecked = DebugToolOverlay.isHybridOn
    (getCachedView(R.id.lynx_offline_switch) as TranslucentSwitch).setOnCheckedChangeListener(CheckedToggleListener.instance)

    (getCachedView(R.id.lynx_devtool_switch) as TranslucentSwitch).isChecked = lynxService.isDebugMode
    (getCachedView(R.id.lynx_devtool_switch) as TranslucentSwitch).setOnCheckedChangeListener(ServiceSwitchListener(this))
  }

  // 创建带上下边距的 TextView
  fun createLineTextView(textSize: Float): TextView {
    // The textSize argument sets only the margins, in dp (4f gives 4dp above and below), while the
    // text itself is always 16sp with 8dp extra line spacing.
    val textView = TextView(context)
    val params = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.topMargin = textSize.dpToPxInt()
    params.bottomMargin = textSize.dpToPxInt()
    textView.setLayoutParams(params)
    textView.textSize = 16f
    textView.setLineSpacing(dpToPx(8f), 1f)
    return textView
  }


  // 事件名称中文化
  fun localizeEventName(eventName: String): String {
    // Names not listed are returned unchanged.
    return when (eventName) {
      "onCheckServerVersionSuccess" -> "检查server版本数据成功"
      "onUpdateFinish" -> "更新结束"
      "onUpdateStart" -> "开始更新"
      "onDownloadSuccess" -> "下载成功"
      "onActivateSuccess" -> "激活成功"
      "onUpdateSuccess" -> "更新成功"
      "onDownloadProgress" -> "下载进度"
      else -> eventName
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    val dialog = requireDialog()
    // The no-title feature must be requested before super.onActivityCreated, which sets the
    // dialog's content view; requesting a feature after content is added throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCanceledOnTouchOutside(true)
    super.onActivityCreated(savedInstanceState)
    dialog.window?.let { window ->
      val screenWidth = DisplayUtils.getScreenWidth(context)
      val screenHeight = DisplayUtils.getScreenHeight(context)
      // Color 0 is fully transparent, so only the layout's own background shows.
      window.setBackgroundDrawable(ColorDrawable(0))
      // When true the window covers the full screen size centered vertically; otherwise it matches
      // the parent, sits at the end edge and gets a horizontal margin.
      if (cancelableOutside) {
        window.setGravity(Gravity.CENTER_VERTICAL)
        window.setLayout(screenWidth, screenHeight)
      } else {
        window.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        // -1 is MATCH_PARENT for both width and height.
        window.setLayout(-1, -1)
        val attributes = window.attributes
        context?.let {
          // The margin is a fraction of the screen, e.g. 8dp at density 3 is 24px; over a 1080px
          // width that gives about 0.022.
          attributes.horizontalMargin = DisplayUtils.dpToPx(it, 8f) / DisplayUtils.getScreenWidth(it)
        }
        window.setAttributes(attributes)
      }


      // 1024 is FLAG_FULLSCREEN, set in both flag and mask so only that bit changes.
      window.setFlags(1024, 1024)
      val layoutParams = window.getAttributes()
      // A zero dim amount keeps the content behind the dialog undimmed.
      layoutParams.dimAmount = 0f
      window.setAttributes(layoutParams)
    }
  }

  /**
   * The cast is unchecked, so asking for the wrong view type throws ClassCastException at the call
   * site, and a missing view comes back as null typed as T.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : View> findViewById(id: Int): T = getCachedView(id) as T

  fun getCachedView(id: Int): View? {
    if (this.cachedViews == null) {
      this.cachedViews = HashMap<Int, View?>()
    }
    var view = this.cachedViews!![id]
    if (view == null) {
      // Before the view exists or after it is destroyed this returns null without caching
      // anything.
      val rootView = getView() ?: return null
      view = rootView.findViewById(id)
      this.cachedViews!![id] = view
    }
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the cache keeps views of the destroyed hierarchy from being returned if the dialog
    // creates a new view.
    checkPatch()
  }

  /**
   * Here checkPatch only empties the view cache; the map itself is kept for reuse.
   */
  override fun checkPatch() {
    cachedViews?.clear()
  }
}
