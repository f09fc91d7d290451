package app.filter.view

import android.view.ViewGroup
import app.artist.model.FilterGroup
import app.artist.model.FilterOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bar shows one label per option of the group set last. */
@RunWith(RobolectricTestRunner::class)
class FilterBarTest {
    private fun group(vararg names: String) = FilterGroup().apply {
        filterOptionList = names.map { FilterOption(it, it) }
    }

    @Test
    fun shorterGroupLeavesNoLabelsOfTheEarlierOne() {
        val bar = FilterBar(RuntimeEnvironment.getApplication())
        bar.setFilters(group("all", "male", "female"))
        bar.setFilters(group("all"))
        assertEquals(1, (bar.getChildAt(0) as ViewGroup).childCount)
    }
}
