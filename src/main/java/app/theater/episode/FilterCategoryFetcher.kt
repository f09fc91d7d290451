/*
 * Use case that returns the filter categories for a page id by calling getFilterCategory on the
 * SharedHolder it was given, SharedHolder.instance by default.
 */
package app.theater.episode

import app.model.media.FilterCategoryResponse
import app.theater.album.response.SharedHolder
import app.theater.album.response.getFilterCategory
import usecase.flow.CoroutineUseCase

class FilterCategoryFetcher(private val repository: SharedHolder = SharedHolder.instance) :
    CoroutineUseCase<String, FilterCategoryResponse>() {

    /** [request] is the filter page id. */
    override suspend fun doInvoke(request: String): FilterCategoryResponse {
        return repository.getFilterCategory(request)

    }
}
