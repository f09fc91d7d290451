/*
 * Forwards a gift extra list result, null included, to GiftListViewModel.mergeGiftExtras, so it
 * can serve as the (GiftExtraList?) -> Unit callback that fetchGiftExtras expects.
 */
package app.feature.pageselect.rules

import com.bytedance.android.livesdk.gift.model.GiftExtraList
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 礼物详情返回结果处理逻辑.
 */
class GiftExtraListCallback(private val viewModel: GiftListViewModel) : Function1<GiftExtraList?, Unit> {
    override fun invoke(r: GiftExtraList?) {
        if (PatchProxy.proxy(arrayOf<Any?>(r), this, changeQuickRedirect, false, 63841).isSupported) {
            return
        }
        viewModel.mergeGiftExtras(r)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
