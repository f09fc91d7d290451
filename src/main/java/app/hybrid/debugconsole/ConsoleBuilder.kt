/*
 * Declares a chained builder contract for configuring a BaseConsoleFragment. Callers supply URL
 * and scheme strings, size and position values, appearance flags and two optional callbacks, and
 * each setter returns a ConsoleBuilder so calls chain. The chain ends with one of two calls that
 * return the fragment itself: build() or attachParcelable.
 */
package app.hybrid.debugconsole

import android.os.Parcelable
import app.live.hybrid3.AnalyticsReporter
import app.live.hybrid3.BrowserListener

/**
 * 数据配置与回调接口的链式构建
 */
interface ConsoleBuilder {
  /**
   * Each set method returns a builder so calls can be chained before build.
   */
  fun setAlwaysFullscreen(value: Boolean): ConsoleBuilder
  fun setInterceptTouch(value: Boolean): ConsoleBuilder
  fun setFromLabel(value: String): ConsoleBuilder
  fun withUrl(value: String): ConsoleBuilder
  fun setDialogStyle(value: Int): ConsoleBuilder
  /**
   * Unlike the other setters this ends the chain and returns the fragment directly, so it cannot
   * be followed by further set calls.
   */
  fun attachParcelable(value: Parcelable?): BaseConsoleFragment
  fun setEnableShare(value: Boolean): ConsoleBuilder
  /**
   * Single-value margin; the overload further down takes four sides in the order left, top, right,
   * bottom.
   */
  fun setMargin(value: Int): ConsoleBuilder
  fun setShowClose(value: Boolean): ConsoleBuilder
  fun setRequestCode(value: Int): ConsoleBuilder
  fun setCacheEnabled(value: Boolean): ConsoleBuilder
  fun setGravity(value: Int): ConsoleBuilder
  fun setCancelOnTouchOutside(value: Boolean): ConsoleBuilder
  fun setWidth(value: Int): ConsoleBuilder
  fun setShowLoading(value: Boolean): ConsoleBuilder
  fun setContentGravity(value: Int): ConsoleBuilder
  fun setCancelable(value: Boolean): ConsoleBuilder
  fun setDimAmount(value: Int): ConsoleBuilder
  fun setUnusedFlag(value: Boolean): ConsoleBuilder
  fun setHeight(value: Int): ConsoleBuilder
  fun setFinishOnBack(value: Boolean): ConsoleBuilder
  fun setStatusBarHeight(value: Int): ConsoleBuilder
  fun withFallbackScheme(value: String): ConsoleBuilder
  fun setImmersive(value: Boolean): ConsoleBuilder
  fun setPageMode(value: Int): ConsoleBuilder
  fun setOriginalScheme(value: String): ConsoleBuilder
  fun setShowDim(value: Boolean): ConsoleBuilder
  fun setNavBarHeight(value: Int): ConsoleBuilder
  /**
   * The title is nullable, whereas the URL and both scheme setters require a non-null String.
   */
  fun setPageTitle(value: String?): ConsoleBuilder
  fun setTransparentBackground(value: Boolean): ConsoleBuilder
  fun setFullScreen(value: Boolean): ConsoleBuilder
  /**
   * Both callback setters accept null, so an already set listener can be cleared by the
   * signature's rules.
   */
  fun setListener(value: AnalyticsReporter?): ConsoleBuilder
  fun setLoadListener(value: BrowserListener?): ConsoleBuilder
  fun setMargin(left: Int, top: Int, right: Int, bottom: Int): ConsoleBuilder
  /**
   * A chain ends either here or with attachParcelable, since no other member returns the fragment.
   */
  fun build(): BaseConsoleFragment
  fun setRadius(value: Int): ConsoleBuilder
  /**
   * Corner order runs clockwise from top-left (topLeft, topRight, bottomRight, bottomLeft), unlike
   * the left, top, right, bottom order of the four-value setMargin.
   */
  fun setRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): ConsoleBuilder
  fun setBackgroundColor(value: Int): ConsoleBuilder
  fun setPosition(value: Int): ConsoleBuilder
  fun setIgnoreInsets(value: Boolean): ConsoleBuilder
  fun setAnimations(value: Int): ConsoleBuilder
  fun setShowTitle(value: Boolean): ConsoleBuilder
  fun setShowMask(value: Boolean): ConsoleBuilder
  fun setHorizontal(value: Boolean): ConsoleBuilder
  /** Whether the popup keeps its own height in landscape. */
  fun setLandscapeCustomHeight(value: Boolean): ConsoleBuilder
  /** Whether pulling the popup down closes it. */
  fun setPullDownClose(value: Boolean): ConsoleBuilder
}
