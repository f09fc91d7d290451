/*
 * Turns the action-sheet item the user picked into a frequency-update request for the current
 * project.
 */
package app.live.welfare

import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import app.actionsheet.ActionItem
import app.actionsheet.listener.ResultCallback
import app.common.util.rx.RxTransformers
import live.welfare.anchor.analytics.WelfareAnalytics
import live.welfare.anchor.analytics.FrequencyParam

class FrequencySelectListener(private val widget: WelfareAnchorServiceWidget) :
    ResultCallback {
    override fun onResult(item: ActionItem) {
        val roomViewModel = widget.roomViewModel
        // With no room view model the selection is dropped silently, and showFrequency stays
        // unchanged.
        if (roomViewModel != null) {
            // The item id is the option value set by OpenFrequencyDialogTask, so tapping the 15
            // item sends 15. Ids of 0 or below send nothing.
            val frequency = item.id.toLong()
            if (frequency > 0L) {
                WelfareAnalytics.track("livesdk_anchor_welfare_frequency", FrequencyParam(frequency))
                // This sends operation 2 with the current projectId and the new frequency.
                // showFrequency is updated only in SetFrequencyConsumer after status 0, and errors
                // toast through ErrorToastConsumer.
                val disposable = widget.welfareApi
                    .operateWelfareProject(2, roomViewModel.currentRoom.value.id,
                        roomViewModel.currentRoom.value.ownerUserId, widget.projectId, frequency)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(SetFrequencyConsumer(widget, item), ErrorToastConsumer)
                widget.compositeDisposable.add(disposable)
            }
        }
    }
}
