/*
 * Tests LayerEventDispatcher, which hands each dispatched LayerEvent to every registered
 * ElementEventResolver whose resolvableEvents lists the event's exact class. Registering the same
 * resolver twice, or passing null, adds no extra delivery. onDestroy drops the resolvers and takes
 * the dispatcher out of the registry behind CastStateObserver.getDispatcher, so the next lookup by
 * that id gives a different instance.
 */
package com.bytedance.android.live.core.tetris.layer.core.event

import org.junit.Assert.assertEquals
import org.junit.Test

class LayerEventDispatcherTest {

    open class ShowEvent : LayerEvent()
    class ShowAgainEvent : ShowEvent()
    class HideEvent : LayerEvent()

    /**
     * Test resolver that claims the classes passed in and records every event it is given, in
     * arrival order.
     */
    class Recorder(private vararg val handled: Class<out LayerEvent>) : ElementEventResolver {
        val received = mutableListOf<LayerEvent>()
        override fun resolvableEvents(): List<Class<out LayerEvent>> = handled.toList()
        override fun onEvent(event: LayerEvent) {
            received.add(event)
        }
    }

    @Test
    fun routesByExactEventClassOnceEvenIfRegisteredTwice() {
        val dispatcher = LayerEventDispatcher()
        val shows = Recorder(ShowEvent::class.java)
        val both = Recorder(ShowEvent::class.java, HideEvent::class.java)
        dispatcher.registerResolver(shows)
        dispatcher.registerResolver(shows)
        dispatcher.registerResolver(both)
        dispatcher.registerResolver(null)

        val show = ShowEvent()
        val hide = HideEvent()
        dispatcher.dispatch(show)
        dispatcher.dispatch(hide)
        // A subclass of a registered event class reaches nobody.
        dispatcher.dispatch(ShowAgainEvent())

        // shows got show exactly once despite two registrations, and never saw the HideEvent.
        assertEquals(listOf<LayerEvent>(show), shows.received)
        assertEquals(listOf(show, hide), both.received)
    }

    @Test
    fun destroyDropsEveryResolverAndLeavesTheRoomRegistry() {
        val dispatcher = CastStateObserver.getDispatcher(4242)
        val shows = Recorder(ShowEvent::class.java)
        dispatcher.registerResolver(shows)

        dispatcher.onDestroy()
        dispatcher.dispatch(ShowEvent())

        assertEquals(0, shows.received.size)
        assertEquals(false, CastStateObserver.getDispatcher(4242) === dispatcher)
    }
}
