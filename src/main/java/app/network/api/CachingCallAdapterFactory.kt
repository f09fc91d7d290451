/*
 * Records, for each call made through an endpoint annotated with MethodKey, that annotation's key
 * under the request's method and URL, so code that holds only the request can later look the key
 * up once. The factory decides per endpoint whether to wrap the delegate factory's adapter,
 * CachingCallAdapter writes into the shared concurrent map when a call is adapted, and
 * removeCachedKey takes the entry out. Every method first offers its work to PatchProxy and
 * returns the patch result when that is supported.
 */
package app.network.api

import app.net.annotation.MethodKey
import g.a.f0.b as Call
import g.a.f0.c as CallAdapter
import g.a.f0.r_2 as Retrofit
import g.a.f0.b0.c as Request
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class CachingCallAdapterFactory(private val originalFactory: CallAdapter.a) : CallAdapter.a() {

    companion object {
        // "method, url" of an adapted request -> key of its MethodKey annotation
        private val pendingKeys: MutableMap<String, String> = ConcurrentHashMap()
        private val companion = RequestKeyFactory()
        @JvmStatic
        fun removeCachedKey(request: Request): String? {
            // Removes as it reads, so each recorded key is returned once; a request that was never
            // adapted, or was already read, gives null. Two calls with the same method and URL
            // share one entry.
            val patch = PatchProxy.proxy(arrayOf<Any>(request), null, changeQuickRedirect, true, 28380)
            return if (patch.isSupported) {
                patch.result as String?
            } else pendingKeys.remove(companion.keyOf(request))
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun a(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*>? {
        val patch = PatchProxy.proxy(arrayOf(returnType, annotations, retrofit), this, changeQuickRedirect, false, 28381)
        if (patch.isSupported) {
            return patch.result as CallAdapter<*>?
        }
        // Only the first MethodKey annotation counts; without one the delegate's adapter is
        // returned unwrapped.
        val key = annotations.asSequence().filterIsInstance<MethodKey>().firstOrNull()

        if (key != null) {
            val delegate = originalFactory.a(returnType, annotations, retrofit)
            return CachingCallAdapter(delegate, key.key)
        }
        return originalFactory.a(returnType, annotations, retrofit)
    }

    class CachingCallAdapter<T> constructor(private val originalAdapter: CallAdapter<T>, private val key: String) : CallAdapter<T> {

        override fun b(): Type? {
            val patch = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 28375)
            return if (patch.isSupported) {
                patch.result as Type
            } else originalAdapter.b()
        }

        override fun a(call: Call<*>): T {
            val patch = PatchProxy.proxy(arrayOf<Any>(call), this, changeQuickRedirect, false, 28376)
            if (patch.isSupported) {
                return patch.result as T
            }
            // Written before the delegate adapts the call, so the entry is already in place
            // whatever the delegate does with it.
            pendingKeys[companion.keyOf(call.request())] = key
            return originalAdapter.a(call)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    class RequestKeyFactory {

        fun keyOf(request: Request): String {
            val patch = PatchProxy.proxy(arrayOf<Any>(request), this, changeQuickRedirect, false, 28379)
            if (patch.isSupported) {
                return patch.result as String
            }
            // For method GET and URL U the key is "GET, U"; SwitchCallAdapter builds keys in the
            // same format.
            return StringBuilder().append(request.method).append(", ").append(request.url).toString()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }
}
