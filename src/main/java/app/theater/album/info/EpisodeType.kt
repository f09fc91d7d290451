/*
 * Maps numeric episode type values to enum entries; an unknown value, such as 7, decodes to MOVIE.
 */
package app.theater.album.info

enum class EpisodeType(val value: Int) {
    /// 电影
    MOVIE(1),
    /// 电视剧
    TV(2),
    /// 动漫
    CARTOON(3),
    /// 综艺
    VARIETY_SHOW(4),
    /// 纪录片
    DOCUMENTARY(5),
    /// 少儿
    CHILDREN(13);

    companion object {
        private val byValue = entries.associateBy { it.value }

        fun fromValue(value: Int): EpisodeType {
            return byValue[value] ?: MOVIE // 默认返回 MOVIE
        }
    }
}
