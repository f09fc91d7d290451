/*
 * get builds one dynamic proxy per interface and caches it. invoke answers toString, hashCode and
 * equals itself, sends one-argument set methods to write, and sends every other call to read.
 */
package app.common.prefs

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

/**
 * Gives an implementation of a preferences interface backed by SharedPreferences (one file per
 * interface, named after it): a method `setX(value)` stores value under "x"; any other method
 * reads the value stored under its own name, answering its one argument (the default) or the
 * type's empty value when nothing is stored.
 */
object SharedPreferencesManager {

    /**
     * Keyed by interface class, so repeated gets for a class share one proxy and one preference
     * file.
     */
    private val proxies = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T> get(context: Context?, clazz: Class<T>): T {
        val proxy = proxies.getOrPut(clazz) {
            // The context is used only when a class is first requested; later calls ignore it,
            // even when it is null.
            val appContext = requireNotNull(context) { "a context is needed to open ${clazz.name}" }.applicationContext
            val prefs = appContext.getSharedPreferences(clazz.simpleName, Context.MODE_PRIVATE)
            Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { self, method, args ->
                invoke(prefs, self, method, args ?: emptyArray())
            }
        }
        @Suppress("UNCHECKED_CAST")
        return proxy as T
    }

    private fun invoke(prefs: SharedPreferences, self: Any, method: Method, args: Array<out Any?>): Any? {
        // Object methods are answered here only with their usual argument counts; otherwise they
        // fall through to the preference lookup.
        when (method.name) {
            "toString" -> if (args.isEmpty()) return "Preferences(${method.declaringClass.simpleName})"
            "hashCode" -> if (args.isEmpty()) return System.identityHashCode(self)
            "equals" -> if (args.size == 1) return self === args[0]
        }
        val name = method.name
        if (name.length > 3 && name.startsWith("set") && args.size == 1) {
            // setLastTime(5L) writes 5 under "lastTime"; any one-argument name starting with
            // "set", such as setup(x), writes under a key ("up").
            val key = name[3].lowercaseChar() + name.substring(4)
            write(prefs, key, args[0])
            return null
        }
        // Reads use the whole method name as the key, so lastTime(0L) finds "lastTime" while
        // getLastTime() reads "getLastTime".
        return read(prefs, name, method.returnType, args.getOrNull(0))
    }

    private fun write(prefs: SharedPreferences, key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            // A null value deletes the key; set elements are stored as strings, and other objects
            // as their toString.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    private fun read(prefs: SharedPreferences, key: String, type: Class<*>, default: Any?): Any? {
        return when (type) {
            // A missing or mistyped default falls back to false or 0 (null for String and Set);
            // unlisted return types get the argument back.
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> prefs.getBoolean(key, default as? Boolean ?: false)
            java.lang.Integer.TYPE, java.lang.Integer::class.java -> prefs.getInt(key, default as? Int ?: 0)
            java.lang.Long.TYPE, java.lang.Long::class.java -> prefs.getLong(key, default as? Long ?: 0L)
            java.lang.Float.TYPE, java.lang.Float::class.java -> prefs.getFloat(key, default as? Float ?: 0f)
            String::class.java -> prefs.getString(key, default as? String)
            Set::class.java -> {
                @Suppress("UNCHECKED_CAST")
                prefs.getStringSet(key, default as? Set<String>)
            }
            java.lang.Void.TYPE -> null
            else -> default
        }
    }
}
