package app.search.common.action

/** What started a search; the value names it in the search logs. */
enum class TriggerAction(val value: String) {
    FROM_SEARCH_RESULT("search_result"),
}
