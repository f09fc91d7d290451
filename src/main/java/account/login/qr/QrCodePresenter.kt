package account.login.qr

import app.ads.guide.GuideServiceProxy
import app.mvp.CastStateObserver
import app.result.ParsedResult
import app.result.TokenResult
import app.task2.DataResultTask
import app.task2.ParsedTask
import mvp.presenter.BasePresenter2

/**
 * The presenter of the sign-in QR code (QRCodeViewComponent): fetches a code and polls its scan
 * state through the passport's QR calls, and hands each answer to the attached [QrCodeCallback].
 * It signs no one in itself: the state comes from the service the code was scanned against.
 */
class QrCodePresenter : BasePresenter2<QrCodeCallback>(), CastStateObserver {

    /** Asks for a new code; a failed request reaches the view as a null result (retry overlay). */
    fun getQrCode() {
        GuideServiceProxy.requestQrCode(SERVICE, SCENE, EXTRA, HashMap(), object : DataResultTask() {
            override fun onSuccess(result: TokenResult) {
                currentView?.onGetQrCodeSuccess(result)
            }

            override fun onFailure(result: TokenResult?, errorCode: Int) {
                currentView?.onGetQrCodeSuccess(null)
            }
        })
    }

    /** Polls the scan state of the code that [token] names. */
    fun checkQrCodeStatus(token: String) {
        GuideServiceProxy.checkQrConnect(token, SERVICE, SCENE, EXTRA, HashMap(), object : ParsedTask() {
            override fun onSuccess(result: ParsedResult) {
                currentView?.onCheckStatusSuccess(result.status)
            }

            override fun onFailure(result: ParsedResult?, errorCode: Int) {
                currentView?.onCheckStatusError(
                    IllegalStateException("check qrcode failed: $errorCode ${result?.description ?: ""}")
                )
            }
        })
    }

    companion object {
        // Empty service and extra are left out of the request; the scene is always sent.
        private const val SERVICE = ""
        private const val SCENE = 0
        private const val EXTRA = ""
    }
}
