/*
 * Passes a received gift extra list, null included, straight to GiftListViewModel.mergeGiftExtras,
 * giving fetchGiftExtras a callback object that merges results into the view model's state.
 */
package app.feature.pageselect.rules

import com.bytedance.android.livesdk.gift.model.GiftExtraList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 礼物详情返回结果处理逻辑.
 */
class GiftExtraListHandler(private val viewModel: GiftListViewModel) : Function1<GiftExtraList?, Unit> {
  override fun invoke(l: GiftExtraList?) {
    if (PatchProxy.proxy(arrayOf<Any?>(l), this, changeQuickRedirect, false, 63840).isSupported) {
      return
    }
    viewModel.mergeGiftExtras(l)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
