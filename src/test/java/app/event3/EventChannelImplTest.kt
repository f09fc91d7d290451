/*
 * Exercises EventChannelImpl through the stream from onEvent, which the init block subscribes to
 * before every test and which collects each delivered event in received. The channel takes its
 * completion from a CompletableViewModel, so clearing the model ends delivery. Between send and
 * delivery, the interceptors decide for each event whether it is dropped.
 */
package app.event3

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric, because EventConfig's default scheduler is the Android main thread (set to none here).
@RunWith(RobolectricTestRunner::class)
class EventChannelImplTest {
    private val model = CompletableViewModel()
    /**
     * With no scheduler, delivery has happened by the time send returns, so the assertions can
     * read received directly.
     */
    private val channel = EventChannelImpl(EventConfig<String>(model.completion, false).apply { scheduler = null })
    private val received = ArrayList<String>()

    init {
        channel.onEvent().subscribe { received.add(it) }
    }

    @Test
    fun interceptorsDropMatchingEventsUntilRemoved() {
        val blockB: (String) -> Boolean = { it == "b" }
        channel.interceptors.addInterceptor(blockB)
        // The async interceptor's Single answering true drops "c", just as the plain interceptor
        // drops "b". After removeInterceptor, the second "b" gets through.
        channel.interceptors.addAsyncInterceptor { Single.just(it == "c") }

        channel.send("a")
        channel.send("b")
        channel.send("c")
        channel.interceptors.removeInterceptor(blockB)
        channel.send("b")

        assertEquals(listOf("a", "b"), received)
    }

    @Test
    fun failingInterceptorLetsTheEventThrough() {
        // An interceptor that throws does not block delivery: the event is treated as not
        // intercepted.
        channel.interceptors.addInterceptor { throw IllegalStateException("broken") }

        channel.send("a")

        assertEquals(listOf("a"), received)
    }

    @Test
    fun clearingTheModelEndsTheChannel() {
        channel.send("a")
        model.onCleared()
        channel.send("b")

        assertEquals(listOf("a"), received)
    }
}
