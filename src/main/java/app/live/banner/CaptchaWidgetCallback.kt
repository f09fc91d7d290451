/*
 * Implements CaptchaCallback and is built from a VerifyCodeWidget, a CaptchaRequest and a
 * VerifyCodeInfo, each of which may be null. Its companion holds the shared changeQuickRedirect
 * field.
 */
package app.live.banner

import app.livehost.verify.CaptchaCallback
import app.agreement.VerifyCodeInfo
import app.live.message.CaptchaRequest
import com.bytedance.android.livesdk.chatroom.viewmodule.VerifyCodeWidget
import com.meituan.robust.ChangeQuickRedirect

class CaptchaWidgetCallback(
	widget: VerifyCodeWidget?,
	request: CaptchaRequest?,
	verifyCodeInfo: VerifyCodeInfo?
) :
	CaptchaCallback {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
