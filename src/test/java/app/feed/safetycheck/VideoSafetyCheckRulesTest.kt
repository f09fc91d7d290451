package app.feed.safetycheck

import org.junit.Assert.assertEquals
import org.junit.Test

class VideoSafetyCheckRulesTest {

    @Test
    fun onlyItemsWithAnIdAndSafetyCode1AreRemovedFromTheFeed() {
        val items = listOf(
            VideoSafetyCheckItem(safetyCode = 1, _aid = "a"),
            VideoSafetyCheckItem(safetyCode = 0, _aid = "b"),
            VideoSafetyCheckItem(safetyCode = 1, _aid = ""),
            VideoSafetyCheckItem(safetyCode = 1, _aid = null),
            VideoSafetyCheckItem(safetyCode = 2, _aid = "c"),
            VideoSafetyCheckItem(safetyCode = 1, _aid = "d")
        )

        val toDelete = items.asSequence().filter(ValidCheckFilter).map(MessageMapper).toList()

        assertEquals(listOf("a", "d"), toDelete)
    }
}
