/*
 * Wraps a remote video-meta query in a flow that emits one result. The request's album id, current
 * aweme id and episode id go to the repository, and the response's status code decides between
 * success and error.
 */
package app.theater.episode

import app.theater.album.info.RemoteSourceHolder
import app.model.media.history.MetaInfoResponse
import usecase.flow.FlowUseCase
import usecase.flow.Result
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QueryVideoMetaUseCase(
    private val albumRepository: RemoteSourceHolder
) : FlowUseCase<QueryVideoInfoRequest, MetaInfoResponse>() {

    override fun createFlow(request: QueryVideoInfoRequest): Flow<Result<MetaInfoResponse>> {
        // If an installed patch supports this method, its result is cast and returned, and the
        // flow below is never built.
        val result = PatchProxy.proxy(arrayOf<Any?>(request), this, changeQuickRedirect, false, 140837)
        if (result.isSupported) {
            return result.result as Flow<Result<MetaInfoResponse>>
        }
        return flow {
            // The query runs only when the flow is collected, not when createFlow is called.
            val response = albumRepository.queryVideoMeta(request.albumId, request.currentAwemeId, request.episodeId)
            // A response without entries is reported as an error
            if (response.status_code == 0) {
                // Only status code zero counts as success; any other code emits an error that
                // carries no response.
                emit(Result.success(response))
            } else {
                emit(Result.Error())
            }
        }
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
