/*
 * A Service2 contract for saving a whole settings JsonObject and for setting one named value of a
 * given Type.
 */
package annie.settings

import android.content.Context
import app.service2.Service2
import com.google.gson.JsonObject
import java.lang.reflect.Type

interface SettingsHandler : Service2 {
    fun saveSettings(context: Context, settings: JsonObject)
    fun setValue(context: Context?, name: String, value: String?, type: Type)
}
