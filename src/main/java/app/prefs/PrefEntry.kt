package app.prefs

import com.meituan.robust.ChangeQuickRedirect
import kotlin.reflect.KProperty

/**
 * Pairs a key and value with the adapter; creating one touches no storage.
 */
class PrefEntry<T>(val key: String, val value: T, val adapter: PrefAdapter<T>) {
    /** As a property delegate: reads the stored value, [value] being the default. */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = adapter.reader(key, value)

    /** As a property delegate: writes the new value through the adapter. */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) = adapter.writer(key, newValue)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
