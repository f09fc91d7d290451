package app.live.sdk.host.api.depend

import android.content.Context

/**
 * A face-verification SDK the host offers (its Aliyun or OCR verify proxy): whether it can be used
 * now, and a preload of it ahead of a verification.
 */
interface VerifyProvider {

    /** True when the verification SDK can be used now. */
    fun isSDKReady(): Boolean

    /** Starts loading the SDK; the end is reported through the listener, not a return value. */
    fun tryPreload(context: Context, listener: PreloadListener)
}
