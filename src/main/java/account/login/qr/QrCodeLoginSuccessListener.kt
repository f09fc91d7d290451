package account.login.qr

/** Told when a scanned QR code has signed the user in, with the session token. */
interface QrCodeLoginSuccessListener {
    fun onLoginSuccess(token: String)
}
