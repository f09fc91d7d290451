/*
 * Turns a page-open request (HybridParams) and its HybridConfig into a Parcelable parameter object
 * for a hybrid page. getHybridParams picks a builder by hybridType, and each builder then branches
 * on hybridUiType (fullscreen or popup). The H5 and Lynx builders also branch on popupGraType for
 * popups. Values come from a HybridParamMap, either the request's own paramReader or one rebuilt
 * from its uri, url and extras, and each key has its own default. The Lynx bottom popup calls back
 * into getHybridParams with an OTHER popup config and then reshapes that result, so it depends on
 * the Lynx OTHER branch. Each builder logs its result under a shared tag before returning, and
 * branches built on HybridOpener results can return null.
 */
package hybrid.params.factory

import android.os.Parcelable
import android.view.Gravity
import app.logging.LogUtils
import app.hybrid.open.HybridOpener
import app.hybrid.open.SchemaOptimizeSwitch
import app.hybrid2.HybridParamsBuilder
import app.hybrid.model2.HybridConfig
import app.hybrid.model2.HybridParams
import app.hybrid.model2.HybridType
import app.hybrid.model2.HybridUiType
import app.hybrid.model2.PopupGraType
import app.hybrid.param2.HybridParamMap
import app.hybrid.param3.CommonHybridParam
import app.hybrid.param3.LynxHybridParam
import app.hybrid.param3.LynxPopParams
import app.hybrid.param3.WebHybridParam
import app.common.util.ResUtil

/**
 * A stateless singleton, so its methods can be called from any caller without setup or shared
 * mutable data.
 */
object HybridParamsFactory {

    /**
     * The parameter named context is the request's HybridParams, and hybridParams is the
     * HybridConfig. The when is used as an expression with no else, so it must cover every
     * HybridType value, and adding a type means adding a branch here.
     */
    @JvmStatic
    fun getHybridParams(context: HybridParams, hybridParams: HybridConfig): Parcelable? {
        val result = when (hybridParams.hybridType) {
            HybridType.COMMON -> getCommonParams(context, hybridParams)
            HybridType.H5 -> getH5Params(context, hybridParams)
            HybridType.Lynx -> getLynxParams(context, hybridParams)
        }
        // Every builder logs with the tag tag_hybrid_parse, so one filter shows the whole parse
        // chain.
        LogUtils.info("tag_hybrid_parse", "HybridParamsFactory->getHybridParams: $result")
        return result
    }

