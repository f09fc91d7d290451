/*
 * Fills search tracking parameters: the passed log only supplies the session id, which keys
 * lookups in the stored log's per-session maps, with its general search params as fallback. Empty
 * values are skipped, and base entries follow only when a search id was found.
 */
package app.live.analytics2

import android.text.TextUtils
import live.search.params.SearchParamsParser

class SearchParamsFiller : BaseFiller<SearchParamsParser>() {
    private val searchParams = mutableMapOf<String, String>()
    var searchLog: SearchParamsParser? = null

    override fun setData(log: SearchParamsParser?) {
        searchLog = log
    }

    override fun fill(map: MutableMap<String, String>, log: SearchParamsParser?) {
        val dataID = log?.sessionId ?: 0L

        // containsKey decides the source, so a key mapped to null yields an empty value rather
        // than the fallback.
        val searchID = if (searchLog?.tagMap?.containsKey(dataID) == true) {
            searchLog?.tagMap?.get(dataID) ?: ""
        } else {
            searchLog?.getSearchParams()?.get("search_id") ?: ""
        }

        val searchResultID = if (searchLog?.keywordMap?.containsKey(dataID) == true) {
            searchLog?.keywordMap?.get(dataID) ?: ""
        } else {
            searchLog?.getSearchParams()?.get("search_result_id") ?: ""
        }

        val searchJump = if (searchLog?.nameCache?.containsKey(dataID) == true) {
            searchLog?.nameCache?.get(dataID) ?: ""
        } else {
            searchLog?.getSearchParams()?.get("search_jump") ?: ""
        }

        // Unlike the others, udid falls back to the stored log's data when the id cache lacks the
        // key or holds null.
        val udid = searchLog?.idCache?.get(dataID) ?: searchLog?.data ?: ""

        if (!TextUtils.isEmpty(searchID)) {
            map["search_id"] = searchID
        }
        if (!TextUtils.isEmpty(searchResultID)) {
            map["search_result_id"] = searchResultID
        }
        if (!TextUtils.isEmpty(searchJump)) {
            map["search_jump"] = searchJump
        }
        if (!TextUtils.isEmpty(udid)) {
            map["search_params"] = udid
        }
        if (!TextUtils.isEmpty(searchID)) {
            super.fill(map, log)
        }
    }
}
