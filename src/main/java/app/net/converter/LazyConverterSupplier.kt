/*
 * Defers building a converter: each invoke asks factory.gsonConverterFactory for one using the
 * stored type, annotations and retrofit, and nothing is cached.
 */
package app.net.converter

import g.a.f0.f as Converter
import g.a.f0.r_2 as Retrofit
import g.a.f0.e0.g_2 as ResponseBody
import java.lang.reflect.Type

class LazyConverterSupplier(
    private val factory: ProtoConverterFactory,
    private val type: Type,
    private val annotations: Array<Annotation>,
    private val retrofit: Retrofit
) : () -> Converter<ResponseBody, *> {
    override fun invoke(): Converter<ResponseBody, *> {
        return factory.gsonConverterFactory.d(type, annotations, retrofit)
    }
}
