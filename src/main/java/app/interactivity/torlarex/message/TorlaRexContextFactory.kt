/*
 * Builds the LiveMessageViewModel for a TorlaRex widget as a no-argument function. It registers
 * BidPanel as the audience-list config factory and derives a text-message config from the data
 * center's anchor flag and room. It stores that config and a message repository view model, which
 * is chosen by the room's episode stage. Three patch proxies are checked first, and any one that
 * reports support returns its view model in place of the built one.
 */
package app.interactivity.torlarex.message

import app.live.message.viewmodel.AbstractMessageViewModel
import app.live.message.viewmodel.MessageViewModel3
import app.live.message.viewmodel.SeekMessageViewModel
import app.torlarex.widget.LiveMessageViewModel
import com.bytedance.android.livesdk.interactivity.torlarex.framework.TorlaRexBaseWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.message.config.TextMessageConfigFactory
import kotlin.jvm.internal.Lambda
import valvodor.model.RoomInfo

class TorlaRexContextFactory(private val widget: TorlaRexBaseWidget) : Lambda<LiveMessageViewModel>(0), Function0<LiveMessageViewModel> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): LiveMessageViewModel {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 70316)
        if (proxyResult.isSupported) {
            return proxyResult.result as LiveMessageViewModel
        }
        val dataCenter: DataCenter = widget.dataCenter
        // Patch hooks of the widget's context creation
        val accessorResult = PatchProxy.proxy(arrayOf<Any?>(widget, dataCenter), null, TorlaRexBaseWidget.changeQuickRedirect, true, 70324)
        if (accessorResult.isSupported) {
            return accessorResult.result as LiveMessageViewModel
        }
        val methodResult = PatchProxy.proxy(arrayOf<Any?>(dataCenter), widget, TorlaRexBaseWidget.changeQuickRedirect, false, 70321)
        if (methodResult.isSupported) {
            return methodResult.result as LiveMessageViewModel
        }
        val viewModel = LiveMessageViewModel()
        viewModel.config.setFactory(BidPanel(widget, dataCenter))
        // The anchor flag is read with false as its default, and the room is read as nullable and
        // passed through unchanged.
        val textMessageConfig = TextMessageConfigFactory.createConfig(dataCenter.get("data_is_anchor", false) as Boolean, dataCenter.get("data_room") as RoomInfo?)
        viewModel.oldConfig.setIfEmpty(textMessageConfig)
        // Stage one wins when both flags are true. A null room view model, or neither flag set,
        // gives the plain live message view model. That class is written with its full package
        // because its simple name clashes with the imported LiveMessageViewModel.
        val messageViewModel: AbstractMessageViewModel = when {
            widget.roomViewModel?.isEpisodeStageOne == true -> MessageViewModel3(dataCenter, textMessageConfig)
            widget.roomViewModel?.isEpisodeStageTwo == true -> SeekMessageViewModel(dataCenter, textMessageConfig)
            else -> app.live.message.viewmodel.LiveMessageViewModel(dataCenter, textMessageConfig)
        }
        viewModel.messageRepoManager.setIfEmpty(messageViewModel)
        return viewModel
    }
}
