package app.bridge.handler

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
class ContactPickerHandlerTest {
    private val answers = ArrayList<String>()
    private val callback = object : BaseHybridHandler.ResultCallback {
        override fun onResult(result: Any?) { answers += "success" }
        override fun onFailure(error: Throwable?) { answers += "failure" }
    }

    @Test
    fun cancelledPickerAnswersFailure() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "picker").commitNow()
        shadowOf(activity.application).grantPermissions("android.permission.READ_CONTACTS")
        val handler = ContactPickerHandler(fragment)
        handler.invoke(JSONObject(), BridgeContext(activity, null, "", null), callback)
        handler.onContactPicked(998, Activity.RESULT_CANCELED, null, activity)
        assertEquals(listOf("failure"), answers)
    }
}
