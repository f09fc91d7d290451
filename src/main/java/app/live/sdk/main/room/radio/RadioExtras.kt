@file:JvmName("RadioExtrasKt")

package app.live.sdk.main.room.radio

import android.os.Bundle
import app.live.model3.VoiceLiveTheme
import com.google.gson.Gson

/** The key under which a room's voice-live theme travels in the room arguments, as JSON. */
const val EXTRA_VOICE_LIVE_THEME = "voice_live_theme"

fun Bundle.hasVoiceLiveTheme(): Boolean = !getString(EXTRA_VOICE_LIVE_THEME).isNullOrEmpty()

fun Bundle.toVoiceLiveTheme(): VoiceLiveTheme? {
    val json = getString(EXTRA_VOICE_LIVE_THEME) ?: return null
    return try {
        Gson().fromJson(json, VoiceLiveTheme::class.java)
    } catch (e: Exception) {
        null
    }
}
