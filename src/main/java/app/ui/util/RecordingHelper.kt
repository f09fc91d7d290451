/*
 * Records audio from the live room into an m4a file and plays it back, coordinating the recorder,
 * a private video engine and the live player's audio. startRecord builds fresh paths, recreates
 * the recorder and mutes the live player, and stopRecording finishes the file and unmutes it.
 * startPlay plays the file while the live player is lowered to a tenth of its volume, and
 * pausePlaying restores full volume. The recorder's native libraries are loaded by
 * loadRecorderLibs, which retries on a timer while the base plugin is not installed. All state
 * lives in this singleton and onDestroy clears it.
 */
package app.ui.util

import android.content.Context
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.common.utility.DigestUtils
import com.ss.ttm.mm.recorder.TTMRecorder
import com.ss.ttm.mm.recorderapi.TTRecorderLibLoader
import com.ss.ttm.mm.recorderapi.TTRecorderListener
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import app.core.AppHolder
import app.core.ServiceLocator
import app.webview.PluginRegistry
import app.player.api.PlayerManager
import app.common.util.rx.AutoDisposeHelper
import app.logging.LogUtils
import live.util2.LiveUtils
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit

// 录音、播放
object RecordingHelper {

    /**
     * Holds the retry timers from loadRecorderLibs so onDestroy can cancel them.
     */
    private val disposables = CompositeDisposable()

    // 录音路径
    var exportDir: String? = null
    /**
     * Both paths are set by initPaths and stay null until the first startRecord. Each startRecord
     * replaces audioPath with a new name.
     */
    var audioPath: String? = null

    // 录音
    var recorder: TTMRecorder? = null
    /**
     * Counts timer retries in loadRecorderLibs. It is only ever incremented, so at most four
     * retries happen over the object's lifetime.
     */
    private var retryCount: Int = 0

    // 播放
    var engine: TTVideoEngine? = null
    /**
     * setVolume fills this from PlayerManager on first use, and onDestroy clears it.
     */
    var playerClient: ILivePlayerClient? = null

    // 【初始化录音器】
    fun initRecorder(listener: TTRecorderListener) {
        // exportDir is read here, so initPaths must run first, as startRecord does.
        val newRecorder = TTMRecorder().apply {
            create(AppHolder.application)
            setExportingDir(exportDir)
            setIntValue(2015, 1)
            setIntValue(2016, 1)
            setRecorderListener(listener)
        }
        recorder = newRecorder
        // The field is assigned before init, so stopRecording and onDestroy can still reach this
        // recorder if init throws.
        newRecorder.init()
    }

    fun initPaths() {
        exportDir = AppHolder.application.filesDir.absolutePath + "/audiojsb/"
        // The name is the 32-character MD5 hex of the current millisecond time, so each call gets
        // a new file. Earlier files stay in place unless deleteFile removes them.
        audioPath = exportDir + DigestUtils.md5Hex(System.currentTimeMillis().toString()) + ".m4a"
    }

    /**
     * Starts a new recording into a fresh audioPath; the live player is muted until stopRecording.
     * Returns false when the recorder could not start.
     */
    fun startRecord(listener: TTRecorderListener): Boolean {
        initPaths()
        // mkdirs returns false when the directory already exists, and that result is ignored.
        File(exportDir!!).mkdirs()
        // A recorder left from an earlier take is released before the new one replaces it.
        recorder?.release()
        initRecorder(listener)
        val started = recorder?.run {
            setTargetFile(audioPath)
            // A negative return from startRecord counts as failure, and a null recorder also
            // yields false.
            startRecord() >= 0
        } ?: false
        if (started) {
            // Muting is skipped on failure, so a failed start does not leave the live audio
            // silenced.
            PlayerManager.getCurrentClient()?.mute()
        }
        LiveUtils.logWithTag(LiveUtils.newBuilder("startRecord 开始录音，录音的路径为："), audioPath, "RecordingHelper")
        return started
    }

    fun removeAllSegment() {
        recorder?.removeAllSegment()
    }

    // The recorded file, or null when nothing has been recorded yet.
    fun getRecordedFile(): File? {
        return if (fileExists(audioPath)) File(audioPath!!) else null
    }

    fun stopRecording() {
        // Does nothing when no recorder exists. Otherwise the live player is unmuted whether or
        // not the recording had actually started.
        recorder?.apply {
            stopRecord()
            finishRecord()
            PlayerManager.getCurrentClient()?.unmute()
            LiveUtils.logWithTag(LiveUtils.newBuilder("stopRecording 停止录音，播放的路径为："), audioPath, "RecordingHelper")
        }
    }

    //----------------------------录音SO加载---------------------------------------//

