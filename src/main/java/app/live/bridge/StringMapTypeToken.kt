/*
 * Gson type token that captures Map<String?, String?> so fromJson can build a generic string map.
 */
package app.live.bridge

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String?, String?>?>()
