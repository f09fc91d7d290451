/*
 * Takes only error codes 4005177 and 4005178, blocks the error's default notice and posts
 * CoinExchangeDialogConsumer to the main thread. An atomic showPending flag and the dialog field
 * keep concurrent or repeated errors from opening a second prompt. navigateToExchangeCertificate
 * opens the configured certification URL, tagged with enter_from.
 */
package app.live.dslimit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import com.bytedance.android.live.network.response.ExtraResponse
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean

object CoinExchangeErrorHandler : VerifyErrorHandler {
    @SuppressLint("CheckResult")
    override fun handleError(
        funcName: String?,
        errorCode: Int,
        response: ExtraResponse<*, *>,
        requestPage: String,
        error: RequestError?,
    ): Boolean {
        // Any other code returns false, so this handler does not claim the error.
        if (errorCode != 4005178 &&
            errorCode != 4005177
        ) {
            return false
        }
        val enterForm = Ref.ObjectRef<String>()
        enterForm.element = ""
        if (errorCode == 4005178) {
            enterForm.element = "coin_exchange_two_element"
        }
        if (errorCode == 4005177) {
            enterForm.element = "coin_exchange_face"
        }
        // With no current activity it returns false before blocking the notice.
        val activity =
            ServiceLocator.getService(IHostApp::class.java).currentActivity ?: return false
        //把blockNotice置为true
        if (error != null) {
            error.setBlockNotice(true)
        }
        // Only one caller gets past while a show is pending; the others report the error as
        // handled without opening a prompt.
        if (!showPending.compareAndSet(false, true)) {
            return true
        }
        val tempDialog = dialog
        // The flag is reset here because no subscription runs to reset it in doFinally.
        if (null != tempDialog && tempDialog.isShowing) {
            showPending.set(false)
            return true
        }
        // doFinally clears the flag after the consumer finishes or fails, and ErrorLogConsumer
        // receives any error.
        Observable.just(0)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { showPending.set(false) }
            .subscribe(
                CoinExchangeDialogConsumer(activity, enterForm),
                ErrorLogConsumer
            )
        return true
    }

    /**
     * 跳转兑换认证
     */
    internal fun navigateToExchangeCertificate(activity: Activity, enterForm: String) {
        val url = LiveConfigSettingKeys.EXCHANGE_CERTIFICATION_URL.value
        // For example, code 4005177 adds enter_from=coin_exchange_face to the URL.
        val exchangeCertificationUrl =
            Uri.parse(url).buildUpon().appendQueryParameter("enter_from", enterForm).build()
        if (exchangeCertificationUrl != null) {
            ServiceLocator.getService(IHostAction::class.java)
                .handleSchema(activity, exchangeCertificationUrl.toString(), Bundle())
        }
    }

    /**
     * Set and cleared by CoinExchangeDialogConsumer, and read above to skip duplicates.
     */
    var dialog: Dialog?= null

    private val showPending = AtomicBoolean(false)
}
