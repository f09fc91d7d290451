/*
 * Immutable pair of a request count and the last request's timestamp.
 */
package app.gift.effect

data class AssetFrequentStruct(
    // 请求次数
    val times: Int,
    // 上次请求时间
    val lastFetchTimeStamp: Long
)
