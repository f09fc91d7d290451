/*
 * Sealed outcome of a collection request: Success carries the parsed MediaMixList, Empty carries
 * nothing, and Error carries the exception.
 */
package app.mix.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * 合集数据请求结果
 */
sealed class MixResult {
    /**
     * 请求成功
     */
    data class Success(val data: MediaMixList) : MixResult() {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    object Empty : MixResult()

    /**
     * 请求失败
     */
    data class Error(val exception: Exception): MixResult() {
        companion object {
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
