/*
 * AuctionConfig's ProtoReader2 constructor gets hand-built bytes: scalar tags fill their fields,
 * each tag 5 entry is read as a nested step message and appended to bidSteps in arrival order, and
 * an unknown tag is skipped.
 */
package app.pk.model.dto

import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AuctionConfigTest {
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun decodesFieldsByTagKeepsRepeatedStepsInOrderAndSkipsUnknownTags() {
        // Inside a step, tags 1, 2 and 3 (0x08, 0x10, 0x18) are the left bound, right bound and
        // step; the second step has no tag 2. 0x88, 0x27 is 8 plus 39 times 128, which gives 5000.
        val message = bytes(
            0x08, 0x64,                                     // 1: start price 100
            0x18, 0x88, 0x27,                               // 3: max bid 5000
            0x2A, 0x06, 0x08, 0x01, 0x10, 0x0A, 0x18, 0x02, // 5: step [1, 10] by 2
            0x48, 0x07,                                     // 9: unknown varint
            0x2A, 0x04, 0x08, 0x0B, 0x18, 0x05,             // 5: step [11, ?] by 5
            0x10, 0x1E,                                     // 2: link duration 30
        )

        val config = AuctionConfig(ProtoReader2(message))

        assertEquals(100L, config.startPrice)
        assertEquals(5000L, config.maxBidPrice)
        assertEquals(30L, config.linkDuration)
        assertNull(config.bidDuration)
        val steps = config.bidSteps!!
        assertEquals(2, steps.size)
        assertEquals(listOf(1, 10, 2), steps[0].let { listOf(it.bidLeftClosedInterval, it.bidRightClosedInterval, it.bidStep) })
        // The missing inner tag 2 leaves that bound at 0 rather than null.
        assertEquals(listOf(11, 0, 5), steps[1].let { listOf(it.bidLeftClosedInterval, it.bidRightClosedInterval, it.bidStep) })
    }

    @Test
    fun emptyMessageGivesEmptyStepListWhileNoArgConfigHasNone() {
        assertTrue(AuctionConfig(ProtoReader2(ByteArray(0))).bidSteps!!.isEmpty())
        // An empty message still yields a list, but the no-argument constructor leaves bidSteps
        // null, so readers of a config made either way have to handle both.
        assertNull(AuctionConfig().bidSteps)
    }
}
