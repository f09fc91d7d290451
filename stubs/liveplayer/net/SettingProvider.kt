package liveplayer.net

/**
 * Stand-in for the player SDK's setting source (outside code, liveplayer.net): the SDK asks it for
 * a setting by key and gets the default back when there is none.
 */
interface SettingProvider {
    fun <T> getSettingValue(key: String?, defaultValue: T): T
}
