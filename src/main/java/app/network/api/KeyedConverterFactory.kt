package app.network.api

import android.os.SystemClock
import app.live.stats.EventTracker
import app.net.annotation.MethodKey
import app.net.http.Converter
import app.net.http.Retrofit
import app.net.http.body.TypedInput
import app.net.http.body.TypedOutput
import app.net.http.request.NameValuePair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Type

/**
 * Passes every converter through from the original factory, except response body converters of
 * methods carrying a MethodKey. Those are wrapped in TimedConverter with that key as scene.
 */
class KeyedConverterFactory(private val originalConverterFactory: Converter.ConverterFactory) : Converter.ConverterFactory() {

    override fun nameValueConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, NameValuePair>? {
        val patch = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 28383)
        return if (patch.isSupported) {
            patch.result as Converter<*, NameValuePair>?
        } else originalConverterFactory.nameValueConverter(type, annotations, retrofit)
    }

    override fun bodyConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, Any>? {
        val patch = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 28386)
        return if (patch.isSupported) {
            patch.result as Converter<*, Any>?
        } else originalConverterFactory.bodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<out Annotation>?, methodAnnotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, TypedOutput>? {
        val patch = PatchProxy.proxy(arrayOf(type, parameterAnnotations, methodAnnotations, retrofit), this, changeQuickRedirect, false, 28384)
        return if (patch.isSupported) {
            patch.result as Converter<*, TypedOutput>?
        } else originalConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<TypedInput, *>? {
        val patch = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 28387)
        if (patch.isSupported) {
            return patch.result as Converter<TypedInput, *>?
        }
        // Only the first MethodKey annotation counts.
        val key = annotations.asSequence().filterIsInstance<MethodKey>().firstOrNull()
        if (key != null) {
            return TimedConverter(originalConverterFactory.responseBodyConverter(type, annotations, retrofit), key.key)
        }
        return originalConverterFactory.responseBodyConverter(type, annotations, retrofit)
    }

    override fun stringConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): Converter<*, String>? {
        val patch = PatchProxy.proxy(arrayOf(type, annotations, retrofit), this, changeQuickRedirect, false, 28385)
        return if (patch.isSupported) {
            patch.result as Converter<*, String>?
        } else originalConverterFactory.stringConverter(type, annotations, retrofit)
    }

    // Reports how long the wrapped converter took to parse the response body
    class TimedConverter constructor(private val delegate: Converter<TypedInput, *>?, private val scene: String) : Converter<TypedInput, Any> {

        override fun convert(typedInput: TypedInput): Any? {
            val patch = PatchProxy.proxy(arrayOf<Any>(typedInput), this, changeQuickRedirect, false, 28382)
            // A supported patch returns without reporting any event.
            if (patch.isSupported) {
                return patch.result
            }
            // elapsedRealtime is monotonic, so wall-clock changes cannot skew the duration.
            val before = SystemClock.elapsedRealtime()
            try {
                return delegate!!.convert(typedInput)
            } finally {
                val after = SystemClock.elapsedRealtime()
                EventTracker.getInstance().onEvent("network_request_parsing_time_cost", mapOf(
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
