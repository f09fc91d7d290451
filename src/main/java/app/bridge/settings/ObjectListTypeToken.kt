/*
 * Gson TypeToken subclass capturing the generic type List<Any?> at runtime.
 */
package app.bridge.settings

import com.google.gson.reflect.TypeToken

internal class ObjectListTypeToken : TypeToken<List<Any?>>()
