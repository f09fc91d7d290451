package app.ktv.conflict

import app.live.callback.BitFlags

/**
 * The KTV modes the room is in now, kept as bit flags (for example 1 while the KTV control is
 * open, 8 once singing has switched over).
 */
class KtvFlags {
    @Volatile
    var value: Int = 0
        private set

    @Synchronized
    fun add(flag: Int) {
        value = value or flag
    }

    @Synchronized
    fun remove(flag: Int) {
        value = BitFlags.clearFlag(value, flag)
    }

    fun hasFlag(flag: Int): Boolean = BitFlags.hasFlags(value, flag)

    /** True while any KTV mode is on. */
    val isActive: Boolean
        get() = value != 0
}
