/*
 * Queued on the main thread by the generateSharePoster bridge command. When the view model or its
 * isPortraitInteraction2 holder is missing, or its value is false, it builds an alert saying
 * rights are disabled. The alert offers a do-nothing cancel action and a switch action that stores
 * a poster rights request. When the value is true, it opens the reward dialog for the poster
 * instead.
 */
package app.easteregg

import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction
import app.common.util.CoroutineUtils
import com.bytedance.android.livesdk.R

class PosterHideTask (val owner: EggJsbModule, val posterId: Long) : Runnable {

    override fun run() {
        val presenter = owner.presenter
        EggLogger.log("show hide poster")
        val rightsEnabled = presenter.viewModel?.isPortraitInteraction2
        if (rightsEnabled == null || !(rightsEnabled.value as Boolean)) {
            // No alert is built when the widget has no root view.
            presenter.rootView?.let {
                // Returns from run without any alert when the view has no context.
                val context = it.context ?: return
                val builder = CommonAlertDialog.Builder(context)
                builder.title = context.getString(R.string.garvinia_easter_egg_rights_disable_title)
                builder.content = context.getString(R.string.garvinia_easter_egg_rights_disable_description)
                builder.actions =
                    CoroutineUtils.listOf(
                        DialogAction().apply {
                            text = context.getString(R.string.garvinia_button_cancel)
                            listener = CancelClickListener
                        },
                        DialogAction().apply {
                            text = context.getString(R.string.garvinia_easter_egg_rights_switch)
                            listener = EnableRightsClickListener(presenter, context, posterId)
                        }
                    )
                builder.build()
            }
        } else {
            presenter.openRewardDialog(posterId)
        }
    }

}
