/*
 * Decides whether the danmu settings entry should show a red dot, using four strategies keyed by
 * setting name, and records which active dots have been seen in a stored map from key to host
 * version code. hasRedDot needs two things: an active strategy whose key is not yet recorded, and
 * an active strategy whose updateClickState returns true. markRedDotsRead records the active
 * unrecorded keys, so checkShouldClickToHide turns false afterwards. It also finds a RedDotView in
 * a view tree and scrolls a NestedScrollView to it. Each method first calls PatchProxy.proxy and
 * returns that result instead of running its body when it reports isSupported.
 */
package barrage.reddot

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.common.util.children
import app.core.ServiceLocator
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.chatroom.ui.RedDotView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.danmu.reddot.strategy.AiDanmuReddotStrategy
import live.danmu.reddot.strategy.ColorDanmuReddotStrategy
import live.danmu.reddot.strategy.KeywordDanmuReddotStrategy
import live.danmu.reddot.strategy.RoleDanmuReddotStrategy

class RedDotHelper private constructor() {
  /**
   * The && short-circuits, so updateClickState is not evaluated once every active key is already
   * recorded.
   */
  fun hasRedDot(dataCenter: DataCenter): Boolean {
    val patchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 50925)
    if (patchProxyResult.isSupported) {
      return (patchProxyResult.result as Boolean)
    }
    return checkShouldClickToHide() && checkHasReddotShouldShow(dataCenter)
  }

  // True when an active red dot has not yet been recorded in the stored red dot types.
  private fun checkShouldClickToHide(): Boolean {
    val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50928)
    if (patchProxyResult.isSupported) {
      return (patchProxyResult.result as Boolean)
    }
    return redDotConditions.any { item ->
      item.value.isActive() && !LiveSettingKeys2.vsDanmuSettingReddotType.getValue().containsKey(item.key)
    }
  }

  private fun checkHasReddotShouldShow(dataCenter: DataCenter): Boolean {
    val patchProxyResult = PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 50927)
    if (patchProxyResult.isSupported) {
      return (patchProxyResult.result as Boolean)
    }
    // Inactive strategies are skipped even when their updateClickState would return true.
    return redDotConditions.any { item -> item.value.isActive() && item.value.updateClickState(dataCenter) }
  }

  /**
   * Depth-first, pre-order search that returns the view itself if it is a RedDotView, otherwise
   * the first match among its descendants in child order; a null view or a tree with no match
   * gives null.
   */
  fun findRedDotView(view: View?): View? {
    val patchProxyResult = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 50923)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result as View?
    }
    if (view is RedDotView) {
      return view
    }
    if (view is ViewGroup) {
      for (child in view.children()) {
        val redDotView = instance.findRedDotView(child)
        if (redDotView != null) {
          return redDotView
        }
      }
    }
    return null
  }

  /**
   * Posting queues the search and scroll to run later on the view's thread rather than inside this
   * call; a null view does nothing.
   */
  fun scrollToRedDot(view: NestedScrollView?) {
    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 50929).isSupported) {
      return
    }
    view?.post(ScrollToRedDotTask(view))
  }

  /**
   * Active keys already in the map keep their earlier version code. For example, with AI and Color
   * active and only AI stored, only Color is stamped with the current versionCode. The whole map
   * is then written back.
   */
  fun markRedDotsRead(dataCenter: DataCenter) {
    if (PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 50926).isSupported) {
      return
    }
    dataCenter.put("vsDanmuSettingReddotClicked", false)
    val hostContext = ServiceLocator.getService(IHostContext::class.java) as IHostContext
    val versionCode = hostContext.versionCode
    val reddotStatusMap = LiveSettingKeys2.vsDanmuSettingReddotType.getValue()
    redDotConditions
        .filter { item -> item.value.isActive() && !reddotStatusMap.containsKey(item.key) }
        .forEach { entry ->
          reddotStatusMap[entry.key] = versionCode
        }
    LiveSettingKeys2.vsDanmuSettingReddotType.setValue(reddotStatusMap)
  }

  class ScrollToRedDotTask(@JvmField val scrollView: NestedScrollView) : Runnable {
    override fun run() {
      if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 50922).isSupported) {
        return
      }
      var targetView: View? = null
      val instance = instance
      // The target lookup goes through its own PatchProxy check, the static form with id 50924,
      // before falling back to findRedDotView.
      val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(instance, scrollView), null, RedDotHelper.changeQuickRedirect, true, 50924)
      if (patchProxyResult.isSupported) {
        targetView = patchProxyResult.result as View?
      } else {
        targetView = instance.findRedDotView(scrollView)
      }
      var leftTopOnWindow = intArrayOf(0, 0)
      targetView?.getLocationOnScreen(leftTopOnWindow)
      // With no dot found, the dot position stays 0,0 and this array keeps scrollX and scrollY.
      // The scroll is then by minus the current offset, which returns the view to its top-left.
      val scrollViewOnScreen = intArrayOf(scrollView.scrollX, scrollView.scrollY)
      if (targetView != null) {
        scrollView.getLocationOnScreen(scrollViewOnScreen)
      }
      // The offset is the dot's screen position minus the scroll view's screen position; for
      // example, a dot at y=900 with the view at y=300 scrolls down by 600 over 250 ms.
      scrollView.smoothScrollBy(
          leftTopOnWindow[0] - scrollViewOnScreen[0],
          leftTopOnWindow[1] - scrollViewOnScreen[1], 250)
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {
    /**
     * Stays null unless assigned. It is passed to every PatchProxy.proxy call in the outer class.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * mapOf keeps insertion order, so the any checks and markRedDotsRead visit the strategies in
     * this order.
     */
    @JvmField
    val redDotConditions = mapOf(
        "vsDanmuFilterWordReddot" to KeywordDanmuReddotStrategy(),
        "vsAiDanmuReddot" to AiDanmuReddotStrategy(),
        "vsColorDanmuReddot" to ColorDanmuReddotStrategy(),
        "vsRoleDanmuReddot" to RoleDanmuReddotStrategy(),
    )
    /**
     * Shared singleton. The recursion in findRedDotView and the scroll task both call through it.
     */
    @JvmField
    val instance: RedDotHelper = RedDotHelper()
  }
}
