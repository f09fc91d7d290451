package app.easteregg

import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction
import app.common.util.CoroutineUtils
import com.bytedance.android.livesdk.R

/**
 * Queued on the main thread by the shootAndSharePoster bridge command. When the view model or its
 * isPortraitInteraction2 holder is missing, or its value is false, it builds an alert saying
 * rights are disabled. The alert offers a do-nothing cancel action and a switch action that stores
 * a shooting-prop rights request. When the value is true, it uses the easter-egg props for the
 * asset directly.
 */
class ShootRightsTask (val owner: EggJsbModule, val assetId: Long) : Runnable {

    override fun run() {
        val presenter = owner.presenter
        EggLogger.log("show shoot rights")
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
                            listener = NoOpClickListener
                        },
                        DialogAction().apply {
                            text = context.getString(R.string.garvinia_easter_egg_rights_switch)
                            listener = SwitchRightsClickListener(presenter, context, assetId)
                        }
                    )
                builder.build()
            }
        } else {
            presenter.useEasterEggProps(assetId)
        }
    }

}
