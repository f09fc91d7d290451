package app.effect.callback

import android.os.Looper
import app.effect.channel.EffectChannel
import app.effect.channel.EffectConfig
import app.effect.channel.SourceHolder
import app.effect.channel.SourceResolver
import app.effect.listener.EffectChannelListener
import app.effect.listener.SimpleCallback
import app.effect.listener.TaskCallback
import app.effect.task.TaskQueue
import app.net.generic.EffectError
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class EffectRequesterTest {

    private val requester = EffectRequester(EffectChannel(EffectConfig(taskQueue = TaskQueue(Executor { it.run() }))))

    private class Channels : EffectChannelListener {
        val panels = mutableListOf<String?>()
        val errors = mutableListOf<EffectError>()
        override fun onSuccess(response: EffectChannelResponse) {
            panels += response.panel
        }

        override fun onError(error: EffectError) {
            errors += error
        }
    }

    @After
    fun clearSource() {
        SourceHolder.source = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anUpdateIsDueWhenNoLocalRecordCanBeLoaded() {
        val steps = mutableListOf<String>()
        requester.fetchEffectUpdate("e1", "200", object : TaskCallback {
            override fun onStart() {
                steps += "start"
            }

            override fun onStop() {
                steps += "stop"
            }
        })
        idle()
        assertEquals(listOf("start"), steps)
    }

    @Test
    fun aDetailWithNoLocalRecordIsStillSavedAndCallsBack() {
        var done = 0
        requester.fetchEffectUpdateDetail("e1", "200", object : SimpleCallback {
            override fun onDone() {
                done++
            }
        })
        idle()
        assertEquals(1, done)
        val saved = requester.channel.effectCache.value.config.configSource.value!!["updatetime"]
        assertEquals("{\"e1\":\"200\"}", saved)
    }

    @Test
    fun anEmptyPanelKeyFetchesTheDefaultPanelAndACachedFetchThenFindsIt() {
        val asked = mutableListOf<String>()
        SourceHolder.source = object : SourceResolver {
            override fun resolve(token: String): String? {
                asked += token
                return """{"panel":"$token","version":"3"}"""
            }
        }
        val channels = Channels()
        requester.fetchPanelChannelCached("default", channels)
        idle()
        assertEquals(10009, channels.errors.single().errorCode)

        requester.fetchPanelChannel("", false, channels)
        idle()
        assertEquals(listOf("default"), asked)
        assertEquals(listOf<String?>("default"), channels.panels)

        requester.fetchPanelChannelCached("default", channels)
        idle()
        assertEquals(listOf<String?>("default", "default"), channels.panels)
        assertEquals(listOf("default"), asked)
    }

    @Test
    fun aPanelTheSourceDoesNotKnowFails() {
        val channels = Channels()
        requester.fetchPanelChannel("beauty", false, channels)
        idle()
        assertNull(channels.panels.firstOrNull())
        assertEquals(1, channels.errors.size)
    }
}
