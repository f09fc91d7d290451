/*
 * Checks NameValuePair: two pairs are equal when their names are equal and their values are equal,
 * with two null values counting as equal. The constructor rejects a null name with
 * IllegalArgumentException.
 */
package app.live.base.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NameValuePairTest {
    @Test
    fun equalityComparesNameAndNullTolerantValue() {
        assertEquals(NameValuePair("a", null), NameValuePair("a", null))
        assertEquals(NameValuePair("a", "1"), NameValuePair("a", "1"))
        // A null value differs from a non-null one, in either order.
        assertNotEquals(NameValuePair("a", null), NameValuePair("a", "1"))
        assertNotEquals(NameValuePair("a", "1"), NameValuePair("a", null))
        assertNotEquals(NameValuePair("a", "1"), NameValuePair("b", "1"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun nameIsRequired() {
        NameValuePair(null, "1")
    }
}
