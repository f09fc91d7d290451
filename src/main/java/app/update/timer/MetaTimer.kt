package app.update.timer

import app.update.meta.MetaDataStore
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * The timer that MetaDataStore starts once: every [periodMinutes] minutes it writes the channel
 * metadata of each access key whose flag in MetaDataStore.updatedFlags is set to that key's file
 * (MetaDataStore.files; ChannelMetaData is Serializable for this), then clears the flag.
 */
class MetaTimer(name: String, private val periodMinutes: Int) {
    private val timer = Timer(name, true)

    init {
        val period = TimeUnit.MINUTES.toMillis(periodMinutes.toLong())
        timer.schedule(object : TimerTask() {
            override fun run() {
                flush()
            }
        }, period, period)
    }

    private fun flush() {
        for ((accessKey, updated) in MetaDataStore.updatedFlags) {
            if (!updated) {
                continue
            }
            val metadata = MetaDataStore.metaByAccessKey[accessKey] ?: continue
            val file = MetaDataStore.files[accessKey] ?: continue
            try {
                file.parentFile?.mkdirs()
                ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(HashMap(metadata)) }
                MetaDataStore.updatedFlags[accessKey] = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
