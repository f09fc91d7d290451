package app.net.converter

import com.bytedance.retrofit.Converter
import com.bytedance.retrofit.Retrofit
import com.bytedance.retrofit.mime.ResponseBody
import java.lang.reflect.Type

/**
 * Defers creating the Gson converter until it is invoked. Each invoke builds a new one.
 */
class LazyConverterSupplier(
    private val factory: ProtoConverterFactory,
    private val type: Type,
    private val annotations: Array<Annotation>,
    private val retrofit: Retrofit
) : () -> Converter<ResponseBody, *> {
    override fun invoke(): Converter<ResponseBody, *> {
        return factory.gsonConverterFactory.responseBodyConverter(type, annotations, retrofit)
    }
}
