/*
 * Face-liveness checks and card OCR that the host provides to the live SDK. The SDK sets a theme
 * and user info, then starts a check whose result arrives on a callback. Readiness and preloading
 * come from VerifyProvider.
 */
package com.bytedance.android.livehostapi.business

import android.content.Context
import androidx.annotation.Keep
import app.live.Marker
import app.live.sdk.host.api.depend.PreloadListener
import app.live.sdk.host.api.depend.VerifyProvider
import org.json.JSONObject

/**
 * Keep stops code shrinking from removing or renaming this interface.
 */
@Keep
interface IHostOCRApiProxy : Marker, VerifyProvider {

	fun setTheme(theme: Any?)

	fun setUsrInfo(usrInfo: Map<String, String>)

	fun startFaceLiveness(context: Context?, realName: String?, certId: String?, callback: FaceLivenessCallback)

	fun doOCRDetect(context: Context?, cardSide: String?, cardType: Int, callback: OcrCallback)

	override fun isSDKReady(): Boolean

	override fun tryPreload(context: Context, listener: PreloadListener)

	interface FaceLivenessCallback {
	}

	interface OcrCallback {
		fun onOcrResult(errCode: Int, serverCode: Int, message: String?, extraResponse: JSONObject?)
	}
}
