/*
 * Paging parameters for one history query; count defaults to 12.
 */
package app.theater.history

data class QueryHistoryRequest (
    val cursor: Long = 0L,
    val count: Int = 12,
    val minCursor: String = "",
    val maxCursor: String
)
