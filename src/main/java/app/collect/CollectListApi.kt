package app.collect

import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/** The favorites list request; get() on the result waits for the page. */
interface CollectListApi {
    @h("aweme/v1/aweme/listcollection/")
    fun pullCollectionList(
        @y_2("cursor") cursor: Long,
        @y_2("count") count: Int
    ): e<CollectListResponse>
}

/** The favorites list request in teen mode, which sends the teen-mode flag along. */
interface TeenCollectListApi {
    @h("aweme/v1/aweme/listcollection/")
    fun pullCollectionList(
        @y_2("cursor") cursor: Long,
        @y_2("count") count: Int,
        @y_2("teen_mode") teenMode: Int
    ): e<CollectListResponse>
}
