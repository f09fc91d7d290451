package app.net.converter

import com.bytedance.retrofit.mime.ResponseBody

/**
 * Adapts the supplier to a plain function for the extra-response fallback path.
 */
class ConverterDelegate(private val supplier: LazyConverterSupplier) : (ResponseBody) -> Any? {
    override fun invoke(value: ResponseBody): Any? = supplier().convert(value)
}
