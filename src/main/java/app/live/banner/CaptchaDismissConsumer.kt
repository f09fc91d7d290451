/*
 * A single shared RxJava consumer that, on each value, dismisses the host captcha through
 * IHostVerify and logs it under the "VerifyCodeWidget" tag.
 */
package app.live.banner

import app.core.ServiceLocator
import com.bytedance.android.livehostapi.business.IHostVerify
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object CaptchaDismissConsumer : Consumer<Any?> {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null
	override fun accept(value: Any?) {
		// The value is cast to Long? before the redirect check, so any non-null value of another
		// type throws ClassCastException.
		if (!PatchProxy.proxy(arrayOf(value as Long?), this, changeQuickRedirect, false, 45077)
				.isSupported
		) {
			ServiceLocator.getService(IHostVerify::class.java).dismissCaptcha()
			Logger.d(
				"VerifyCodeWidget",
				"showCaptcha, dismissCaptcha"
			)
		}
	}
}
