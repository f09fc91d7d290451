/*
 * Serializes any receiver to a JSON string, building a new Gson on each call.
 */
package live.publish.rx

import com.google.gson.Gson

fun Any.toJson(): String {
  return Gson().toJson(this)
 }
