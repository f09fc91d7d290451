/*
 * Builds a centered prompt with a cancel button and a navigate button, and shows it when
 * CoinExchangeErrorHandler emits to it on the main thread. The shown dialog is stored in
 * CoinExchangeErrorHandler.dialog, which the handler checks so it does not show a second prompt,
 * and a dismiss listener clears that field.
 */
package app.live.dslimit

import android.app.Activity
import android.view.Gravity
import app.common.util.ScreenUtils2
import app.live.interaction.CenterDialog
import com.bytedance.android.live.core.R
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class CoinExchangeDialogConsumer(
    val activity: Activity,
    val enterFrom: Ref.ObjectRef<String>
) : Consumer<Int> {

    override fun accept(t: Int?) {
        val builder =
            CenterDialog.CenterDialogBuilder(activity, 2)
        builder.setTitle(R.string.garvinia_warm_prompt)
            .setMessage(R.string.garvinia_facedetect_notice)
            .setSecondaryButton(
                ScreenUtils2.getString(R.string.garvinia_cancel),
                DismissClickListener
            )
            .setTertiaryButton(
                ScreenUtils2.getString(R.string.garvinia_navigate_to_check),
                ExchangeCertificateClickListener(this@CoinExchangeDialogConsumer)
            )

        builder.params.contentGravity = Gravity.CENTER
        // Back presses and outside touches cannot close the prompt.
        builder.params.cancelable = false
        builder.params.canceledOnTouchOutside = false
        CoinExchangeErrorHandler.dialog = builder.show3()
        // The identity check stops a stale dialog's dismissal from clearing the reference to a
        // newer dialog stored after it.
        CoinExchangeErrorHandler.dialog?.setOnDismissListener { if (CoinExchangeErrorHandler.dialog === it) CoinExchangeErrorHandler.dialog = null }
    }

}
