/*
 * Builds the Parcelable parameter object used to open a hybrid page from a parsed schema and a
 * hybrid config. getHybridParams picks a builder by hybridType, and each builder then branches on
 * hybridUiType. H5 and Lynx popups branch further on popupGraType. Popup results either come from
 * HybridRouter.openCommonPopup or, for COMMON popups, are assembled field by field into
 * HybridPopParams. Bottom popups are then reshaped by setBottomPopupParam. Each builder logs its
 * result before returning it, and nothing is stored between calls.
 */
package app.hybrid.params

import android.os.Parcelable
import android.view.Gravity
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.live.sdk.core.hybrid.CommonParamsParse
import app.live.sdk.core.hybrid.H5ParamsParse
import hybrid.route.HybridRouteBuilder
import app.uri.params.HybridRouter
import app.uri.params.SchemaConfig
import hybrid.model.HybridConfig
import hybrid.model.HybridSchemaParams
import hybrid.model.PopupGraType
import hybrid.model.HybridType
import hybrid.model.HybridUiType
import app.hybrid.param.ParamParser
import hybrid.param.CommonParam
import hybrid.param.HybridPopParams
import hybrid.param.LynxParam

object HybridParamsFactory {

    @JvmStatic
    fun getHybridParams(
        schemaParams: HybridSchemaParams,
        hybridParams: HybridConfig
    ): Parcelable? {
        // The when is an expression over an enum with no else branch, so a new HybridType value
        // will not compile until it gets a branch here.
        return when (hybridParams.hybridType) {
            HybridType.COMMON -> getCommonParams(schemaParams, hybridParams)
            HybridType.H5 -> getH5Params(schemaParams, hybridParams)
            HybridType.Lynx -> getLynxParams(schemaParams, hybridParams)
        }.apply {
            // apply returns the same receiver, so logging never changes the result; a null result
            // is logged as the text "null".
            LogUtils.error("tag_hybrid_parse", "HybridParamsFactory->getHybridParams: " + this?.toString())
        }
    }

