package app.feedback.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rank rows decoded without a user still take part in list diffing and hashing. */
class RankUserItemTest {
    private fun row(rank: Int) = RankUserItem().apply {
        this.rank = rank
        score = 10
    }

    @Test
    fun rowsWithoutUserAreTheSameRow() {
        assertTrue(row(1).isItemSame(row(2)))
    }

    @Test
    fun rowWithoutUserHashesLikeItsEqual() {
        assertEquals(row(1), row(1))
        assertEquals(row(1).hashCode(), row(1).hashCode())
    }
}
