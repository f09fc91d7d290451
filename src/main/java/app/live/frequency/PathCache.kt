/*
 * Caches one Path per integer index. Each one is built lazily through the subclass's createPath
 * the first time getPath asks for it, and the same instance is returned afterwards.
 */
package app.live.frequency

import android.graphics.Path
import android.util.SparseArray

/**
 * Path缓存，按所需格式自行实现createPath以创建不同布局路径
 */
abstract class PathCache {
    private val pathsByType = SparseArray<Path>()

    /** 根据index获取Path，没有就新建 */
    fun getPath(index: Int): Path {
        if (pathsByType.get(index) == null) {
            pathsByType.put(index, createPath(index))
        }
        return pathsByType.get(index) ?: Path()
    }

    /** 创建Path到缓存 */
    abstract fun createPath(index: Int): Path
}
