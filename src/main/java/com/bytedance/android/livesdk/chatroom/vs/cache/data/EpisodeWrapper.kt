package com.bytedance.android.livesdk.chatroom.vs.cache.data

import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/** One item of the album's episode list that [CacheApi.getEpisodeList] returns. */
class EpisodeWrapper {
    var episode: Episode? = null
}
