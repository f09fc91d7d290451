/*
 * Records audio comments with a single recorder that is built on first use and writes each take to
 * a new .m4a file under the app's files directory in audio/. startRecordAudio picks the file,
 * starts recording, mutes the current player and posts an event. stopRecordAudio restores sound
 * unless screen cast is on, clears the recording flag and finishes the take, marking its path in
 * savedFiles when it is to be sent. The recorder's finish callback reports only marked paths to
 * the RecordListener on the main thread, then clears segments on a worker thread. clear releases
 * the recorder and the set, so the next start builds both again.
 */
package app.live.comment.audio

import app.common.util.MainThread
import app.core.AppHolder
import app.events.EventBus
import app.live.events.EmptyEventC
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.interactivity.api.IAudioCommentController
import com.bytedance.common.utility.DigestUtils
import com.bytedance.common.utility.concurrent.ThreadPlus
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ttm.mm.recorder.TTMRecorder
import com.ss.ttm.mm.recorderapi.TTRecorderListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class AudioCommentController(
	private val dataCenter: DataCenter?,
	private val recordListener: RecordListener
) : IAudioCommentController {

	/**
	 * Null until the first start and again after clear; tasks already queued read it when they
	 * run.
	 */
	private var recorder: TTMRecorder? = null
	/**
	 * Path of the current take, replaced on every start.
	 */
	private var recordFile: String? = null
	private var recordDir = ""
	private var enterSource: String? = null

	/**
	 * Paths marked for sending by stop; created with the recorder and null after clear, which
	 * makes the finish check fail.
	 */
	private var savedFiles: HashSet<String>? = null

	private val recorderListener: TTRecorderListener = object : TTRecorderListener {
		/**
		 * 以下音频录制的回调都在异步线程，请注意
		 */

		override fun onPCMData(pcmData: ShortArray) {
			if (PatchProxy.proxy(arrayOf<Any>(pcmData), this, changeQuickRedirect, false, 68314).isSupported) {
				return
			}
			// Samples arrive on a recorder thread, and only the main thread hands them to the
			// listener.
			AndroidSchedulers.mainThread().scheduleDirect {
				if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68311).isSupported) {
					return@scheduleDirect
				}
				recordListener.onPcmData(pcmData)
			}
		}

		override fun onRecorderFinished(recordOutputTempPath: String, recordDuration: Long) {
			if (PatchProxy.proxy(arrayOf<Any>(recordOutputTempPath, recordDuration), this, changeQuickRedirect, false, 68315).isSupported) {
				return
			}

			MainThread.runOnMainThread {
				if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68312).isSupported) {
					return@runOnMainThread
				}
				// A path is reported once, with repeat false, and then removed, so a second finish
				// for the same path is ignored; unmarked takes are never reported.
				if (savedFiles?.contains(recordOutputTempPath) == true) {
					recordListener.onRecordFinished(recordOutputTempPath, recordDuration, false)
					savedFiles?.remove(recordOutputTempPath)
				}
			}
			// Runs after every finish, sent or not; if clear already ran, recorder is null and
			// nothing happens.
			ThreadPlus.submitRunnable(Runnable {
				if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68313).isSupported) {
					return@Runnable
				}
				recorder?.removeAllSegment()
			})
		}

		override fun onError(code: Int, subCode: Int, msg: String) {}

		override fun onAudioDenied() {}

		override fun onAudioOpenFail() {}

		override fun onVideoSegmentSaved(filePath: String, recordDuration: Long) {}

		override fun onRecordProgressUpdate(recordDuration: Int) {}

		override fun onRecorderStartFinish(recordError: Int) {}

		override fun onRemoveAllSegFinish(recordError: Long) {}

		override fun onOpenFinished(error: Int) {}

		override fun onLogErrorInfo(recordError: Int, extraInfo: Int, logTag: String) {}
	}

	override fun startRecordAudio() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68320).isSupported) {
			return
		}
		// Setup runs once; the listener and export dir are set before init.
		if (recorder == null) {
			val recorder = TTMRecorder()
			recorder.create(AppHolder.application)
			recordDir = AppHolder.application.filesDir.absolutePath + "/audio/"
			recorder.setExportingDir(recordDir)
			recorder.setIntValue(2015, 1)
			recorder.setIntValue(2016, 1)
			recorder.setRecorderListener(recorderListener)
			val dir = File(recordDir)
			// mkdir creates only the last level, which works because filesDir already exists.
			if (!dir.exists()) {
				dir.mkdir()
			}
			recorder.init()
			savedFiles = HashSet<String>()
			this.recorder = recorder
		}
		// The name is the MD5 hex of the current millisecond, so two starts in the same
		// millisecond share one file.
		recordFile = recordDir + DigestUtils.md5Hex(System.currentTimeMillis().toString()) + ".m4a"
		recorder?.setTargetFile(recordFile)
		recorder?.startRecord()
		PlayerManager.applyCurrentClient(MuteAction.instance)
		EventBus.getInstance().post(EmptyEventC())
	}

	override fun stopRecordAudio(toSend: Boolean, enterLiveSource: String) {
		if (PatchProxy.proxy(arrayOf<Any>((if (toSend) 1 else 0).toByte(), enterLiveSource), this, changeQuickRedirect, false, 68319).isSupported) {
			return
		}
		//未投屏时，录制结束后恢复播放器声音
		val isInCastScreen = dataCenter?.get("data_game_screen_cast_tv", false) == true
		if (!isInCastScreen) {
			PlayerManager.applyCurrentClient(UnmuteAction.instance)
		}
		dataCenter?.put("data_room_comment_is_audio_recording", false)
		// Unmute and the flag reset happen even if recording never started.
		if (recorder == null) {
			return
		}
		this.enterSource = enterLiveSource
		recorder?.stopRecord()
		recorder?.finishRecord()
		// Marked after finishRecord; the posted finish check must run after this add to report the
		// file.
		if (toSend && recordFile != null) {
			savedFiles?.add(recordFile!!)
		}
	}

	override fun clear() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68318).isSupported) {
			return
		}
		// The listener is detached before release so the recorder holds no reference to this
		// controller.
		if (recorder != null) {
			recorder?.setRecorderListener(null)
			recorder?.release()
			recorder = null
		}
		if (savedFiles != null) {
			savedFiles?.clear()
			savedFiles = null
		}
	}

	/**
	 * Both callbacks are invoked on the main thread.
	 */
	interface RecordListener {

		fun onRecordFinished(fileName: String, duration: Long, repeat: Boolean)

		fun onPcmData(pcmData: ShortArray?)
	}

	companion object {

		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
