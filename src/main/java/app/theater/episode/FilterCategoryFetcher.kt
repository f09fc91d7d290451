package app.theater.episode

import app.theater.album.response.SharedHolder
import usecase.flow.CoroutineUseCase

class FilterCategoryFetcher(private val repository: SharedHolder = SharedHolder.instance) :
    CoroutineUseCase() {

    /**
     * param must be a String, otherwise the cast throws ClassCastException.
     */
    override suspend fun doInvoke(param: Any?): Any {
        return repository.getFilterCategory(param as String)

    }
}
