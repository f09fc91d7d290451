package live.interact.scene

/** The play modes that the room's link-mic offers, as the room's linker detail names them. */
class PlayModeSettings {
    private val playModes = LinkedHashSet<Int>()

    fun addPlayMode(mode: Int) {
        playModes.add(mode)
    }
}
