/*
 * Contract for any type that can expose its settings as a JSONObject.
 */
package rifle.bundle.settings

import org.json.JSONObject

interface JsonSupplier {
    fun getSettingsJson(): JSONObject
}
