package app.bridge

import app.accessibility.core.bridge.JsBridgeManager
import app.accessibility.core.data.provider.PluginProvider
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import jsbridge.permission.JsBridge2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// BridgeRegistryImpl is a process-wide object that never drops a manager, so counts are per manager.
// Robolectric: a bridge's call core stamps its events with the system clock.
@RunWith(RobolectricTestRunner::class)
class BridgeRegistryImplTest {
    private val sent = ArrayList<Pair<String, Any?>>()
    private val bridge = JsBridge2(null).apply { setEventSender { name, data -> sent.add(name to data) } }
    private val manager = JsBridgeManager(null, bridge)
    private val method = object : CommandMethod<Any?, Any?>() {
        override fun invoke(params: Any?, context: BridgeContext?): Any? = params
    }
    private var asked = 0
    private val provider = object : PluginProvider() {
        override fun getHandlers(manager: JsBridgeManager): Map<String, CommandMethod<*, *>> {
            if (manager === this@BridgeRegistryImplTest.manager) asked++
            return mapOf("plugin.echo" to method)
        }
    }
    private val registered = ArrayList<PluginProvider>()

    @After
    fun tearDown() {
        registered.forEach { BridgeRegistryImpl.unregisterFactory(it) }
    }

    private fun register(p: PluginProvider) {
        registered += p
        BridgeRegistryImpl.registerFactory(p)
    }

    @Test
    fun factoryIsBoundOnceToRegisteredManagersAndUnbound() {
        BridgeRegistryImpl.registerManager(manager)
        register(provider)
        register(provider)
        assertEquals(1, asked)
        assertSame(method, bridge.getMethod("plugin.echo"))

        BridgeRegistryImpl.unregisterFactory(provider)
        assertNull(bridge.getMethod("plugin.echo"))
    }

    @Test
    fun eventsReachEveryRegisteredBridge() {
        BridgeRegistryImpl.registerManager(manager)
        BridgeRegistryImpl.sendEventToAllJsBridges("H5_commonMessage", 7)
        assertEquals(listOf("H5_commonMessage" to 7), sent)
    }
}
