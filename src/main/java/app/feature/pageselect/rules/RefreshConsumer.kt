/*
 * Calls reportPerformance on the given GiftPanelViewModel for every emitted Long and ignores the
 * value itself, unless a Robust patch redirect takes over the call.
 */
package app.feature.pageselect.rules

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 定时回调, 通知面板处理.
 */
class RefreshConsumer(private val viewModel: GiftPanelViewModel) : Consumer<Long> {
  override fun accept(t: Long?) {
    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 63813).isSupported) {
      return
    }
    viewModel.reportPerformance()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
