package com.bytedance.android.livesdk.utils

import app.prefs.PluginProperty

/** The live plugin's locally kept on/off items, each under its preference key. */
object KvStorage {

    class Item(val key: String, private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    /** The item stored under [key]; null when none was ever stored. */
    @JvmStatic
    fun getItem(key: String): Item? {
        val value = PluginProperty(key, Boolean::class.javaObjectType).value ?: return null
        return Item(key, value)
    }
}
