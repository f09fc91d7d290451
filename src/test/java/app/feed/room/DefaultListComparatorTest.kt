/*
 * Pins down DefaultListComparator.isSameList: two lists are the same only when size, order and
 * every element match, nulls included, and two null lists also count as the same.
 */
package app.feed.room

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tab store rewrites its tabs only when the comparator sees a different list. */
class DefaultListComparatorTest {
    private val comparator = DefaultListComparator<String?>()

    @Test
    fun sameItemsInSameOrderAreTheSameList() {
        assertTrue(comparator.isSameList(listOf("a", null, "b"), listOf("a", null, "b")))
        assertTrue(comparator.isSameList(null, null))
    }

    @Test
    fun orderSizeAndNullsMakeListsDiffer() {
        assertFalse(comparator.isSameList(listOf("a", "b"), listOf("b", "a")))
        assertFalse(comparator.isSameList(listOf("a"), listOf("a", "b")))
        assertFalse(comparator.isSameList(listOf("a", null), listOf("a", "b")))
        // A null list differs from an empty one.
        assertFalse(comparator.isSameList(null, emptyList()))
    }
}
