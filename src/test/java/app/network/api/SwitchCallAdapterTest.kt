/*
 * SwitchCallAdapterFactory wraps an existing adapter, and after a call has gone through the
 * adapter made for a method, SwitchCallAdapter.isSwitchOn answers for that call's request
 * according to the method's ApiPath in the config. Each test builds an adapter, hands it a proxy
 * call with a fixed request and reads the switch back from that request.
 */
package app.network.api

import app.net.annotation.ApiPath
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.b0.c as Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Type

/** The per-API protobuf switches that NetworkManager installs through SwitchCallAdapterFactory. */
@RunWith(RobolectricTestRunner::class)
class SwitchCallAdapterTest {

    /**
     * The on and off paths are both in the config. Neither unnamed nor extra has an ApiPath; they
     * differ only in whether the list element is ApiResponse.
     */
    interface Api {
        @ApiPath("on")
        fun on(): List<String>

        @ApiPath("off")
        fun off(): List<String>

        fun unnamed(): List<String>

        fun extra(): List<ApiResponse<String>>
    }

    /** The original adapter: hands the call back. */
    private val original = object : g.a.f0.c.a() {
        // The adapter made here hands back the call it is given, so a test can tell whether the
        // factory passed a method through to it unchanged.
        override fun a(returnType: Type, annotations: Array<Annotation>, retrofit: g.a.f0.r_2?): g.a.f0.c<*> =
            object : g.a.f0.c<Any> {
                override fun b(): Type = returnType
                override fun a(call: g.a.f0.b<*>): Any = call
            }
    }

    private val retrofit = g.a.f0.r_2.b().g("https://h/").e(RequestAdapter(g.a.f0.b0.a { throw java.io.IOException() })).d()

    private fun call(url: String): g.a.f0.b<Any> {
        val request = Request("GET", url, null, null)
        // The dynamic proxy answers request() with the fixed request and returns null for every
        // other method, which is enough because the tests only read the request.
        return java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(g.a.f0.b::class.java)) { _, m, _ ->
            if (m.name == "request") request else null
        } as g.a.f0.b<Any>
    }

    private fun adapt(method: String, url: String): Request {
        val m = Api::class.java.getMethod(method)
        val adapter = SwitchCallAdapterFactory(original).a(m.genericReturnType, m.annotations, retrofit)!!
        val c = call(url)
        (adapter as g.a.f0.c<Any>).a(c)
        return c.request()
    }

    @Test
    fun switchFollowsTheConfigOfTheMethodsPathOnce() {
        val on = adapt("on", "https://h/on")
        assertTrue(SwitchCallAdapter.isSwitchOn(on))
        // The registration is used up by the first lookup.
        assertFalse(SwitchCallAdapter.isSwitchOn(on))
        assertFalse(SwitchCallAdapter.isSwitchOn(adapt("off", "https://h/off")))
    }

    @Test
    fun methodsWithoutPathKeepTheOriginalAdapterAndExtraResponsesUseTheGlobalSwitch() {
        val m = Api::class.java.getMethod("unnamed")
        val adapter = SwitchCallAdapterFactory(original).a(m.genericReturnType, m.annotations, retrofit)!!
        val c = call("https://h/unnamed")
        assertSame(c, (adapter as g.a.f0.c<Any>).a(c))
        assertFalse(SwitchCallAdapter.isSwitchOn(c.request()))
        // Not in the config: only "_global_switch" defaults to on.
        assertTrue(SwitchCallAdapter.isSwitchOn(adapt("extra", "https://h/extra")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun config() {
            // Read once, on the first lookup of the process.
            SwitchCallAdapter.defaultConfig = PbAdapterConfig("""{"on": true, "off": false}""")
        }
    }
}
