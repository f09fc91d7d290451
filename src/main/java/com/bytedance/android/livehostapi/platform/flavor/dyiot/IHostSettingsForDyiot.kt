package com.bytedance.android.livehostapi.platform.flavor.dyiot

import app.live.Marker

/**
 * The host's A/B settings as the live SDK reads them: all of them as one JSON object, one value
 * as JSON, or one Boolean value.
 */
interface IHostSettingsForDyiot : Marker {
    fun getHostSettings(): String

    /** The value of the key as JSON, or null when the host has none. */
    fun getHostSettingsByKey(key: String): String?

    /** The Boolean value of the key, or defaultValue when it is missing or not a Boolean. */
    fun getHostSettingsByKeyBoolean(key: String?, defaultValue: Boolean): Boolean
}
