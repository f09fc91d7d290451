package jsbridge.permission

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A host's own validator for the pages it knows: a page that it matches reaches the private
// methods when its check passes; when the check fails, the call core refuses the call (code -1).
@RunWith(RobolectricTestRunner::class)
class PageValidatorTest {
    private fun callPrivateMethod(checkPasses: Boolean): String {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = WebView(activity)
        web.loadUrl("https://pages.partner.test/report/index.html")
        val bridge = JsBridge2(web, JsBridge2.create(null).apply {
            enablePermissionCheck = false
            validator = object : PairUserAdapter.UrlValidator {
                override fun matches(url: String?): Boolean = true
                override fun check(url: String?, methodName: String?): Boolean = checkPasses
            }
        })
        bridge.registerMethod("privateEcho", object : CommandMethod<Any?, Any?>() {
            override fun invoke(params: Any?, context: BridgeContext?): Any? = params
        })
        bridge.call("{\"__msg_type\":\"call\",\"__callback_id\":\"cb1\",\"func\":\"privateEcho\",\"params\":{}}")
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(web).lastEvaluatedJavascript
    }

    @Test
    fun aPageWhoseCheckFailsIsRefused() {
        val answer = callPrivateMethod(false)
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb1\"") && answer.contains("\"code\":-1"))
    }

    @Test
    fun aPageWhoseCheckPassesIsAnswered() {
        val answer = callPrivateMethod(true)
        assertTrue(answer, answer.contains("\"__callback_id\":\"cb1\"") && answer.contains("\"code\":1"))
    }
}
