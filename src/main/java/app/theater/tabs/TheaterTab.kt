package app.theater.tabs

import com.google.gson.annotations.SerializedName

/**
 * Filled by Gson from snake_case keys; a missing or unknown tab_type resolves to ALBUM rather than
 * failing.
 */
data class TheaterTab(
    @SerializedName("tab_type") private val _tabType: String?,
    @SerializedName("tab_name") private val _tabName: String?,
    @SerializedName("title") val title: String,
    @SerializedName("filter_page_id") private val _filterPageId: String? = null,
    @SerializedName("is_selected") val isSelected: Boolean = false
) {
    /** Non-nullable accessor for [_tabName]. */
    fun getTabNameOrEmpty(): String = _tabName ?: ""

    /** The filter page id of an album tab; null for the others. */
    val filterPageId: String?
        get() = _filterPageId

    /** Resolved [TabType] from [_tabType]. */
    fun resolveType(): TabType = TabType.fromValue(_tabType)
}
