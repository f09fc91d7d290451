/*
 * Relays the anchor's choices in a record preview dialog to AdminRecordManager. Publish and cancel
 * each notify the server and log the action, and a dismissal waits delaySeconds before offering
 * the next queued preview.
 */
package live.adminrecord

import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.livesdk.message.model.AdminRecordMessage
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.RxTransformers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AdminRecordDialogListener(private val lifeOwner: LifecycleOwner) : AdminRecordAnchorPreviewDialog.ActionListener {

    override fun onPost(updatedMsg: AdminRecordMessage) {
        AdminRecordManager.notifyServerPostOperate(false, updatedMsg)
        AdminRecordManager.reportPreviewAction("publish")
    }

    override fun onCancel(updatedMsg: AdminRecordMessage) {
        AdminRecordManager.notifyServerPostOperate(true, updatedMsg)
        AdminRecordManager.reportPreviewAction("cancel")
    }

    override fun onDismiss() {
        // The timer is bound to lifeOwner's lifecycle, so the pending show is dropped once that
        // lifecycle ends. The delay keeps consecutive previews from appearing back to back.
        Observable.timer(AdminRecordManager.delaySeconds, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers<Long>())
                .`as`(AutoDisposeHelper.bind(lifeOwner))
                .subscribe {
                    AdminRecordManager.showNextPreviewDialog(lifeOwner)
                }
    }
}
