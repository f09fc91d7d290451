/*
 * Sends the removal request once the user confirms in the remove dialog, routing success to
 * RemoveDonationConsumer and errors to NetworkErrorConsumer2.
 */
package app.live.welfare

import android.content.Context
import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import app.common.util.rx.RxTransformers

    class RemoveDonationClickListener(
        private val widget: WelfareAnchorServiceWidget,
        context: Context
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val roomViewModel = widget.roomViewModel
            // A missing room view model means no request and no feedback to the user.
            if (roomViewModel != null) {
                // operation 3 removes the current project
                val disposable = widget.welfareApi
                    .operateWelfareProject(3, roomViewModel.currentRoom.value.id,
                        roomViewModel.currentRoom.value.ownerUserId, widget.projectId, widget.showFrequency)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(RemoveDonationConsumer(widget), NetworkErrorConsumer2)
                widget.compositeDisposable.add(disposable)
            }
        }
    }
