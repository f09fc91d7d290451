/*
 * Refreshes both lists derived from the online link list when data_online_changed_list changes,
 * repeating the view model's init steps with codes 1 and 5.
 */
package app.feature.pageselect.rules

import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.KVData
import app.sytato.platform.model.LinkPlayerInfo
import java.util.ArrayList

class OnlineChangedObserver(private val viewModel: GiftReceiverViewModel) : Observer<KVData> {
    override fun onChanged(value: KVData?) {
        if (value?.key != "data_online_changed_list") return

        // Missing data counts as an empty list, which yields two empty lists.
        val list = value.getData<List<LinkPlayerInfo>>() ?: ArrayList()

        val viewers = viewModel.collectLinkAudienceUsers(list)
        viewModel.eventStream.transition(GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(viewers, 1))
        val micHost = viewModel.getMicHostUsers(list)
        viewModel.eventStream.transition(GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(micHost, 5))
    }
}
