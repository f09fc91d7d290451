/*
 * Holds the filter page's UI snapshot: the offered filter groups, the groups as currently chosen,
 * the loaded albums, the paging offset and more-flag, the load state, and whether the last load
 * was a refresh or a page. equals is overridden. It compares filter groups only by their category
 * lists, position by position, and ignores any other fields of the group objects. Albums are
 * compared element by element.
 */
package app.theater.feed.filter

import app.theater.album.info.AlbumInfo
import app.model.media.FilterCategory2
import app.theater.episode.LoadState
import app.theater.feed.history.LoadDirection

data class FilterPageState(
    // 待选的模块标签
    val filterTypeList: List<FilterCategory2> = emptyList(),
    // 当前选中的模块
    val currentFilterTypeList: List<FilterCategory2> = emptyList(),
    // 当前专辑列表
    val albumList: List<AlbumInfo> = emptyList(),
    // 加载的整个列表偏移值
    val offset: Int = 0,
    // 是否还有更多
    val hasMore: Boolean = true,

    // 页面加载数据状态统一定义
    val state: LoadState = LoadState.LOADING,
    // 是筛选更新 还是 分页更新
    val dataType: LoadDirection = LoadDirection.REFRESH,
) {

    // 只按位置比较每个模块下的标签列表
    fun isSameFilterTypeList(list: List<FilterCategory2>, other: List<FilterCategory2>): Boolean {
        // Lists of different sizes are never equal. Two empty lists are equal. For example, sizes
        // 2 and 3 return false with no element compared.
        var same = false
        if (list.size == other.size) {
            same = true
            list.forEachIndexed { index, type ->
                val categories = type.filterCategoryList
                val otherCategories = other[index].filterCategoryList
                var sameCategories: Boolean
                if (categories.size != otherCategories.size) {
                    sameCategories = false
                } else {
                    sameCategories = true
                    // The loop does not stop at a mismatch. It only ANDs each result into the
                    // flag.
                    categories.forEachIndexed { i, category ->
                        sameCategories = sameCategories and (category == otherCategories[i])
                    }
                }
                same = same and sameCategories
            }
        }
        return same
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FilterPageState) {
            return false
        }
        // Album, offset, more-flag, state and direction checks run only when both filter group
        // lists match.
        if (isSameFilterTypeList(filterTypeList, other.filterTypeList) &&
            isSameFilterTypeList(currentFilterTypeList, other.currentFilterTypeList)
        ) {
            val otherAlbums = other.albumList
            var sameAlbums: Boolean
            if (albumList.size != otherAlbums.size) {
                sameAlbums = false
            } else {
                sameAlbums = true
                albumList.forEachIndexed { index, album ->
                    sameAlbums = sameAlbums and (album == otherAlbums[index])
                }
            }
            if (sameAlbums && offset == other.offset && hasMore == other.hasMore &&
                state == other.state && dataType == other.dataType
            ) {
                return true
            }
        }
        return false
    }
}
