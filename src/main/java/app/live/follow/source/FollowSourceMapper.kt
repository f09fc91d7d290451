/*
 * Maps integer follow-source codes to fixed string names, and getSourceName and getSourceNameSafe
 * both delegate to mapSourceName, so all three return the same name for the same code.
 */
package app.live.follow.source

/**
 * 关注来源映射工具
 */
object FollowSourceMapper {
    fun getSourceName(applySource: Int) = mapSourceName(applySource)

    fun getSourceNameSafe(applySource: Int): String {
        return mapSourceName(applySource)
    }

    /**
     * Codes not listed, such as 0, 4 or negatives, fall through to "other_follow", so 101 gives
     * "random_follow" while 4 gives "other_follow".
     */
    fun mapSourceName(applySource: Int) = when (applySource) {
        1 -> "mutual_follow"    // 互相关注
        2 -> "recommend"         // 推荐引导关注
        3 -> "recent"            // 近期在播
        5 -> "search"            // 搜索
        6 -> "hourly_rank"       // 时程榜
        7 -> "regional_rank"     // 区域榜
        8 -> "history"           // 历史记录
        9 -> "campaign"          // 活动
        10 -> "popularity_rank"  // 热度榜
        101 -> "random_follow"   // 随机关注
        102 -> "random_recommend" // 随机引导关注
        else -> "other_follow"   // 其它
    }
}
