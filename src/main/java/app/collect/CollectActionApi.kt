package app.collect

import com.ss.android.ugc.aweme.base.api.BaseResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/**
 * Adds an item to the favorites or takes it out (the request SloCollectInterceptor watches);
 * get() on the result waits for the answer.
 */
interface CollectActionApi {
    /**
     * @param action 1 adds the item to the favorites, 0 takes it out
     * @param type   what the item is (0: a video)
     */
    @h("aweme/v1/aweme/collect/")
    fun collect(
        @y_2("aweme_id") itemId: String,
        @y_2("action") action: Int,
        @y_2("type") type: Int
    ): e<BaseResponse>
}
