/*
 * Captures the generic type HashMap<String?, String?> so Gson can deserialize into it.
 */
package app.bridge.handler

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringMapTypeToken : TypeToken<HashMap<String?, String?>?>()
