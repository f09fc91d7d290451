/*
 * Main-thread task that asks the user to confirm removing the current donation project, offering a
 * cancel action that does nothing and a remove action.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import app.ui.dialog.DialogAction
import app.ui.dialog.CommonAlertDialog

    class RemoveDonationTask(private val handler: DonationJsBridge) :
        Runnable {
        override fun run() {
            val widget = handler.widget
            val context = widget.context
            // With no context no dialog appears, so the remove request is never sent.
            if (context != null) {
                // confirmation dialog: cancel or remove the current project
                val dialog = CommonAlertDialog.Builder(context)
                dialog.content = context.getString(R.string.garvinia_remove_welfare_project_content)
                val cancelAction = DialogAction()
                cancelAction.text = context.getString(R.string.garvinia_cancel)
                cancelAction.listener = NoOpClickListener
                val removeAction = DialogAction()
                removeAction.text = context.getString(R.string.garvinia_remove_welfare_project_action_remove)
                removeAction.listener = RemoveDonationClickListener(widget, context)
                // The list holds cancel before remove. Only the remove action's listener,
                // RemoveDonationClickListener, issues a request.
                dialog.actions = listOf(cancelAction, removeAction)
                dialog.build().show()
            }
        }
    }
