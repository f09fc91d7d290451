/*
 * Keeps one effect channel's caches and downloads effect packages over HTTP into a per-effect
 * folder under effectDir, unpacking each zip archive there. Each download is a BaseTask that runs
 * on config.taskQueue, or inline when there is no queue, and reports back through post. A finished
 * download records the effect in EffectRegistry, and deleteEffect removes both the folder and that
 * entry. DownloadTracker holds the ids whose single-effect download is in flight.
 */
package app.effect.channel

import app.effect.cache.ChannelHolder
import app.effect.cache.ChannelResponseCache
import app.effect.cache.EffectCache
import app.effect.cache.EffectRegistry
import app.effect.callback.Callback2
import app.effect.exception.TaskException
import app.effect.queue.SingleCallback
import app.effect.task.BaseTask
import app.ref.Holder
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.zip.ZipInputStream
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One effect channel: its config (queue, callbacks, store), its panels ([getChannelHolder]), the
 * last panel response, the effect update-time cache and the downloads of effect packages into
 * [effectDir] (one folder per effect id, unpacked there).
 */
class EffectChannel @JvmOverloads constructor(
    @JvmField val config: EffectConfig = EffectConfig(),
    @JvmField val effectDir: File? = null,
) {
    @JvmField
    val responseCache = Holder<ChannelResponseCache?>(ChannelResponseCache())

    @JvmField
    val downloadTracker = DownloadTracker()

    @JvmField
    val effectCache: Lazy<EffectCache> = lazy { EffectCache(config) }

    private val channelHolder = ChannelHolder(config)
    private val downloader = EffectDownloader()
    /**
     * Created on first use, so a channel that never downloads never builds a client.
     */
    private val client by lazy { OkHttpClient() }

    fun getChannelHolder(): ChannelHolder = channelHolder

    fun getEffectDownloader(): EffectDownloader = downloader

    fun effectFolder(effect: com.ss.ugc.effectplatform.model.Effect): File? {
        val id = effect.effect_id
        // A null result makes isEffectDownloaded answer false and makes fetchPackage throw.
        if (effectDir == null || id.isNullOrEmpty()) return null
        return File(effectDir, id)
    }

    /** Whether the effect's package is unpacked in its folder. */
    fun isEffectDownloaded(effect: com.ss.ugc.effectplatform.model.Effect?): Boolean {
        if (effect == null) return false
        val folder = effectFolder(effect) ?: return false
        // list() gives null on an I/O error, and an empty folder also counts as not downloaded.
        return folder.isDirectory && (folder.list()?.isNotEmpty() == true)
    }

    /** Removes the effect's package, so that the next request downloads it again. */
    fun deleteEffect(effect: com.ss.ugc.effectplatform.model.Effect?) {
        if (effect == null) return
        effectFolder(effect)?.deleteRecursively()
        // An effect with no id has no registry entry to remove.
        effect.effect_id?.let { EffectRegistry.effects.remove(it) }
    }

    /** Downloads each effect in turn; [callback] gets those that are downloaded at the end. */
    fun downloadEffectList(effects: List<com.ss.ugc.effectplatform.model.Effect>, callback: Callback2<List<com.ss.ugc.effectplatform.model.Effect>>?) {
        val task = object : BaseTask(null) {
            override fun execute() {
                val done = ArrayList<com.ss.ugc.effectplatform.model.Effect>()
                var error: Exception? = null
                for (effect in effects) {
                    try {
                        // Effects already unpacked skip the network but are still registered and
                        // reported as done.
                        if (!isEffectDownloaded(effect)) fetchPackage(effect, null)
                        EffectRegistry.effects[effect.effect_id ?: continue] = effect
                        done.add(effect)
                    } catch (e: Exception) {
                        // One failure does not stop the loop, and only the last error is kept.
                        error = e
                    }
                }
                // The call fails only when nothing succeeded. With three effects and one failing,
                // onSuccess gets the other two; an empty input list gives onSuccess with an empty
                // list.
                if (done.isEmpty() && error != null) post { callback?.onFailure(done, TaskException(error)) }
                else post { callback?.onSuccess(done) }
            }

            override fun release() {
            }
        }
        run(task)
    }

    private fun run(task: BaseTask) {
        val queue = config.taskQueue
        // Without a queue the whole download, network included, blocks the calling thread.
        if (queue != null) queue.submit(task) else task.run()
    }

    /** Fetches the package from the first of its urls that answers and unpacks it. */
    private fun fetchPackage(effect: com.ss.ugc.effectplatform.model.Effect, progress: ((Int, Long) -> Unit)?) {
        val folder = effectFolder(effect) ?: throw IllegalStateException("no effect folder for ${effect.effect_id}")
        val urls = effect.file_url?.url_list
        if (urls.isNullOrEmpty()) throw IllegalStateException("effect ${effect.effect_id} has no file url")
        var last: Exception? = null
        // Urls are tried in order, and the first one that downloads and unpacks ends the loop.
        for (url in urls) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code} for $url")
                    val body = response.body ?: throw IllegalStateException("empty body for $url")
                    val total = body.contentLength()
                    // Clearing the folder first keeps files of an earlier unpack from mixing with
                    // the new one.
                    folder.deleteRecursively()
                    folder.mkdirs()
                    // The archive sits beside the folder as "<id>.zip", so it is not written
                    // inside the folder it unpacks into.
                    val archive = File(folder.parentFile, "${folder.name}.zip")
                    body.byteStream().use { input ->
                        FileOutputStream(archive).use { output ->
                            val buffer = ByteArray(8192)
                            var read = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                // contentLength is -1 when unknown, and then no progress is sent.
                                // For example, 4096 of 16384 bytes gives 25.
                                if (total > 0) progress?.invoke((read * 100 / total).toInt(), total)
                            }
                        }
                    }
                    unzip(archive, folder)
                    archive.delete()
                    effect.unzipPath = folder.absolutePath
                    // This return leaves fetchPackage from inside the inline use block, which
                    // still closes the response.
                    return
                }
            } catch (e: Exception) {
                last = e
            }
        }
        // Once every url has failed, the partial folder is removed and the last error is thrown.
        folder.deleteRecursively()
        throw last ?: IllegalStateException("download failed for ${effect.effect_id}")
    }

    private fun unzip(archive: File, folder: File) {
        // The trailing separator stops a sibling such as "123abc" from passing the prefix check
        // for folder "123".
        val root = folder.canonicalPath + File.separator
        ZipInputStream(archive.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val target = File(folder, entry.name)
                // Entries whose path resolves outside the folder, such as "../x", are skipped.
                if (!target.canonicalPath.startsWith(root)) continue
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { zip.copyTo(it) }
                }
            }
        }
    }

    /** Downloads single effects and tells their listener (on the UI thread). */
    inner class EffectDownloader {
        fun downloadEffect(effect: Effect, force: Boolean, listener: SingleCallback?) {
            val task = object : BaseTask(null) {
                override fun execute() {
                    // With force set, an existing unpacked package is downloaded again.
                    if (!force && isEffectDownloaded(effect)) {
                        effectFolder(effect)?.let { effect.unzipPath = it.absolutePath }
                        post { listener?.onSuccess(effect) }
                        return
                    }
                    // A missing id is tracked under "", and fetchPackage then fails because the
                    // effect has no folder.
                    val id = effect.effect_id ?: ""
                    downloadTracker.start(id)
                    post { listener?.onStart(effect) }
                    try {
                        fetchPackage(effect) { percent, total -> post { listener?.onProgress(effect, percent, total) } }
                        EffectRegistry.effects[id] = effect
                        downloadTracker.finish(id)
                        post { listener?.onSuccess(effect) }
                    } catch (e: Exception) {
                        // The id is finished on both paths, so a failed download does not stay
                        // marked as running.
                        downloadTracker.finish(id)
                        post { listener?.onFailure(effect, TaskException(e)) }
                    }
                }

                override fun release() {
                }
            }
            run(task)
        }
    }

    /** The ids of the effects whose download is running. */
    class DownloadTracker {
        /**
         * A synchronized set, because start and finish run on task threads while isDownloading may
         * be called from another thread.
         */
        private val running: MutableSet<String> = Collections.synchronizedSet(HashSet())

        fun start(id: String) {
            running.add(id)
        }

        fun finish(id: String) {
            running.remove(id)
        }

        fun isDownloading(id: String?): Boolean = id != null && running.contains(id)
    }
}
