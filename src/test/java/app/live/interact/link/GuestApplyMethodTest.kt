package app.live.interact.link

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuestApplyMethodTest {
    @Test
    fun applyInARoomWithoutPkServiceAnswersZero() {
        val answers = ArrayList<Any?>()
        GuestApplyMethod().invoke(GuestApplyMethod.Params(toUserId = 7L, secToUid = "guest"), BridgeContext(null, null, "", null),
            object : BaseHybridHandler.ResultCallback {
                override fun onResult(result: Any?) { answers.add(result) }
                override fun onFailure(error: Throwable?) { answers.add(error) }
            })
        assertEquals(listOf(GuestApplyMethod.Result(0)), answers)
    }
}