    fun loadRecorderLibs(context: Context) {
        // When the base plugin is missing, a one-second timer calls back into this method through
        // StartLoadConsumer. Retries happen while retryCount is 0 to 3, so after four attempts the
        // method returns without loading anything.
        if (!PluginRegistry.BaseSo.isInstalled()) {
            // retry when basesoloader not installed
            if (retryCount > 3) return
            // context must be a FragmentActivity for the binding; any other Context makes the cast
            // throw ClassCastException.
            val disposable = Single.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDisposeHelper.bind(context as FragmentActivity))
                    .subscribe(StartLoadConsumer(context), ErrorLogConsumer)
            disposables.add(disposable)
            retryCount++
            return
        }
        // 【录音使用引擎】
        if (!LiveConfigSettingKeys.LIVE_OPT_LOAD_LIVECORE_SO.value) {
            val isSuccess = if (ServiceLocator.getService(IHostPlugin::class.java)!!.isFull) {
                ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibrary(1, context, "", "ttmeditor", null)
            } else {
                ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibrary(0, context, PluginRegistry.BaseSo.packageName, "ttmeditor", null)
            }
            if (!isSuccess) return
            // The listener is registered only after ttmeditor itself loaded. It then answers the
            // recorder's further library requests through the same loader.
            TTRecorderLibLoader.setListener(LegacyLibLoaderListener(context))
        } else {
            val isSuccess = if (ServiceLocator.getService(IHostPlugin::class.java)!!.isFull) {
                ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibraryV2(1, context, "", "ttmeditor", null).first as Boolean
            } else {
                ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibraryV2(0, context, PluginRegistry.BaseSo.packageName, "ttmeditor", null).first as Boolean
            }
            if (!isSuccess) return
            TTRecorderLibLoader.setListener(LibV2LoaderListener(context))
        }
    }

    /**
     * Timer callback: ignores the tick value and runs loadRecorderLibs again.
     */
    class StartLoadConsumer<T>(val context: Context) : Consumer<T> {
        override fun accept(t: T) {
            loadRecorderLibs(context)
        }
    }

    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LogUtils.errorThrowable("RecordingHelper", t)
        }
    }

    class LegacyLibLoaderListener(private val context: Context) : TTRecorderLibLoader.TTRecorderLibLoaderListener {
        override fun onLoadLibrary(libs: MutableList<String>): Boolean {
            // once a load fails, the remaining libraries are skipped
            var res = true
            for (item in libs) {
                // Any library name outside the ttmeditor prefix rejects the whole request.
                if (!item.startsWith("ttmeditor")) {
                    return false
                }
                res = if (ServiceLocator.getService(IHostPlugin::class.java)!!.isFull) {
                    res && ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibrary(1,
                            context, "",
                            item, null)
                } else {
                    res && ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibrary(0,
                            context, PluginRegistry.BaseSo.packageName, item, null)
                }
            }
            return res
        }
    }

    class LibV2LoaderListener(private val context: Context) : TTRecorderLibLoader.TTRecorderLibLoaderListener {
        override fun onLoadLibrary(libs: MutableList<String>): Boolean {
            // once a load fails, the remaining libraries are skipped
            var res = true
            for (item in libs) {
                // Same rule as the legacy listener, but success comes from the first element of
                // loadLibraryV2's result.
                if (!item.startsWith("ttmeditor")) {
                    return false
                }
                res = if (ServiceLocator.getService(IHostPlugin::class.java)!!.isFull) {
                    res && ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibraryV2(1, context,
                            "", item, null).first as Boolean
                } else {
                    res && ServiceLocator.getService(IHostPlugin::class.java)!!.loadLibraryV2(0,
                            context, PluginRegistry.BaseSo.packageName, item, null).first as Boolean
                }
            }
            return res
        }
    }

    //----------------------------录音SO加载---------------------------------------//

    fun fileExists(path: String?): Boolean {
        return if (path != null) {
            LiveUtils.fileExists(path)
        } else {
            false
        }
    }

    /**
     * Null or missing paths are ignored. The log line is written even when delete returns false.
     */
    fun deleteFile(path: String?) {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
                LogUtils.info("RecordingHelper", "deleteExistFile 删除文件 $path")
            }
        }
    }

    //----------------------------录音播放---------------------------------------//
    // 【自己的播放器播放】
    /**
     * Plays the recorded file with our own engine, lowering the live player meanwhile; false when
     * there is no recorded file.
     */
    fun startPlay(listener: VideoEngineListener): Boolean {
        if (!fileExists(audioPath)) return false
        // The engine is created once and reused for later plays until onDestroy releases it.
        val player = engine ?: TTVideoEngine(AppHolder.application, 0).also { engine = it }
        player.setListener(listener)
        // audioPath was checked to exist just above, so setLocalURL gets an existing file.
        player.setLocalURL(audioPath)
        // The live player drops to 0.1 during playback, and pausePlaying sets it back to 1.
        setVolume(0.1f)
        player.play()
        LiveUtils.logWithTag(StringBuilder().append("startPlay 开始播放，录音的路径为："), audioPath, "RecordingHelper")
        return true
    }

    fun pausePlaying() {
        engine?.apply {
            stop()
            // Volume is restored only when an engine exists, so calling this before any startPlay
            // leaves the live player unchanged.
            RecordingHelper.setVolume(1f)
            LiveUtils.logWithTag(StringBuilder().append("pausePlaying 停止播放，录音的路径为："), audioPath, "RecordingHelper")
        }
    }

    fun setVolume(volume: Float) {
        // Cached after the first lookup. onDestroy clears it, so the next call looks up the
        // current client again.
        if (playerClient == null) {
            playerClient = PlayerManager.getCurrentClient()
        }
        playerClient?.setPlayerVolume(volume)
    }

    // Releases the recorder and the player; a playback still running is stopped first, which
    // gives the live player its volume back.
    fun onDestroy() {
        // clear cancels pending retry timers but leaves the container usable for later
        // loadRecorderLibs calls.
        disposables.clear()
        pausePlaying()
        engine?.release()
        engine = null
        playerClient = null
        recorder?.release()
        recorder = null
    }

}
