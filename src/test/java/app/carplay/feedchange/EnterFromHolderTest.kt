/*
 * Checks how EnterFromHolder maps a tab type to its enter-from value, and that the tab type is
 * shared between instances.
 */
package app.carplay.feedchange

import org.junit.Assert.assertEquals
import org.junit.Test

class EnterFromHolderTest {
    @Test
    fun tabTypeMapsToItsEnterFromAndUnknownToEmpty() {
        val holder = EnterFromHolder.instance
        val expected = mapOf(
            "recommend" to "homepage_hot",
            "follow" to "homepage_follow",
            "teen" to "homepage_teen",
            "nearby" to "homepage_nearby",
            "theater" to "homepage_screening",
            "search" to ""
        )
        for ((tab, enterFrom) in expected) {
            holder.setTabType(tab)
            // The tab name is the assert message, so a failure says which tab mapped wrongly.
            assertEquals(tab, enterFrom, holder.getEnterFrom())
        }
        // The tab type is shared: a second holder sees what the first one set.
        holder.setTabType("follow")
        assertEquals("homepage_follow", EnterFromHolder().getEnterFrom())
    }
}
