/*
 * Runs a long-video list search as a suspending use case. It passes the request's keys and offset
 * to the repository's searchLongVideoList extension and returns that response unchanged.
 */
package app.theater.episode

import app.theater.album.response.LoadLongVideoListResponse
import app.theater.album.response.SharedHolder
import app.theater.album.response.searchLongVideoList
import usecase.flow.CoroutineUseCase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The repository defaults to the shared SharedHolder instance, so callers pass one only to substitute it.
 */
class SearchLvListUseCase(
    private val repository: SharedHolder = SharedHolder.instance
) : CoroutineUseCase<SearchLvListRequest, LoadLongVideoListResponse>() {

    override suspend fun doInvoke(request: SearchLvListRequest): LoadLongVideoListResponse {
        val result = PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 140843)
        // A supported patch result is cast and returned instead. doInvoke catches nothing itself,
        // so any failure from the repository call propagates to its caller.
        return if (result.isSupported) result.result as LoadLongVideoListResponse else this.repository.searchLongVideoList(request.searchKeys, request.offset)
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
