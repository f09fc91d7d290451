/*
 * Checks that FilterPageState equality goes by contents. States built from separate but equal
 * lists of rows are equal. A flipped selection, an extra row or another LoadState makes them
 * unequal. option and row build minimal rows, where a selection is stored as 1 or 0 in
 * _isSelected.
 */
package app.theater.feed.filter

import app.model.media.FilterCategory
import app.model.media.FilterCategory2
import app.theater.episode.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FilterPageStateTest {

    /**
     * Name and search key share one string, and every rank is 0, so only the key and the selection
     * vary.
     */
    private fun option(key: String, selected: Boolean) =
        FilterCategory(name = key, _searchKey = key, _isSelected = if (selected) 1 else 0, rank = 0, displayForbidden = 0, keyRank = 0)

    private fun row(vararg options: FilterCategory) = FilterCategory2(options.toList(), "row")

    @Test
    fun statesWithTheSameRowsAndAlbumsAreEqual() {
        val types = listOf(row(option("all", true), option("tv", false)))
        val a = FilterPageState(filterTypeList = types, currentFilterTypeList = types, state = LoadState.NORMAL)
        // b gets fresh lists with the same content, so equality cannot rest on list identity.
        val b = FilterPageState(
            filterTypeList = listOf(row(option("all", true), option("tv", false))),
            currentFilterTypeList = listOf(row(option("all", true), option("tv", false))),
            state = LoadState.NORMAL
        )
        assertEquals(a, b)
    }

    @Test
    fun anotherSelectionRowCountOrLoadStateMakesStatesDiffer() {
        val types = listOf(row(option("all", true), option("tv", false)))
        val base = FilterPageState(filterTypeList = types, currentFilterTypeList = types, state = LoadState.NORMAL)

        val otherSelection = listOf(row(option("all", false), option("tv", true)))
        // Keys stay the same and only the selection is flipped, so the comparison has to see
        // _isSelected.
        assertNotEquals(base, base.copy(currentFilterTypeList = otherSelection))

        // List plus returns a new list with one extra row, and types itself is left unchanged.
        val moreRows = types + row(option("2020", true))
        assertNotEquals(base, base.copy(filterTypeList = moreRows))

        assertNotEquals(base, base.copy(state = LoadState.ERROR))
    }
}
