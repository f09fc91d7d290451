package app.ktv.conflict

/**
 * The KTV feature of the live room; its mode flags are shared by every KTV widget of the room.
 */
class KtvComponent {
    companion object {
        @JvmField
        val ktvFlags = KtvFlags()

        @JvmStatic
        fun addFlag(flag: Int) = ktvFlags.add(flag)

        @JvmStatic
        fun removeFlag(flag: Int) = ktvFlags.remove(flag)

        @JvmStatic
        fun hasFlag(flag: Int): Boolean = ktvFlags.hasFlag(flag)
    }
}
