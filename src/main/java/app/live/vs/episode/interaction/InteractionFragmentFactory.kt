package app.live.vs.episode.interaction

import live.vs.room.VSPlayerCallback

/**
 * Creates the interaction fragment of a VS video page: the live one for an episode being broadcast
 * (live.vs.room.VSLiveFragment), the replay one otherwise (live.vs.room.VSReplayFragment). They are
 * created by class name through the fragment's no-argument constructor; while a class is not in the
 * app, no interaction fragment is created (null).
 */
object InteractionFragmentFactory {
    private const val LIVE_FRAGMENT = "live.vs.room.VSLiveFragment"
    private const val REPLAY_FRAGMENT = "live.vs.room.VSReplayFragment"

    @JvmStatic
    fun create(isLive: Boolean): VSPlayerCallback? {
        return try {
            Class.forName(if (isLive) LIVE_FRAGMENT else REPLAY_FRAGMENT)
                .getDeclaredConstructor().newInstance() as? VSPlayerCallback
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
