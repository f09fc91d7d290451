/*
 * Rebuilds the PK receiver list when data_guest_user changes. Other keys are ignored, and the new
 * user, possibly null, goes through getPkUsers before the transition with code 2.
 */
package app.feature.pageselect.rules

import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.KVData

class GuestUserObserver(private val viewModel: GiftReceiverViewModel) : Observer<KVData> {
    override fun onChanged(value: KVData?) {
        if (value?.key != "data_guest_user") return

        val user = value.getData<User>()

        viewModel.eventStream.transition(
            GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(
                viewModel.getPkUsers(user),
                2
            )
        )
    }
}
