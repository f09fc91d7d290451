package app.live.vs.episode.interaction

import live.vs.room.VSLiveFragment
import live.vs.room.VSPlayerCallback
import live.vs.room.VSReplayFragment

/**
 * Creates the interaction fragment of a VS video page: the live one for an episode being broadcast
 * (VSLiveFragment), the replay one otherwise (VSReplayFragment).
 */
object InteractionFragmentFactory {
    @JvmStatic
    fun create(isLive: Boolean): VSPlayerCallback =
        if (isLive) VSLiveFragment() else VSReplayFragment()
}
