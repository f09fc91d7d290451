package account.login.qr

import app.result.QrCodeStatus
import app.result.TokenResult

/** Told by the QR sign-in presenter what became of the code it fetched and polls. */
interface QrCodeCallback {
    fun onCheckStatusSuccess(qrCodeStatus: QrCodeStatus)

    fun onCheckStatusError(e: Throwable)

    fun onLoginFailure()

    fun onGetQrCodeSuccess(tokenResult: TokenResult?)
}
