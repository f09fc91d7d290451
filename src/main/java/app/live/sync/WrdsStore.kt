package app.live.sync

import k.o.f0

/**
 * wrds store
 */
open class WrdsStore : f0() {

    /**
     * Holder that wraps a value in a final field, so a subclass can publish its SyncedValue
     * through one non-null reference.
     */
    class Ref<V>(val value: V)

    //key - value
    val syncs: MutableMap<String, SyncedValue<*>> = HashMap()
}
