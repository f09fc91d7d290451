/*
 * Gson type token for parsing bridge params into a map of nullable strings.
 */
package app.hybrid.container.bridge

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String?, String?>?>()
