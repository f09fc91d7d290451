package app.profile.fans

import app.core.android.ugc.main.profile.model.FollowerDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FansListFilterTest {
    private fun detail(fans: Int) = FollowerDetail().apply { fansCount = fans }

    @Test
    fun dropsPlatformsWithoutFansFromACopyAndKeepsNullEntries() {
        val withFans = detail(3)
        val input = mutableListOf(detail(0), withFans, null, detail(-1))

        val result = FansListFilter.filterValidFans(input)

        assertEquals(2, result.size)
        assertTrue(result[0] === withFans)
        assertNull(result[1])
        // The caller's list is left as it was.
        assertEquals(4, input.size)
        // No list at all still gives an empty list, never null.
        assertTrue(FansListFilter.filterValidFans(null).isEmpty())
    }
}
