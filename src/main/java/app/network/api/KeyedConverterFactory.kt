/*
 * Times how long response conversion takes for endpoints annotated with MethodKey and reports it
 * to EventTracker. The factory forwards all three converter lookups to the wrapped factory; only d
 * changes the result, wrapping the converter it gets back in TimedConverter with the annotation's
 * key as the scene. Each method returns the PatchProxy result instead when that proxy supports the
 * call.
 */
package app.network.api

import android.os.SystemClock
import app.live.stats.EventTracker
import app.net.annotation.MethodKey
import g.a.f0.f as Converter
import g.a.f0.r_2 as Retrofit
import g.a.f0.e0.g_2 as TypedInput
import g.a.f0.e0.h as TypedOutput
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Type

class KeyedConverterFactory(private val originalConverterFactory: Converter.a) : Converter.a() {

    override fun c(type: Type?, parameterAnnotations: Array<out Annotation>?, methodAnnotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, TypedOutput>? {
        val patch = PatchProxy.proxy(arrayOf(type, parameterAnnotations, methodAnnotations, retrofit), this, changeQuickRedirect, false, 28384)
        return if (patch.isSupported) {
            patch.result as Converter<*, TypedOutput>?
        } else originalConverterFactory.c(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun d(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<TypedInput, *>? {
        val patch = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 28387)
        if (patch.isSupported) {
            return patch.result as Converter<TypedInput, *>?
        }
        // The first MethodKey wins; an unannotated endpoint gets the wrapped factory's converter
        // unchanged, null included.
        val key = annotations.asSequence().filterIsInstance<MethodKey>().firstOrNull()
        if (key != null) {
            return TimedConverter(originalConverterFactory.d(type, annotations, retrofit), key.key)
        }
        return originalConverterFactory.d(type, annotations, retrofit)
    }

    override fun e(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, String>? {
        val patch = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 28385)
        return if (patch.isSupported) {
            patch.result as Converter<*, String>?
        } else originalConverterFactory.e(type, annotations, retrofit)
    }

    // Reports how long the wrapped converter took to parse the response body
    class TimedConverter constructor(private val delegate: Converter<TypedInput, *>?, private val scene: String) : Converter<TypedInput, Any> {

        override fun a(typedInput: TypedInput): Any? {
            val patch = PatchProxy.proxy(arrayOf<Any>(typedInput), this, changeQuickRedirect, false, 28382)
            if (patch.isSupported) {
                return patch.result
            }
            // elapsedRealtime is a monotonic millisecond clock, so changes to the wall clock do
            // not skew the duration.
            val before = SystemClock.elapsedRealtime()
            try {
                return delegate!!.a(typedInput)
            } finally {
                // The log is sent from finally, so a conversion that throws is still reported, and
                // the exception still propagates after the log.
                val after = SystemClock.elapsedRealtime()
                // Duration is milliseconds as a string; a start of 1000 and an end of 1042 report
                // "42".
                EventTracker.getInstance().sendLog("network_request_parsing_time_cost", mapOf(
                        "scene" to scene,
                        "duration" to (after - before).toString(),
                ))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
