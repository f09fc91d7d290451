/*
 * Wraps a LazyConverterSupplier as a function of ResponseBody, getting a fresh converter from it
 * on every call.
 */
package app.net.converter

import g.a.f0.e0.g_2 as ResponseBody

class ConverterDelegate(private val supplier: LazyConverterSupplier) : (ResponseBody) -> Any? {
    override fun invoke(value: ResponseBody): Any? = supplier().a(value)
}
