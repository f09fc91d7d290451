/*
 * Keeps typed preferences as strings in one private SharedPreferences file. Each adapter's reader
 * parses the stored string and falls back to the caller's default when the key is absent or the
 * text does not parse. All writers go through writeToString. boolEntry binds a key and default to
 * boolAdapter in a PrefEntry for use as a property delegate. Each method first consults PatchProxy
 * and returns its result instead when isSupported is set.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PrefsStore {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created on first access to PrefsStore, so the context from ScreenUtils2 must be available by
     * then.
     */
    @JvmField
    val prefs: SharedPreferences =
        ScreenUtils2.getContext().getSharedPreferences("js_kv_methods_20191113", Context.MODE_PRIVATE)

    /**
     * Reading is lenient: "true" or "1" give true, "false" or "0" give false, and any other stored
     * text yields the default.
     */
    @JvmField
    val boolAdapter: PrefAdapter<Boolean> = PrefAdapter(
        reader = re@{ key, default ->
            val result = PatchProxy.proxy(arrayOf(key, default), this, changeQuickRedirect, false, 84941)
            // When the proxy reports isSupported, its result is returned and the stored value is
            // not read.
            if (result.isSupported) return@re result.result as Boolean
            val raw = prefs.getString(key, null)
            parseBoolean(raw) ?: default
        },
        writer = ::writeToString
    )

    private val intAdapter: PrefAdapter<Int> = PrefAdapter(
        reader = re@{ key, default ->
            val result = PatchProxy.proxy(arrayOf(key, default), this, changeQuickRedirect, false, 84949)
            if (result.isSupported) return@re result.result as Int
            // A stored "12a" fails toIntOrNull, so the default is returned rather than an
            // exception thrown.
            prefs.getString(key, null)?.toIntOrNull() ?: default
        },
        writer = ::writeToString
    )

    private val longAdapter: PrefAdapter<Long> = PrefAdapter(
        reader = re@{ key, default ->
            val result = PatchProxy.proxy(arrayOf(key, default), this, changeQuickRedirect, false, 84952)
            if (result.isSupported) return@re result.result as Long
            prefs.getString(key, null)?.toLongOrNull() ?: default
        },
        writer = ::writeToString
    )

    private val floatAdapter: PrefAdapter<Float> = PrefAdapter(
        reader = re@{ key, default ->
            val result = PatchProxy.proxy(arrayOf(key, default), this, changeQuickRedirect, false, 84944)
            if (result.isSupported) return@re result.result as Float
            prefs.getString(key, null)?.toFloatOrNull() ?: default
        },
        writer = ::writeToString
    )

    private val stringAdapter: PrefAdapter<String> = PrefAdapter(
        reader = re@{ key, default ->
            val result = PatchProxy.proxy(arrayOf(key, default), this, changeQuickRedirect, false, 84955)
            if (result.isSupported) return@re result.result as String
            // Stored text is returned unparsed, and the default passed to getString already covers
            // a missing key.
            prefs.getString(key, default) ?: default
        },
        writer = ::writeToString
    )

    // Accepts "true"/"1" and "false"/"0"; anything else yields null.
    private fun parseBoolean(value: String?): Boolean? {
        // Two proxy checks run in turn, and the text is matched below only when neither reports
        // isSupported.
        val result = PatchProxy.proxy(arrayOf(value), null, changeQuickRedirect, true, 84971)
        if (result.isSupported) return result.result as Boolean?
        val result2 = PatchProxy.proxy(arrayOf(value), null, changeQuickRedirect, true, 84966)
        if (result2.isSupported) return result2.result as Boolean?
        return when (value) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
    }

    /**
     * The default is kept as PrefEntry.value and returned by its getValue until a readable value
     * is stored under key.
     */
    @JvmStatic
    fun boolEntry(key: String, default: Boolean): PrefEntry<Boolean> {
        val result = PatchProxy.proxy(arrayOf(key, default), null, changeQuickRedirect, true, 84972)
        if (result.isSupported) return result.result as PrefEntry<Boolean>
        val result2 = PatchProxy.proxy(arrayOf(key, default), null, changeQuickRedirect, true, 84965)
        return if (result2.isSupported) result2.result as PrefEntry<Boolean> else PrefEntry(key, default, boolAdapter)
    }

    @JvmStatic
    fun writeToString(key: String, value: Any) {
        // Stores value.toString(), so booleans become "true" or "false", which parseBoolean reads
        // back. apply updates memory at once and writes to disk asynchronously.
        if (PatchProxy.proxy(arrayOf(key, value), null, changeQuickRedirect, true, 84958).isSupported) return
        val result2 = PatchProxy.proxy(arrayOf(key, value), null, changeQuickRedirect, true, 84959)
        if (result2.isSupported) return
        else
        prefs.edit().putString(key, value.toString()).apply()
    }

}