    /**
     * FULLSCREEN builds a CommonHybridParam directly from keys. POPUP wraps a CommonHybridParam
     * from HybridOpener inside a LynxPopParams, so the common builder can return the popup
     * parameter type.
     */
    private fun getCommonParams(context: HybridParams, hybridParams: HybridConfig): Parcelable? {
        val result: Parcelable? = when (hybridParams.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                // This branch always prefers an existing paramReader, whatever
                // SchemaOptimizeSwitch says, unlike the POPUP and H5 fullscreen branches.
                val paramMap = context.paramReader
                    ?: HybridParamMap(uri = context.uri, url = context.url, extra = context.extras)
                // A non-null context.url wins. The url key is read only when it is null, and it
                // falls back to an empty string.
                val url = context.url ?: paramMap.getParam("url", "")
                val statusBarColor = paramMap.getParam("status_bar_color", "")
                val injectJsonUrl = paramMap.getParam("inject_json_url", "")
                val statusBarBgColor = paramMap.getParam("status_bar_bg_color", "")
                val requestCode = paramMap.getParam("request_code", 0)
                val enterFrom = paramMap.getParam("enter_from", "")
                val isOutUrl = paramMap.getParam("is_out_url", "")
                val outScene = paramMap.getParam("is_out_scene", "")
                val webViewBackgroundColor = paramMap.getParam("bundle_web_view_background_color", -1)
                val webBgColor = paramMap.getParam("web_bg_color", "")
                val pullDownIndicatorColor = paramMap.getParam("pull_down_indicator_color", "")
                val pullDownHeight = paramMap.getParam("pull_down_height", 0)
                // is_fullScreen is read as a Boolean, while most other flags below are integers
                // compared with 1.
                val isFullScreen = paramMap.getParam("is_fullScreen", false)
                val title = paramMap.getParam("title", "")
                // Integer flags are true only for exactly 1, so a value of 2 reads as false.
                // hide_loading defaults to 1, so loading is hidden unless the key carries some
                // other number.
                val pullDownIndicatorNotShow = paramMap.getParam("pull_down_indicator_not_show", 0) == 1
                val hideLoading = paramMap.getParam("hide_loading", 1) == 1
                val showClose = paramMap.getParam("show_close", 0) == 1
                val hideSystemVideoPoster = paramMap.getParam("hide_system_video_poster", 0) == 1
                val hideStatusBar = paramMap.getParam("hide_status_bar", 0) == 1
                val hideNavBar = paramMap.getParam("hide_nav_bar", 0) == 1
                val enableShare = paramMap.getParam("enable_share", 0) == 1
                val showBack = paramMap.getParam("show_back", 0) == 1
                val transStatusBar = paramMap.getParam("trans_status_bar", 0) == 1
                val pullDownClose = paramMap.getParam("pull_down_close", 0) == 1
                val forbidRightBack = paramMap.getParam("forbid_right_back", 0) == 1
                // enable_font_scale stays a raw String and is not converted to a flag like its
                // neighbours.
                val enableFontScale = paramMap.getParam("enable_font_scale", "")
                val supportExchangeTheme = paramMap.getParam("support_exchange_theme", 0) == 1
                val iconTheme = paramMap.getParam("icon_theme", 0)
                val showFloatLive = paramMap.getParam("show_float_live", 0) == 1
                val autoShowNavBar = paramMap.getParam("auto_show_nav_bar", 0) == 1
                // A missing uri becomes an empty string rather than null.
                val uri = context.uri?.toString() ?: ""
                // isFromOutScene is derived from two keys: is_out_url equal to
                // "is_from_out_scene", or enter_from equal to "deeplink". The raw is_out_scene
                // string passes through unchanged as isOutScene.
                CommonHybridParam(
                    hideStatusBar = hideStatusBar,
                    pullDownClose = pullDownClose,
                    pullDownHeight = pullDownHeight,
                    pullDownIndicatorNotShow = pullDownIndicatorNotShow,
                    pullDownIndicatorColor = pullDownIndicatorColor,
                    hideSystemVideoPoster = hideSystemVideoPoster,
                    showClose = showClose,
                    showBack = showBack,
                    enableShare = enableShare,
                    forbidRightBack = forbidRightBack,
                    enableFontScale = enableFontScale,
                    hideNavBar = hideNavBar,
                    isFullScreen = isFullScreen,
                    transStatusBar = transStatusBar,
                    statusBarColor = statusBarColor,
                    statusBarBgColor = statusBarBgColor,
                    isFromOutScene = isOutUrl == "is_from_out_scene" || enterFrom == "deeplink",
                    isOutScene = outScene,
                    title = title,
                    webViewBackgroundColor = webViewBackgroundColor,
                    webBgColor = webBgColor,
                    hideLoading = hideLoading,
                    requestCode = requestCode,
                    supportExchangeTheme = supportExchangeTheme,
                    injectJsonUrl = injectJsonUrl,
                    url = url,
                    uri = uri,
                    iconTheme = iconTheme,
                    autoShowNavBar = autoShowNavBar,
                    showFloatLive = showFloatLive
                )
            }

            HybridUiType.POPUP -> {
                // When the switch is on, an existing paramReader is reused. When it is off, a
                // fresh HybridParamMap is always rebuilt from uri, url and extras.
                val paramMap = if (SchemaOptimizeSwitch.isSchemaPerformanceOptimized())
                    (context.paramReader ?: HybridParamMap(uri = context.uri, url = context.url, extra = context.extras))
                else
                    HybridParamMap(uri = context.uri, url = context.url, extra = context.extras)

                // Only use_host equal to 1 selects HOST_H5, and every other value, including
                // absence, selects H5.
                val useHostWebView = paramMap.getParam("use_host",0)
                val displayMode = if (useHostWebView ==1) {
                    CommonHybridParam.DisplayMode.HOST_H5
                } else {
                    CommonHybridParam.DisplayMode.H5
                }

                // With no keys present the popup is 300 wide, 400 high, with radius 8 and margin
                // 0.
                val radius = paramMap.getParam("radius",8)
                val height = paramMap.getParam("height",400)
                val width = paramMap.getParam("width",300)
                val margin = paramMap.getParam("margin",0)
                val heightPercent = paramMap.getParam("height_percent",0)
                val widthPercent = paramMap.getParam("width_percent",0)

                val horizontalHeight = paramMap.getParam("horizontal_height",0)
                val horizontalWidth = paramMap.getParam("horizontal_width",0)
                val horizontalHeightPercent = paramMap.getParam("horizontal_height_percent",0)
                val horizontalWidthPercent = paramMap.getParam("horizontal_width_percent",0)
                val maskAlpha = paramMap.getParam("mask_alpha",0f)
                val closeType = paramMap.getParam("close_type",0)
                val showDim = paramMap.getParam("show_dim",0) == 1
                // This flag is inverted relative to the others: it is true when mask_click_disable
                // is 0 or absent, and false for 1 or any other number.
                val maskClickDisable = paramMap.getParam("mask_click_disable",0) == 0
                val openAnimate = paramMap.getParam("open_animate",1) == 1
                val isLandscapeCustomGravity = paramMap.getParam("landscape_custom_gravity",0) == 1
                val isLandscapeCustomHeight = paramMap.getParam("landscape_custom_height",0) == 1
                val rateHeight = paramMap.getParam("rate_height",-1)
                val upStatusBarBgColor = paramMap.getParam("up_status_bar_bg_color","")
                val isLandscapeCustomWidth = paramMap.getParam("landscape_custom_width",0) == 1
                val upFullScreen = paramMap.getParam("up_full_screen",0) == 1
                val upOffsetHeight = paramMap.getParam("up_offset_height",-1)
                // Read here as an Int, while the same key is read again below as a String to
                // derive the close-icon flag.
                val closeIconPosition = paramMap.getParam("close_icon_position",0)
                val windowFloating = paramMap.getParam("window_floating",1) == 1
                val showAnimationType = paramMap.getParam("show_animation_type","bottom")
                val useRealScreenHeight = paramMap.getParam("use_real_screen_height",0) == 1
                val upHeightPercent = paramMap.getParam("up_height_percent",0)
                val upTransStatusBar = paramMap.getParam("up_trans_status_bar",0) == 1
                val webviewAnchorIsParentHeight = paramMap.getParam("is_already_adaptation_ui",0)
                // The inner CommonHybridParam is built from the same paramMap. It can be null, so
                // displayMode and isInPopup are set through null-checked calls, and a null is
                // passed on to LynxPopParams.
                val param = HybridOpener.openCommonFullscreen(context.url, context.uri, paramReader = paramMap)
                param?.displayMode = displayMode
                param?.isInPopup = true
                // LynxPopParams takes positional arguments, so the order here must follow its
                // constructor exactly. The corner radii are fixed at 0 and gravity is CENTER.
                // showDim is passed for two consecutive slots. The close-icon flag is true when
                // close_icon_position reads as the String "right".
                LynxPopParams(width, height,
                    horizontalWidth,horizontalHeight,horizontalHeightPercent,horizontalWidthPercent,
                    margin, radius, 0,0,0,0, Gravity.CENTER,
                    false,
                    isLandscapeCustomHeight, isLandscapeCustomWidth, isLandscapeCustomGravity,
                    showDim, showDim, maskClickDisable,
                    heightPercent, widthPercent, rateHeight,
                    useRealScreenHeight, upFullScreen,
                    upOffsetHeight, 0, null, upStatusBarBgColor,
                    webviewAnchorIsParentHeight, null, "",
                    openAnimate, windowFloating, false,
                    maskAlpha, closeType, "right" == paramMap.getParam("close_icon_position", ""),
                    closeIconPosition,
                    null,
                    param,
                    showAnimationType,upHeightPercent,upTransStatusBar,0,0).also {
                    // Logged before the outer log, so a popup parse shows two log lines for one
                    // call.
                    LogUtils.info("tag_hybrid_parse", "CommonParamsParse->getWebPopVo: $it")
                }
            }
        }
        LogUtils.info("tag_hybrid_parse", "HybridParamsFactory->getCommonParams: $result")
        return result
    }

    /**
     * FULLSCREEN yields a WebHybridParam wrapping a common param. POPUP yields the opener's popup
     * object, reshaped into a bottom sheet only for PopupGraType.BOTTOM.
     */
    private fun getH5Params(context: HybridParams, hybridParams: HybridConfig): Parcelable? {
        val result: Parcelable? = when (hybridParams.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                // Same switch-controlled choice of map as the common POPUP branch.
                val paramMap = if (SchemaOptimizeSwitch.isSchemaPerformanceOptimized())
                    (context.paramReader ?: HybridParamMap(uri = context.uri, url = context.url, extra = context.extras))
                else
                    HybridParamMap(uri = context.uri, url = context.url, extra = context.extras)
                // All flags here default to false except bundle_live_webview_offline_enable, which
                // defaults to true, and bundle_sale_show_status defaults to -1.
                val referer = paramMap.getParam("referer", "")
                val saleShowStatus = paramMap.getParam("bundle_sale_show_status", -1)
                val noHwAcceleration = paramMap.getParam("bundle_no_hw_acceleration", false)
                val enableAppCache = paramMap.getParam("bundle_enable_app_cache", false)
                val useWebViewTitle = paramMap.getParam("bundle_user_webview_title", false)
                val wapHeaders = paramMap.getParam("wap_headers", "")
                val loadNoCache = paramMap.getParam("bundle_load_no_cache", false)
                val offlineEnable = paramMap.getParam("bundle_live_webview_offline_enable", true)
                // This call passes context.extras explicitly, unlike the popup branches, which
                // pass only the paramReader.
                val commonParam = HybridOpener.openCommonFullscreen(context.url, context.uri, context.extras, paramMap)
                // Arguments are positional, so their order must match the WebHybridParam
                // constructor.
                WebHybridParam(saleShowStatus, noHwAcceleration, enableAppCache, useWebViewTitle, wapHeaders,
                    loadNoCache, offlineEnable, referer, commonParam).also {
                    LogUtils.info("tag_hybrid_parse", "H5ParamsParse->getFullScreenVo: $it")
                }
            }

            HybridUiType.POPUP -> {
                when (hybridParams.popupGraType) {
                    PopupGraType.BOTTOM -> {
                        // This map is built with extra = null, unlike every other branch, and it
                        // supplies use_player_bottom_height, show_from and the inner common param.
                        val paramMap = HybridParamMap(uri = context.uri, url = context.url, extra = null)
                        val popParams = HybridOpener.openPopup(context.url, context.uri, context.extras)
                        // A height percent of 0 means no relative height, so the sheet gets the
                        // full screen height converted from px to dp.
                        if (popParams != null && popParams.heightPercent == 0) {
                            popParams.height = ResUtil.pxToDp(ResUtil.getSystemScreenHeight())
                        }
                        // The old radius is copied to both top corners before radius is zeroed
                        // below. For radius 8 the result is 8 top-left, 8 top-right, 0 for both
                        // bottom corners and radius 0. Zeroing radius first would give square top
                        // corners.
                        popParams?.let { it.topRightRadius = it.radius }
                        popParams?.let { it.topLeftRadius = it.radius }
                        popParams?.bottomRightRadius = 0
                        popParams?.bottomLeftRadius = 0
                        popParams?.radius = 0
                        // Anchors the sheet to the bottom edge, matching the top-only rounding.
                        popParams?.gravity = Gravity.BOTTOM
                        popParams?.usePlayerBottomHeight = paramMap.getParam("use_player_bottom_height", 0)
                        val showFrom = paramMap.getParam("show_from", "")
                        // Built from the extras-less map and marked as in a popup before it is
                        // attached to popParams.
                        val commonParam = HybridOpener.openCommonFullscreen(context.url, context.uri, paramReader = paramMap)
                        commonParam?.isInPopup = true
                        popParams?.commonParam = commonParam
                        popParams?.showFrom = showFrom
                        LogUtils.info("tag_hybrid_parse", "H5ParamsParse->bottomPopParams: $popParams")
                        popParams
                    }

                    // Returns the opener's popup unchanged, with no popup flag or display mode set
                    // on its common param.
                    PopupGraType.OTHER -> {
                        HybridOpener.openPopup(context.url, context.uri, context.extras)
                    }
                }
            }
        }
        LogUtils.info("tag_hybrid_parse", "HybridParamsFactory->getH5Params: $result")
        return result
    }

    /**
     * FULLSCREEN delegates to HybridParamsBuilder. Lynx popups combine an opener popup with Lynx
     * parameters from the same builder.
     */
    private fun getLynxParams(context: HybridParams, hybridParams: HybridConfig): Parcelable? {
        val result: Parcelable? = when (hybridParams.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                // Returns whatever the builder produces, unlike the other fullscreen branches,
                // which construct their object here.
                HybridParamsBuilder().buildLynxParams(context)
            }

            HybridUiType.POPUP -> {
                // The builder is created for every popup but is used only by the OTHER branch.
                val lynxParse = HybridParamsBuilder()
                when (hybridParams.popupGraType) {
                    PopupGraType.BOTTOM -> {
                        // Builds the generic Lynx popup first, then reshapes it into a bottom sheet.
                        val popParams = getHybridParams(
                            HybridParams(context.url, context.uri, context.extras),
                            HybridConfig(HybridType.Lynx, HybridUiType.POPUP, PopupGraType.OTHER)
                        ) as? LynxPopParams
                        // The recursive call wraps only url, uri and extras in a new HybridParams,
                        // so any paramReader on the incoming request is not carried over. The as?
                        // cast yields null if OTHER returns something other than LynxPopParams.
                        popParams?.commonParam?.isInPopup = true
                        if (popParams != null && popParams.heightPercent == 0) {
                            popParams.height = ResUtil.pxToDp(ResUtil.getSystemScreenHeight())
                        }
                        // Same bottom-sheet reshaping as the H5 BOTTOM branch. The top corners
                        // again copy radius before it is zeroed.
                        popParams?.gravity = Gravity.BOTTOM
                        popParams?.let { it.topRightRadius = it.radius }
                        popParams?.let { it.topLeftRadius = it.radius }
                        popParams?.bottomRightRadius = 0
                        popParams?.bottomLeftRadius = 0
                        popParams?.radius = 0
                        // Logged under HybridParamHelper, not the shared tag, so a
                        // tag_hybrid_parse filter misses this line.
                        LogUtils.info("HybridParamHelper", "getLynxPopVo: $popParams")
                        popParams
                    }

                    PopupGraType.OTHER -> {
                        // The opener popup is marked as in a popup with the LYNX display mode,
                        // then given Lynx parameters. The hard cast to LynxHybridParam throws if
                        // the builder returns null or another type.
                        val popParams = HybridOpener.openPopup(context.url, context.uri, context.extras)
                        popParams?.commonParam?.isInPopup = true
                        popParams?.commonParam?.displayMode = CommonHybridParam.DisplayMode.LYNX
                        if (popParams != null) {
                            popParams.lynxParam = lynxParse.buildLynxParams(context) as LynxHybridParam
                        }
                        popParams
                    }
                }
            }
        }
        // Logs after all branches, including the bottom popup, whose recursive call also logs here
        // once.
        LogUtils.info("tag_hybrid_parse", "HybridParamsFactory->getLynxParams: $result")
        return result
    }
}
