package app.log.gson

import com.google.gson.Gson

/**
 * The one Gson that formats Spm log entries, made on first use.
 */
object SpmGsonHelper {
    private val gson by lazy { Gson() }

    @JvmStatic
    fun get(): Gson = gson
}
