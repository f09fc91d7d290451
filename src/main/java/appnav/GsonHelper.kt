package appnav

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The app's shared Gson, for turning models into JSON text and back.
 */
object GsonHelper {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Null for empty or "null" text; malformed JSON throws Gson's JsonSyntaxException. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson(json, type)
}
