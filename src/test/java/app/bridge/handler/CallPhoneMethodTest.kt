/*
 * Runs CallPhoneMethod in a Robolectric activity and reads the activity it starts from the shadow;
 * answers records which callback method was called.
 */
package app.bridge.handler

import android.app.Activity
import android.content.Intent
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CallPhoneMethodTest {
    private val answers = ArrayList<String>()
    private val callback = object : BaseHybridHandler.ResultCallback {
        override fun onResult(result: Any?) { answers += "success" }
        override fun onFailure(error: Throwable?) { answers += "failure" }
    }

    private fun call(activity: Activity) =
        CallPhoneMethod().invoke(JSONObject().put("phone_number", "12345"), BridgeContext(activity, null, "", null), callback)

    @Test
    fun grantedPermissionOpensTheDialerAndAnswersSuccess() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Granting READ_PHONE_STATE puts the method on its dialing path.
        shadowOf(activity.application).grantPermissions("android.permission.READ_PHONE_STATE")
        call(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        // The phone_number param becomes a tel: URI, so "12345" gives "tel:12345", and success is
        // answered exactly once.
        assertEquals("tel:12345", started.dataString)
        assertEquals(listOf("success"), answers)
    }
}
