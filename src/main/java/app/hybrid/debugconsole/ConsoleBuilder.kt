package app.hybrid.debugconsole

import android.os.Parcelable
import app.live.hybrid3.AnalyticsReporter
import app.live.hybrid3.BrowserListener

/**
 * 数据配置与回调接口的链式构建
 */
interface ConsoleBuilder {
  /**
   * Each with method returns a builder so calls can be chained before build.
   */
  fun withFlagA(value: Boolean): ConsoleBuilder
  fun withFlagB(value: Boolean): ConsoleBuilder
  fun withTextC(value: String): ConsoleBuilder
  fun withTextD(value: String): ConsoleBuilder
  fun withIntE(value: Int): ConsoleBuilder
  /**
   * Unlike the other setters this ends the chain and returns the fragment directly, so it cannot
   * be followed by further with calls.
   */
  fun attachParcelable(value: Parcelable): BaseConsoleFragment
  fun withFlagG(value: Boolean): ConsoleBuilder
  fun withIntH(value: Int): ConsoleBuilder
  fun withFlagOne(value: Boolean): ConsoleBuilder
  fun withIntOne(value: Int): ConsoleBuilder
  fun withFlagTwo(value: Boolean): ConsoleBuilder
  fun withIntTwo(value: Int): ConsoleBuilder
  fun withFlagThree(value: Boolean): ConsoleBuilder
  fun withIntThree(value: Int): ConsoleBuilder
  fun withFlagFour(value: Boolean): ConsoleBuilder
  fun withIntFour(value: Int): ConsoleBuilder
  fun withFlagFive(value: Boolean): ConsoleBuilder
  fun withIntFive(value: Int): ConsoleBuilder
  fun withFlagSix(value: Boolean): ConsoleBuilder
  fun withIntSix(value: Int): ConsoleBuilder
  fun withFlagSeven(value: Boolean): ConsoleBuilder
  fun withIntSeven(value: Int): ConsoleBuilder
  fun withTextOne(value: String): ConsoleBuilder
  fun withFlagEight(value: Boolean): ConsoleBuilder
  fun withIntEight(value: Int): ConsoleBuilder
  fun withTextTwo(value: String): ConsoleBuilder
  fun withFlagNine(value: Boolean): ConsoleBuilder
  fun withIntNine(value: Int): ConsoleBuilder
  fun withTextThree(value: String): ConsoleBuilder
  fun withFlagTen(value: Boolean): ConsoleBuilder
  fun withFlagEleven(value: Boolean): ConsoleBuilder
  fun withReporter(value: AnalyticsReporter): ConsoleBuilder
  fun withBrowserListener(value: BrowserListener): ConsoleBuilder
  /**
   * Takes four edges in left, top, right, bottom order; the units are those the implementation
   * expects.
   */
  fun withBounds(left: Int, top: Int, right: Int, bottom: Int): ConsoleBuilder
  /**
   * Finishes the chain and produces the configured console fragment.
   */
  fun build(): BaseConsoleFragment
}
