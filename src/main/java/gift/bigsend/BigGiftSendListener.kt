package gift.bigsend

import app.common.util.ToastUtils
import app.gift.info.BaseRequestPlugin
import app.gift.info.PluginContext
import app.gift.info.PluginResponse
import com.bytedance.android.live.gift.R

/**
 * Checks run independently: a buff card failure is also a Failure, so it dismisses and
 * then shows the toast.
 */
class BigGiftSendListener(val viewModel: BigGiftViewModel) : BaseRequestPlugin() {
    override fun handle(info: PluginContext, response: PluginResponse) {
        // an intercepted send ends the current transaction
        if (response is PluginResponse.Intercept.Failure) {
            viewModel.dismiss()
        }
        if (response is PluginResponse.Intercept.Failure.BuffCardAccountFailed) {
            ToastUtils.showResToast(
                R.string.garvinia_gift_buff_failed_send_msg
            )
        }
    }
}
