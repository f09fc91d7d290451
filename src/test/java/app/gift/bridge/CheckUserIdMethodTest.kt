package app.gift.bridge

import jsbridge.permission.BridgeContext
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckUserIdMethodTest {
    @Test
    fun callWithoutUserIdAnswersFalse() {
        assertFalse(CheckUserIdMethod.invoke(JSONObject(), BridgeContext(null, null, "", null)))
    }
}
