package web.bridge.event

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A native subscriber (as a page bridge registers one) that subscribes more than once is told of
 * each event once, and stops hearing an event it unsubscribes from.
 */
class EventBusTest {
    private class Listener : Subscriber {
        val heard = mutableListOf<String>()
        override fun onEvent(event: NativeEvent) {
            heard += event.eventName
        }
    }

    @Test
    fun aSubscriberOfTwoEventsStopsHearingTheOneItLeaves() {
        val listener = Listener()
        EventBus.subscribe("eventBusTest.left", listener)
        EventBus.subscribe("eventBusTest.kept", listener)
        EventBus.unsubscribe("eventBusTest.left", listener)

        EventBus.post(Event2("eventBusTest.left", System.currentTimeMillis(), null))
        EventBus.post(Event2("eventBusTest.kept", System.currentTimeMillis(), null))
        assertEquals(listOf("eventBusTest.kept"), listener.heard)
    }

    @Test
    fun subscribingTwiceDeliversEachEventOnce() {
        val listener = Listener()
        EventBus.subscribe("eventBusTest.twice", listener)
        EventBus.subscribe("eventBusTest.twice", listener)

        EventBus.post(Event2("eventBusTest.twice", System.currentTimeMillis(), null))
        assertEquals(listOf("eventBusTest.twice"), listener.heard)
    }
}
