package live.model.vs

/**
 * A widget of a VS room that hears the room's events: the room fragment (ValvoDorBaseFragment.
 * handleEvent) hands each event that its player posts to every loaded widget of this kind.
 */
interface VSEventWidget {
    fun handleEvent(event: Any)
}
