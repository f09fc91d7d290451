/*
 * Fetches one history page by passing each request field unchanged to
 * HistoryRepository.queryHistory.
 */
package app.theater.history

import usecase.flow.CoroutineUseCase

class QueryHistoryUseCase(
    private val repository: HistoryRepository = HistoryRepository
) : CoroutineUseCase<QueryHistoryRequest, LvHistoryResponse>() {
    /**
     * The repository call blocks the thread running this suspend function.
     */
    override suspend fun doInvoke(param: QueryHistoryRequest): LvHistoryResponse {
        return repository.queryHistory(
            param.cursor,
            param.count,
            param.minCursor,
            param.maxCursor
        )
    }

}
