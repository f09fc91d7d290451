/*
 * Tests how a TheaterTab read from settings JSON picks its TabType, and how the built-in tab list
 * is laid out. resolveType turns the tab_type string into a TabType and uses ALBUM for an unknown
 * or absent value. getTabNameOrEmpty gives an empty string when tab_name is missing. The list from
 * DefaultTheaterFeedTab starts with the single selected RECOMMEND tab and ends with HISTORY.
 */
package app.theater.tabs

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TheaterTabsTest {
    private val gson = Gson()

    @Test
    fun tabTypeFromSettingsFallsBackToAlbum() {
        val history = gson.fromJson("""{"tab_type":"history","tab_name":"history","title":"History"}""", TheaterTab::class.java)
        assertEquals(TabType.HISTORY, history.resolveType())
        assertEquals("history", history.getTabNameOrEmpty())

        // "live" is not a known type, yet filter_page_id is still read exactly as given.
        val unknown = gson.fromJson("""{"tab_type":"live","title":"Live","filter_page_id":"42"}""", TheaterTab::class.java)
        assertEquals(TabType.ALBUM, unknown.resolveType())
        assertEquals("42", unknown.filterPageId)
        assertEquals("", unknown.getTabNameOrEmpty())

        val missing = gson.fromJson("""{"title":"No type"}""", TheaterTab::class.java)
        assertEquals(TabType.ALBUM, missing.resolveType())
        assertFalse(missing.isSelected)
    }

    @Test
    fun defaultTabsSelectRecommendAndEndWithHistory() {
        val tabs = DefaultTheaterFeedTab().createDefaultTabs()
        assertEquals(TabType.RECOMMEND, tabs.first().resolveType())
        assertEquals(listOf(tabs.first()), tabs.filter { it.isSelected })
        assertEquals(TabType.HISTORY, tabs.last().resolveType())
        assertNull(tabs.last().filterPageId)
        // Every album tab names the filter page that lists it.
        assertTrue(tabs.filter { it.resolveType() == TabType.ALBUM }.all { !it.filterPageId.isNullOrEmpty() })
    }
}
