/*
 * Reports whether any listed audio input source is active by polling on a background thread.
 * register submits a looping task to a single-thread executor that is built on first use. Every
 * 200 ms the task calls checkAudioRecording and writes the answer to permissionOnUse. Each method
 * first asks PatchProxy, and when the returned result is marked supported, that result replaces
 * the method's own work.
 */
package app.permission.monitor2

import android.content.Context
import android.media.MediaRecorder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AudioPermissionMonitor : BasePermissionMonitor(){

    /**
     * 需要检测的音频源：录音、通话、录像、语音识别等
     */
    companion object {

        /**
         * checkAudioRecording queries these sources in this order and stops at the first active
         * one; with MIC in use, DEFAULT is asked first, then MIC answers true and the remaining
         * six are never queried.
         */
        private val sourceTypes = arrayListOf(
            MediaRecorder.AudioSource.DEFAULT,
            MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.VOICE_UPLINK,
            MediaRecorder.AudioSource.VOICE_DOWNLINK,
            MediaRecorder.AudioSource.VOICE_CALL,
            MediaRecorder.AudioSource.CAMCORDER,
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
            MediaRecorder.AudioSource.VOICE_COMMUNICATION
        )

        /**
         * Created on the first read of executor.value; the default lazy mode synchronizes that
         * read, so concurrent callers share one executor.
         */
        private val executor = lazy(ExecutorFactory)

        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null

    }

    override fun register(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 28721).isSupported)
            return
        try {
            // Either the executor PatchProxy supplies or the lazily built one is cast to
            // ThreadPoolExecutor, and submit hands the loop to its single worker thread.
            val result = PatchProxy.proxy(arrayOf<Any>(), Companion, changeQuickRedirect, false, 28719)
            ((if (result.isSupported) result.result else executor.value) as ThreadPoolExecutor).submit(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28720).isSupported) {
                        return
                    }
                    // The loop has no exit condition; an exception from the check or an interrupt
                    // during sleep ends the task on the worker thread, where the catch in register
                    // cannot see it.
                    while (true) {
                        // 每 200ms 轮询一次音频源是否在使用
                        permissionOnUse = checkAudioRecording()
                        Thread.sleep(200)
                    }
                }
            })
        } catch (e: Exception) {
            // Only failures in getting the executor or in submitting reach here, and they leave
            // the flag false.
            e.printStackTrace()
            permissionOnUse = false
        }
    }

    /**
     * 通过反射调用 AudioSystem.isSourceActive，任一音频源在使用即返回 true
     */
    private fun checkAudioRecording(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28724)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // any stops at the first active source; an empty list would give false. A reflection
        // failure is logged and gives false, so polling goes on.
        return try {
            sourceTypes.any {
                Class.forName("android.media.AudioSystem")
                    .getDeclaredMethod("isSourceActive", Int::class.javaPrimitiveType)
                    .invoke(null, it) as Boolean
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 创建单线程执行器
     * */
    private object ExecutorFactory : (() -> ThreadPoolExecutor) {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): ThreadPoolExecutor {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28717)
            if (result.isSupported) {
                return result.result as ThreadPoolExecutor
            }
            // One core and one maximum thread with room for 256 queued tasks; since no thread
            // exceeds the core size, the 5-second keep-alive never removes the worker.
            return ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, ArrayBlockingQueue(256))
        }
    }


}