    private fun getCommonParams(
        schemaParams: HybridSchemaParams,
        hybridParams: HybridConfig
    ): Parcelable? {
        return when (hybridParams.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                CommonParamsParse().getFullScreenParams(schemaParams)
            }
            HybridUiType.POPUP -> {
                // With the performance switch on, a parser already carried in schemaParams.extra
                // is reused and a new one is built only when extra is null; with it off, uri, url
                // and bundle are always parsed again.
                val paramParse = if (SchemaConfig.isOptimizeSchemaPerformance()) {
                    (schemaParams.extra) ?: ParamParser(schemaParams.uri, schemaParams.url, schemaParams.bundle)
                } else {
                    ParamParser(schemaParams.uri, schemaParams.url, schemaParams.bundle)
                }
                // Each numeric key is read with a default and cast to Number before conversion, so
                // a stored value of another type throws ClassCastException instead of falling back
                // to the default.
                val useHost = (paramParse.getParam("use_host", 0) as Number).toInt()
                val radius = (paramParse.getParam("radius", 8) as Number).toInt()
                // Defaults to -1 rather than 0, so an unset horizontal radius can be told apart
                // from an explicit zero.
                val horizontalRadius =
                    (paramParse.getParam("horizontal_radius", -1) as Number).toInt()
                val height = (paramParse.getParam("height", 400) as Number).toInt()
                val width = (paramParse.getParam("width", 300) as Number).toInt()
                val margin = (paramParse.getParam("margin", 0) as Number).toInt()
                val percentHeight =
                    (paramParse.getParam("height_percent", 0) as Number).toInt()
                val percentWidth =
                    (paramParse.getParam("width_percent", 0) as Number).toInt()
                val horizontalHeight =
                    (paramParse.getParam("horizontal_height", 0) as Number).toInt()
                val horizontalWidth =
                    (paramParse.getParam("horizontal_width", 0) as Number).toInt()
                val horizontalPercentHeight =
                    (paramParse.getParam("horizontal_height_percent", 0) as Number).toInt()
                val horizontalPercentWidth =
                    (paramParse.getParam("horizontal_width_percent", 0) as Number).toInt()
                val maskAlpha =
                    (paramParse.getParam("mask_alpha", 0f) as Number).toFloat()
                val closeType = (paramParse.getParam("close_type", 0) as Number).toInt()
                // Only the exact value 1 turns dimming on; any other number leaves it off.
                val maskDim =
                    (paramParse.getParam("show_dim", 0) as Number).toInt() == 1
                // The flag is inverted: the default 0 gives maskClick true, and
                // mask_click_disable=1 gives false.
                val maskClick =
                    (paramParse.getParam("mask_click_disable", 0) as Number).toInt() == 0
                // Defaults to 1, so the open animation stays on unless the key is set to some
                // other number.
                val openAnimate =
                    (paramParse.getParam("open_animate", 1) as Number).toInt() == 1
                val landscapeCustomGravity =
                    (paramParse.getParam("landscape_custom_gravity", 0) as Number).toInt() == 1
                // 横屏
                val landscapeCustomHeight =
                    (paramParse.getParam("landscape_custom_height", 0) as Number).toInt() == 1
                // Defaults to -1 when rate_height is absent and is passed on as horizontalRatio.
                val ratio = (paramParse.getParam("rate_height", -1) as Number).toInt()
                val upStatusBarBgColor =
                    paramParse.getParam("up_status_bar_bg_color", "") as String
                val landscapeCustomWidth =
                    (paramParse.getParam("landscape_custom_width", 0) as Number).toInt() == 1
                val isUpFullScreen =
                    (paramParse.getParam("up_full_screen", 0) as Number).toInt() == 1

                val upOffsetHeight =
                    (paramParse.getParam("up_offset_height", -1) as Number).toInt()
                val closeIconPosition =
                    (paramParse.getParam("close_icon_position", 0) as Number).toInt() // 关闭按钮位置
                // Defaults to 1, so the popup floats unless window_floating is set to another
                // value.
                val windowFloating =
                    (paramParse.getParam("window_floating", 1) as Number).toInt()==1 // 是否浮在窗口之上
                val showTransWithSameStyle =
                    paramParse.getParam("show_animation_type", "bottom") as String

                // The safe call leaves commonParam null if the router returns null. Otherwise the
                // result is forced to H5 rendering and marked as a popup, even though the page
                // type is COMMON.
                val commonParam = HybridRouter.openCommonSchema(
                    schemaParams.url,
                    schemaParams.uri,
                    extra = paramParse
                )?.apply {
                    renderType = CommonParam.HybridRenderType.H5
                    isPopup = true
                }
                // Gravity is fixed to CENTER here. maskDismiss takes the same value as maskDim, so
                // show_dim drives both. The three landscape_custom_* flags map to
                // isReserveSafeMargin, isFullHorizontal and isFullVertical, and
                // up_status_bar_bg_color becomes maskAlphaColor.
                HybridPopParams(
                    width,
                    height,
                    horizontalWidth,
                    horizontalHeight,
                    horizontalPercentHeight,horizontalPercentWidth,
                    margin, radius, horizontalRadius,
                    gravity = Gravity.CENTER,
                    commonParam = commonParam,
                    isReserveSafeMargin = landscapeCustomGravity,
                    isFullHorizontal = landscapeCustomWidth,
                    isFullVertical = landscapeCustomHeight,
                    maskDim = maskDim,
                    maskDismiss = maskDim,
                    maskClick = maskClick,
                    heightPercent = percentHeight, widthPercent = percentWidth,
                    maskAlpha = maskAlpha, closeType = closeType,
                    openAnimate = openAnimate, closeFromRight = "right" == paramParse.getParam("close_icon_position", ""), closeIconPosition = closeIconPosition,
                    windowFloating=windowFloating, maskAlphaColor = upStatusBarBgColor, horizontalRatio = ratio, topFullScreen = isUpFullScreen,
                    topOffset = upOffsetHeight, transStyle = showTransWithSameStyle,
                ).apply {
                    LogUtils.error(
                        "tag_hybrid_parse",
                        "CommonParamsParse->getWebPopVo: " + toString()
                    )
                }
            }
        }.apply {
            LogUtils.error(
                "tag_hybrid_parse",
                "HybridParamsFactory->getCommonParams: " + this?.toString()
            )
        }

    }

    private fun getH5Params(
        schemaParams: HybridSchemaParams,
        hybridParams: HybridConfig
    ): Parcelable? {
        return when (hybridParams.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                // Fullscreen H5 pages need none of the popup keys and are built entirely by
                // H5ParamsParse.
                H5ParamsParse().getFullScreenVo(schemaParams)
            }
            HybridUiType.POPUP -> {
                when (hybridParams.popupGraType) {
                    PopupGraType.BOTTOM -> {
                        // The parser gets a null bundle, so bottom-popup keys here are read only
                        // from uri and url, while openCommonPopup still receives the bundle.
                        val paramParse = ParamParser(schemaParams.uri, schemaParams.url, null)
                        val popParams = HybridRouter.openCommonPopup(schemaParams.url,schemaParams.uri,schemaParams.bundle)
                        // This call runs before commonParam and showFrom are attached; it only
                        // changes size, corners, gravity and the player-height flag, and does
                        // nothing when popParams is null.
                        setBottomPopupParam(popParams, paramParse)
                        val showFrom = paramParse.getParam("show_from", "") as String
                        val commonParam = HybridRouter.openCommonSchema(
                            schemaParams.url,
                            schemaParams.uri,
                            extra = paramParse
                        )?.apply {
                            isPopup = true
                        }
                        // If openCommonPopup returned null, the built commonParam and showFrom are
                        // discarded and the branch yields null.
                        popParams?.commonParam = commonParam
                        popParams?.showFrom = showFrom
                        LogUtils.error("tag_hybrid_parse", "H5ParamsParse->bottomPopParams: " + popParams)
                        popParams
                    }
                    // Non-bottom H5 popups are returned exactly as the router produced them, with
                    // no reshaping and no popup flag set.
                    PopupGraType.OTHER -> {
                        HybridRouter.openCommonPopup(schemaParams.url,schemaParams.uri,schemaParams.bundle)
                    }
                }
            }
        }.apply {
            LogUtils.error("tag_hybrid_parse", "HybridParamsFactory->getH5Params: " + this?.toString())
        }
    }

    private fun getLynxParams(
        schemaParams: HybridSchemaParams,
        hybridParams: HybridConfig
    ): Parcelable? {
        return when (hybridParams.hybridUiType) {
            HybridUiType.FULLSCREEN -> {
                HybridRouteBuilder().buildHybridParams(schemaParams)
            }
            HybridUiType.POPUP -> {
                when (hybridParams.popupGraType) {
                    PopupGraType.BOTTOM -> {
                        val paramParse = ParamParser(schemaParams.uri, schemaParams.url, null)

                        // Unlike the H5 bottom branch, the commonParam produced by the router is
                        // kept and only marked as a popup before the bottom layout is applied. The
                        // result is logged under a separate tag.
                        HybridRouter.openCommonPopup(schemaParams.url,schemaParams.uri,schemaParams.bundle)?.apply {
                            commonParam?.isPopup= true
                            setBottomPopupParam(this, paramParse)
                        }.also {
                            LogUtils.error("HybridParamHelper", "getLynxPopVo: " + it)
                        }
                    }
                    PopupGraType.OTHER -> {
                        // The router result is switched to LYNX rendering and given a Lynx
                        // parameter object from HybridRouteBuilder. The cast throws if the builder
                        // returns anything other than a LynxParam.
                        HybridRouter.openCommonPopup(schemaParams.url,schemaParams.uri,schemaParams.bundle)?.apply {
                            commonParam?.isPopup= true
                            commonParam?.renderType= CommonParam.HybridRenderType.LYNX
                            lynxParam= HybridRouteBuilder().buildHybridParams(schemaParams) as LynxParam
                        }
                    }
                }
            }
        }.apply {
            LogUtils.error("tag_hybrid_parse", "HybridParamsFactory->getLynxParams: " + this?.toString())

        }
    }

    /**
     * 底部弹窗参数
     */
    private fun setBottomPopupParam(popParams: HybridPopParams?, param: ParamParser) {
        popParams?.apply {
            // Height is set to the full system screen height converted to dp; any height that
            // openCommonPopup produced is overwritten.
            height = ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenHeight()).toInt()
            // The top corners must be copied before radius is cleared below. For example, radius 8
            // gives top corners of 8, bottom corners of 0 and radius 0; reversing the order would
            // leave every corner at 0.
            topRightRadius = radius
            topLeftRadius = radius
            bottomRightRadius = 0
            bottomLeftRadius = 0
            radius = 0
            gravity = Gravity.BOTTOM
            // Read from the bundle-less parser, defaulting to 0, and stored as a number rather
            // than a boolean.
            usePlayerBottomHeight = (param.getParam("use_player_bottom_height", 0) as Number).toInt()
        }
    }

}
