/*
 * Declares a single call to the channel list path that sends only age and yields an e of a
 * nullable ChannelListResponse.
 */
package com.ss.android.ugc.aweme.discovery.network

import com.ss.android.ugc.aweme.discovery.dataclass.ChannelListResponse
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import g.l.b.e.a.e

/**
 * @Description 频道版 频道列表接口
 */
interface ChannelListApi {
    @h("/aweme/v2/minor/album/channel/list/")
    fun getChannelListV2(@y_2("age") age: Int): e<ChannelListResponse?>

    companion object
}
