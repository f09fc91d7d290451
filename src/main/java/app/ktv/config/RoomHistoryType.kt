/*
 * Gson type token for ArrayList<String>, which KtvHistoryStore uses to parse the stored room list.
 */
package app.ktv.config

import com.google.gson.reflect.TypeToken

class RoomHistoryType : TypeToken<ArrayList<String>>()
