/*
 * Runs as a Single source that deletes the music directory and records completion in a setting
 * flag, so later subscriptions skip straight to success.
 */
package app.privinix.anchor

import app.ktv.download.MusicResourcePath
import app.prefs.LiveSettingKeys2
import patch.util.FileUtils2
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.io.IOException

/**
 * Deletes the KTV music cache directory once and remembers that it was done.
 */
internal object CacheCleaner : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        if (LiveSettingKeys2.KTV_HAS_DELETE_CACHE.value) {
            emitter.onSuccess(Unit)
            return
        }
        try {
            val file = File(MusicResourcePath.musicDir)
            if (file.exists()) {
                // The flag is set only when the delete reports success, so a failed delete is
                // tried again on the next subscription.
                if (FileUtils2.delete(file)) {
                    LiveSettingKeys2.KTV_HAS_DELETE_CACHE.setValue(true)
                }
            } else {
                LiveSettingKeys2.KTV_HAS_DELETE_CACHE.setValue(true)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        // IO and security errors are only printed, so subscribers always receive success.
        emitter.onSuccess(Unit)
    }
}
