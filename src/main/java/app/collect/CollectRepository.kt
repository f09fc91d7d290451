package app.collect

import com.ss.android.ugc.aweme.base.api.BaseResponse

/** Sends the favorites changes of the feed cards. */
class CollectRepository {

    /**
     * Adds the item (itemId, of the type actionType) to the favorites when isCollect, else takes it
     * out; blocks until the server answers (status_code 0 is success). A missing answer throws.
     */
    fun collectAction(itemId: String, actionType: Int, isCollect: Boolean): BaseResponse {
        return CollectApiProvider.collectApi().collect(itemId, if (isCollect) 1 else 0, actionType).get()
            ?: throw NullPointerException("no answer to the collect request")
    }
}
