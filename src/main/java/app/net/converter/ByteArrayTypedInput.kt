/*
 * Wraps an in-memory byte stream as a body that always reports "application/json" and returns the
 * same stream it was built with.
 */
package app.net.converter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.io.ByteArrayInputStream
import java.io.InputStream

class ByteArrayTypedInput(private val stream: ByteArrayInputStream) : g.a.f0.e0.g_2 {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(): String {
        return "application/json"
    }

    override fun e(): InputStream {
        return stream
    }

    override fun length(): Long {
        // An installed patch can answer instead.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 28456)
        if (proxyResult.isSupported) {
            return proxyResult.result as Long
        }
        // available() counts only unread bytes, so the length drops once the stream is read from.
        return stream.available().toLong()
    }
}
