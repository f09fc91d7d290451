/*
 * Reacts to one specific API error code from a gift send: resume reloads the room's prop list,
 * shows a simple dialog whose only button dismisses it, and reports the failure as handled. Any
 * other response, including ApiFailed with other codes, is returned unchanged.
 */
package app.gift.send.plugin

import android.content.DialogInterface
import app.gift.effect.popup.PropListManager
import app.gift.helper.GiftViewModels
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.live.ui2.CommonDialog
import com.bytedance.android.live.gift.R

class PropCountErrorPlugin : BaseGiftInterceptor() {
    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? =
            null
    }

    /**
     * Stateless OK-button listener, so a single shared instance is reused for every dialog.
     */
    class PropCountErrorDismissListener: DialogInterface.OnClickListener {
        companion object {
            @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? =
                null
            val DISMISS_LISTENER = PropCountErrorDismissListener()
        }

        override fun onClick(p0: DialogInterface?, p1: Int) {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(p0, p1), this, changeQuickRedirect, false, 65313,
            )
            if (patch.isSupported) {
                return
            }
            p0!!.dismiss()
        }

    }

    override fun resume(
        info: PluginContext,
        response: PluginResponse,
        listener: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit,
    ): PluginResponse {

        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(
            info, response, listener, nextPlugin
            ), this, changeQuickRedirect, false, 65314,
            )
        if (patch.isSupported) {
            return patch.result as PluginResponse
        }
        // Only an ApiFailed response with error code 90501 gets past this check.
        if(response !is PluginResponse.Intercept.Failure.ApiFailed || response.originException.errorCode != 90501) {
            return response
        }

        PropListManager.getInstance().loadProps(info.state.roomId)
        // The context is null when no gift config is set; the builder receives it as it is.
        CommonDialog.Builder(GiftViewModels.getGiftConfig()?.getContext(), 0)
            .apply {
            params.cancelable = true
        }.setTitle(R.string.garvinia_live_prop_count_error_title)
            .setButton(0,R.string.garvinia_label_ok,
                PropCountErrorDismissListener.DISMISS_LISTENER
            ).show()
        // The failure is returned in its handled form rather than passed on unchanged.
        return response.toHandled()
    }
}
