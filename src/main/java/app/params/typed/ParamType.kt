/*
 * Stores, per input class, a parser that reads a T from an input value and a string key, and a
 * builder that takes an input, a key and a T and returns an input. Registration and lookup use the
 * same Class key, so a getter finds only what was registered under that exact class. Every method
 * first hands its arguments to the shared patch hook and returns the hook's result when the hook
 * reports the call supported.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class ParamType<T>(@JvmField val type: Class<T>) : ParamTypeRegistry<T> {
    @JvmField
    val parsers: MutableMap<Class<*>, Function2<*, String, *>> = LinkedHashMap()

    @JvmField
    val builders: MutableMap<Class<*>, Function3<*, String, *, *>> = LinkedHashMap()

    @Suppress("UNCHECKED_CAST")
    public override fun <R> getBuilder(inputType: Class<R>): Function3<R, String, T, R>? {
        val patch = changeQuickRedirect
        // When the hook is set and reports the call supported, its result replaces the map lookup;
        // otherwise control falls through to the body.
        if (patch != null) {
            val array = arrayOfNulls<Any>(1)
            array[0] = inputType
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107821)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Function3<R, String, T, R>?
            }
        }
        return try {
            // A class with no registration yields null; the unchecked cast cannot check R or T, so
            // mismatched types show up only when the function runs.
            builders[inputType] as Function3<R, String, T, R>?
        } catch (_: Throwable) {
            null
        }
    }

    public override fun <R> registerParser(inputType: Class<R>, parser: Function2<*, String, *>) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = inputType
            array[1] = parser
            if (PatchProxy.proxy(array, this, patch, false, 107820).isSupported) return
        }
        // Registering the same class again replaces the earlier parser.
        parsers[inputType] = parser
    }

    public override fun <R> registerBuilder(inputType: Class<R>, builder: Function3<*, String, *, *>) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = inputType
            array[1] = builder
            if (PatchProxy.proxy(array, this, patch, false, 107818).isSupported) return
        }
        builders[inputType] = builder
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <R> getParser(inputType: Class<R>): Function2<R, String, T>? {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(1)
            array[0] = inputType
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107817)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Function2<R, String, T>?
            }
        }
        return try {
            parsers[inputType] as Function2<R, String, T>?
        } catch (_: Throwable) {
            null
        }
    }

    public override fun toString(): String {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(emptyArray(), this, patch, false, 107819)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        // canonicalName is null for anonymous and local classes, which prints as "ParamType:
        // null".
        return "ParamType: ${this.type.canonicalName}"
    }

    public companion object {
        /**
         * Shared by every instance; null leaves all methods on their plain map-based paths.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
