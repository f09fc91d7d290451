/*
 * Adapts DanmakuInputDialog to the MessagePanel interface. Most interface calls are no-ops.
 * openLink shows the dialog and points CommentLogger at this dialog's source and data center. hide
 * only sends a keyboard signal.
 */
package app.vs.danmaku.panel.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.panel.MessagePanel
import com.bytedance.ies.sdk.widgets.DataCenter
import vs.comment.log.CommentLogger

class DanmakuSendDialog : DanmakuInputDialog(), MessagePanel {

    override fun setCallback(listener: MessagePanel.PanelCallback) {
    }

    override fun setDataCenter(dataCenter: DataCenter?) {
    }

    override fun openLink(activity: Activity?, title: String?) {
        // The activity must be a FragmentActivity, or the cast throws. The title becomes the
        // fragment tag.
        show((activity as FragmentActivity).supportFragmentManager, title)
        // CommentLogger is a single shared object, so the dialog opened most recently sets the
        // source and data center for all later events.
        CommentLogger.init(dialogParam.sourceType, dialogParam.bindDataCenter)
    }

    override fun hide() {
        // Does not dismiss the dialog. It emits true only when both callerContext and its keyboard
        // subject are non-null.
        callerContext?.keyboardSubject?.onNext(true)
    }

    override fun setTitle(title: String?) {
    }

    override fun setEnabled(enabled: Boolean) {
    }

    override fun setVisible(visible: Boolean) {
    }

    override fun release() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
