/*
 * Gives Gson the full Map<String, String> type, which erasure would lose.
 */
package app.live.vs.tasks

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
