package app.theater.album.response

import app.model.media.FilterCategoryResponse
import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi

/**
 * The theater requests the use cases make through [SharedHolder]; each blocks until the server
 * answers, so they run on the use cases' IO dispatcher.
 */

/** The filter rows (categories and their options) of the filter page [filterPageId]. */
fun SharedHolder.getFilterCategory(filterPageId: String): FilterCategoryResponse =
    TheaterSourceApi.theaterSourceApi.filterCategory(filterPageId).get()

/** A page of albums matching [searchKeys] (the selected options, comma separated) from [offset]. */
fun SharedHolder.searchLongVideoList(searchKeys: String, offset: Int): LoadLongVideoListResponse =
    TheaterSourceApi.theaterSourceApi.searchLongVideoList(searchKeys, offset).get()
