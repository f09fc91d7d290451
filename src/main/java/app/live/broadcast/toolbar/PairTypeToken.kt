/*
 * Gson type token that keeps the Pair<Long, Int> type at runtime.
 */
package app.live.broadcast.toolbar

import com.google.gson.reflect.TypeToken

class PairTypeToken : TypeToken<Pair<Long, Int>>()
