/*
 * Holds one typed, keyed parameter. Its value comes from a parser registered on its type registry,
 * from setValue, or from a listener asked on first read, and otherwise falls back to the default.
 * loadValue reads from a source object and applyBuilder writes the current value back into a
 * target; both pick their function by the source class through the registry. The resolved flag
 * records whether a real value was stored, and notified makes the listener request happen at most
 * once while a listener is present.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public open class Param<T>(@JvmField val key: String, @JvmField val type: ParamTypeRegistry<T>, @JvmField val defaultValue: T) : Parameter<T> {
    @JvmField
    var value: T? = null

    @JvmField
    var listener: ParamListener? = null

    @JvmField
    var notified: Boolean = false

    @JvmField
    var resolved: Boolean = false

    /**
     * Reads the value first so a listener gets its one chance to supply it; only after that is
     * resolved meaningful.
     */
    public override val isResolved: Boolean
        get() {
            val patch = changeQuickRedirect
            if (patch != null) {
                val patchProxyResult = PatchProxy.proxy(emptyArray(), this, patch, false, 107816)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as Boolean
                }
            }
            getValue()
            return resolved
        }

    @Suppress("UNCHECKED_CAST")
    public override fun <R> loadValue(inputType: Class<R>, target: R) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = inputType
            array[1] = target
            if (PatchProxy.proxy(array, this, patch, false, 107815).isSupported) return
        }
        // A missing parser, or one that returns null, leaves value and resolved untouched, so an
        // earlier value survives.
        val parser = type.getParser(inputType)
        val loaded = parser?.invoke(target, key)
        loaded?.let {
            this.value = it
            this.resolved = true
        }
    }

    public override fun setListener(l: ParamListener) {
        this.listener = l
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <R> applyBuilder(inputType: Class<R>, target: R): R {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = inputType
            array[1] = target
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107814)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as R
            }
        }
        val builder = type.getBuilder(inputType)
        val current = value

        // With no builder for this class, or no stored value, the target comes back unchanged, and
        // the default is never written.
        val result = if (builder != null && current != null) {
            builder(target, key, current)
        } else {
            target
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    public override fun getValue(): T {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(emptyArray(), this, patch, false, 107812)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as T
            }
        }
        // Ask the listener once to supply the value if nothing was loaded yet
        if (!notified && !resolved) {
            // notified is set only after the callback returns and only when a listener exists, so
            // a listener attached later can still be asked.
            listener?.let {
                it.onValueRequested(this)
                notified = true
            }
        }
        // With nothing loaded and no listener, this returns defaultValue while resolved stays
        // false.
        return value ?: defaultValue
    }

    public override fun setValue(v: T) {
        this.value = v
        this.resolved = true
    }

    public override fun toString(): String {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(emptyArray(), this, patch, false, 107813)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return "Param(${this.type}){key: ${this.key}, value: ${getValue()}}"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
