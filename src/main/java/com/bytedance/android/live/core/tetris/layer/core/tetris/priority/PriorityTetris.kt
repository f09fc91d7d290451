/*
 * Supplies a horizontal FlowLayout2 as the view, showing at most two children, and passes the
 * layout's visibility changes on to a StateListener for each child. FlowLayout2 calls
 * VisibilityListener with the children that lost or gained visibility, and each child is looked up
 * in childByView to find its listener. A listener has to be in childByView before the change is
 * reported, or that change is not delivered.
 */
package com.bytedance.android.live.core.tetris.layer.core.tetris.priority

import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.live.core.tetris.layer.core.tetris.Tetris
import com.bytedance.android.live.room.discovery.PortraitDiscoveryTetris
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.layer.LayerContext
import ui.layout.widget.ViewFactory
import ui.flowlayout.FlowLayout2
import ui.flowlayout.StateListener

abstract class PriorityTetris<T : LayerContext> : Tetris<T>() {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
  }

  lateinit var priorityLayout: FlowLayout2

  val visibilityListener = VisibilityListener()

  /**
   * Maps a child view of priorityLayout to the listener that is told when that child can or cannot
   * be shown.
   */
  var childByView: MutableMap<View, StateListener> = mutableMapOf()

  var keyByView: MutableMap<View, String> = mutableMapOf()

  override fun onCreateView(inflater: ViewFactory): View {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(inflater),
            this, changeQuickRedirect, false, 8697);
    if (patchDispatch0.isSupported) {
      return patchDispatch0.result as View;
    }
    priorityLayout = FlowLayout2(inflater.context)
    priorityLayout.changeListener = visibilityListener
    priorityLayout.orientation = LinearLayout.HORIZONTAL
    // Requires the instance to be a PortraitDiscoveryTetris; any other subclass fails here with
    // ClassCastException.
    priorityLayout.spaceMargin = (this as PortraitDiscoveryTetris).getFlowLayoutMargin()
    priorityLayout.maxVisibleCount = 2
    return priorityLayout
  }

  inner class VisibilityListener : FlowLayout2.ChangeListener {
    override fun onChildrenChanged(
      allVisibleChildren: List<View?>?,
      canToCannotList: List<View?>?,
      cannotToCanList: List<View?>?,
    ) {
      val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(allVisibleChildren, canToCannotList, cannotToCanList),
              this, changeQuickRedirect, false, 8695);
      if (patchDispatch0.isSupported) {
        return;
      }
      allVisibleChildren?.forEach {
      }
      // Notify children whose visibility state flipped
      canToCannotList?.forEach { childByView[it]?.onStateChanged(false) }
      cannotToCanList?.forEach { childByView[it]?.onStateChanged(true) }
    }
  }
}
