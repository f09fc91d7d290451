/*
 * Process-wide mutable store of two counters and two string maps.
 */
package live.interact.cache

object SettingCache {

	var limit = 0

	var count = 0

	var keyValues: MutableMap<String, String> = mutableMapOf()

	var extraValues: MutableMap<String, String> = mutableMapOf()


}
