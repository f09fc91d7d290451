/*
 * Handles a replay-settings toggle by sending isOpen to AbTestDialog.updateReplaySetting with type
 * 4 and the room id, or 0 when viewModel.room is null. Nothing is sent when the context yields no
 * FragmentActivity. The success callback syncs the stored keys and dialog rows from the returned
 * setting, and the error callback does nothing.
 */
package app.live.comment

import android.content.Context
import app.live.model2.AbTestDialog
import app.common.util.ActivityUtils
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class SettingSwitchHandler(val viewModel: CacheDataContext) : Lambda<Unit>(3), Function3<Boolean, Boolean, Context, Unit> {
    override fun invoke(isOpen: Boolean, isChecked: Boolean, context: Context) {
        val activity = ActivityUtils.getFragmentActivity(context)
        if (activity == null) {
            return
        }
        AbTestDialog.updateReplaySetting(activity, 4, isOpen, viewModel.room?.id ?: 0L, { setting ->
            val replayProductExposit = setting.replayProductExposit
            LiveSettingKeys2.REPLAY_PRODUCT_EXPOSIT_SWITCH_ENABLE.setValue(replayProductExposit)
            viewModel.replaySettingDialog.setSupportMallRowChecked(replayProductExposit)
            if (replayProductExposit) {
                // onProductExpositEnabled runs only when product exposure is on but the dialog's
                // replay row reports replay off.
                if (replayProductExposit != viewModel.replaySettingDialog.isReplayEnabled()) {
                    viewModel.onProductExpositEnabled(isOpen)
                }
                LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.setValue(setting.replayEnabled)
                viewModel.replaySettingDialog.setRecordReplayChecked(setting.replayEnabled)
            }
            // Runs after every successful response, whether or not product exposure is on.
            viewModel.onReplaySettingChanged(isOpen)
        }, ErrorIgnorer)
    }

    object ErrorIgnorer : Lambda<Unit>(1), Function1<Throwable, Unit> {
        override fun invoke(th: Throwable) {
            // Failures are ignored.
        }
    }

}
