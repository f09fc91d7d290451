package app.gift.message3

import app.events.EventBus
import app.live.events.TimedMessage
import app.live.recharge2.DiamondListResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A diamond list answered empty falls back to the recharge center for the gift.
 */
@RunWith(RobolectricTestRunner::class)
class RechargePathHelperTest {
    @Test
    fun anEmptyDiamondListOpensTheRechargeCenter() {
        val posted = EventBus.getInstance().observe(TimedMessage::class.java).test()
        val callback = RechargePathHelper.RecommendDiamondListCallback(
            RuntimeEnvironment.getApplication(), "sslocal://recharge", 7L, 10L, 10L, 3L, "normal", 7L
        )

        callback.onResult(DiamondListResponse().apply { diamondList = emptyList() })

        posted.assertValueCount(1)
        assertEquals(7L, posted.values()[0].duration)
        posted.dispose()
    }
}
