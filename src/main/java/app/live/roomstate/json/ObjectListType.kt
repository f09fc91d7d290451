/*
 * Captures the generic type List<Any> so Gson can deserialize JSON arrays into lists.
 */
package app.live.roomstate.json

import com.google.gson.reflect.TypeToken

class ObjectListType : TypeToken<List<Any>>()
