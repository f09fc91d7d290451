package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * The teen channel list: the channels in the order the tabs show them.
 */
@Keep
class ChannelListResponse : BaseResponse() {
    @SerializedName("channel_list")
    var channelList: List<Channel> = mutableListOf()
}
