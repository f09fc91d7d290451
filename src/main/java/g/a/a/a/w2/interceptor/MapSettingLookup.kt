/*
 * Resolves a setting key straight from the given map, giving null when the key is absent.
 */
package g.a.a.a.w2.interceptor

class MapSettingLookup(val settings: Map<String, String>) :
    MessageFilterInterceptor.SettingLookup {

    override fun lookup(key: String): String? {
        return settings[key]
    }
}
