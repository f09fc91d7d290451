/*
 * Completes a portrait prize notice: once the notice's asset file is downloaded, it posts a
 * PendingBorderItem to ceremonyLiveData and logs an effect-show event keyed by the asset id.
 */
package app.ceremony.viewmodel

import app.ceremony.border.model.PendingBorderItem
import app.live.message.PrizeNoticeMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ceremony.viewmodel.CeremonyViewModel.ResourceCallback

/**
 * 消息资源回调
 */
class MessageResourceCallback(
    private val viewModel: CeremonyViewModel,
    private val msg: PrizeNoticeMessage
) : ResourceCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResourceLoaded(path: String): Unit {
        val result = PatchProxy.proxy(
            arrayOf<Any>(path),
            this,
            changeQuickRedirect,
            false,
            35810
        )
        if (result.isSupported) return

        // Everything except path comes from the PrizeNoticeMessage captured at construction; path
        // is the local file that the download produced.
        viewModel.ceremonyLiveData.value = PendingBorderItem(
            msg.assetId,
            path,
            msg.imageInfo,
            msg.callback,
            msg.playPriority
        )
        viewModel.reportEffectShow(null, msg.assetId.toString())
    }
}
