package com.ss.android.ugc.aweme.teen.feed.model

import java.util.WeakHashMap

/**
 * State that the teen feed fragment shares with its panel: [needsRefresh] is set when the teen
 * state changed while the feed showed, so the panel can tell the user once the refresh arrives.
 */
class FeedState {
    @JvmField
    var needsRefresh: Boolean = false

    /** One state per owner (the teen feed fragment), kept as long as the owner lives. */
    object FeedStateFactory {
        private val states = WeakHashMap<Any, FeedState>()

        @JvmStatic
        fun of(owner: Any): FeedState = synchronized(states) {
            states.getOrPut(owner) { FeedState() }
        }
    }
}
