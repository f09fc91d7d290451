package app.discovery.feed

import app.common.paging.AbsPagingModel
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * Base class for the feed data loaders of the discovery page.
 *
 * @param RT the response type
 */
abstract class BaseFeedLoader<RT> : AbsPagingModel<Aweme, RT>() {

    /** Number of awemes added by the last load-more; reset to 0 on refresh. */
    @JvmField
    var loadedCount: Int = 0

    /**
     * Returns false by default, so a subclass must override this for any load to be accepted.
     */
    override fun isValidParams(vararg params: Any?): Boolean {
        return false
    }

}
