/*
 * Casts a video to a receiver through the LelinkSourceSDK singleton and reports back through
 * listeners that the caller sets. scanDevices binds the SDK first, and the bind callback then
 * starts browsing. Browse results are wrapped as LeboDevice and collected in mDevices.
 * setVideoUrlAndPlay records the URL, start position and device, then hands a LelinkPlayerInfo to
 * startPlayMedia. SDK callbacks become numbered messages posted to a WeakHandler, and handleMsg
 * passes each one to the device or video listener, while the integer mCurrentStatus tracks
 * progress from unbound to playing and gates scanning and control calls.
 */
package com.bytedance.android.livesdk.castscreen.leboController

import android.content.Context
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.Pair

import androidx.annotation.Keep

import com.bytedance.android.livesdk.castscreen.castscreenapi.listener.IDeviceListener
import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.ILelinkPlayerListener
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.bean.MediaAssetBean
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.cast.player.CastDevice
import app.cast.player.CastScreenPlayer
import app.cast.player.listener.CastVideoListener
import com.bytedance.common.utility.collection.WeakHandler
import app.logging.LogUtils
import cast.lebo.LeboDevice

/**
 * Implements CastScreenPlayer and is its own WeakHandler callback target, so handleMsg runs for
 * every message posted through mHandler. Each method starts with a PatchProxy check. When that
 * check reports the call as supported, the method returns at once, or returns the proxy result,
 * and the body below is skipped.
 */
@Keep
class LiveLeboPlayController(private val context: Context) : CastScreenPlayer,
    WeakHandler.IHandler {

    /**
     * Stage of the controller: 0 before init, 1 while the SDK bind is pending, 2 once bound, 3
     * after a play request, and 4 after the receiver reports loading. Scanning needs at least 2,
     * and checkConnectStatus drops 4 back to 2 when no connection is left.
     */
    private var mCurrentStatus = 0
    /**
     * Device for the current cast. The four-argument setVideoUrlAndPlay sets it and release clears
     * it. The three-argument overload casts it to LeboDevice before playing.
     */
    private var mSelectedDevice: CastDevice? = null
    private var mVideoUrl: String? = null
    /**
     * Start offset for the next play request, narrowed to Int when it is copied into
     * LelinkPlayerInfo.
     */
    private var mStartPosition = 0L
    private var mVideoPlaying = false
    /**
     * Set to true by exit only while a connection exists, and reset to false by each new play
     * request.
     */
    private var mIsExit: Boolean? = false
    private var mVideoName: String = ""

    private var mDeviceChangeListener: IDeviceListener? = null
    private var mVideoListener: CastVideoListener? = null
    /**
     * Devices found so far, in insertion order. Whether duplicates collapse depends on the
     * equality of the wrapped devices. The set is cleared before each scan and on release.
     */
    private val mDevices = LinkedHashSet<CastDevice>()
    /**
     * Routes messages back to handleMsg on this controller. release removes every pending message.
     */
    private val mHandler = WeakHandler(this)

    /**
     * Does its work only from state 0. It moves to 1, binds the SDK with mBindSdkListener, which
     * continues to scanning on success, and then registers the player and browse listeners. A
     * second call while binding or bound returns without doing anything.
     */
    private fun init() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35354).isSupported) {
            return
        }
        log("init!!!!")
        if (mCurrentStatus != 0) {
            return
        }
        mCurrentStatus = 1

        LelinkSourceSDK.getInstance()
            .setBindSdkListener(mBindSdkListener)
            .setDebugMode(true)
            .setSdkInitInfo(context, "", "")
            .bindSdk()


        LelinkSourceSDK.getInstance()
            .setPlayListener(mILelinkPlayerListener)
            .setBrowseResultListener(mBrowseListener)
            .setDebugMode(true)
            .setOption(65541, false)
    }

    /**
     * Starts a fresh browse only once the SDK is bound (state 2 or higher). Before that the call
     * is ignored, because the bind callback starts the scan itself. Clearing mDevices first means
     * listeners hear only about devices from this scan. Exceptions from the SDK are logged and
     * swallowed.
     */
    private fun doScanDevice() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35368).isSupported) {
            return
        }
        log("doScanDevice!!??")
        if (mCurrentStatus >= 2) {
            try {
                mDevices.clear()
                LelinkSourceSDK.getInstance().setBrowseResultListener(mBrowseListener)
                LelinkSourceSDK.getInstance().startBrowse()
            } catch (e: Throwable) {
                log("exception in scandevice: $e")
            }
        }
    }

    /**
     * Treats any non-empty list from getConnectInfos as connected. It also has a side effect: if
     * no connection remains while in state 4, it drops to state 2. So every control call and
     * progress callback that checks it can reset the state.
     */
    private fun checkConnectStatus(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35375)
        if (result.isSupported) {
            return result.result as Boolean
        }
        log("checkConnectStatus")
        var connectInfos = LelinkSourceSDK.getInstance().getConnectInfos()
        var ret: Boolean = connectInfos != null && connectInfos.isNotEmpty()
        if (!ret && mCurrentStatus == 4) {
            // not connected any more, fall back from the playing state
            log("wrong play status!")
            mCurrentStatus = 2
        }
        return ret
    }

    /**
     * Sets state 3 and asks the SDK to play mVideoUrl from mStartPosition on the device's
     * LelinkServiceInfo, with the media named videoName. The outcome arrives later through
     * mILelinkPlayerListener, not from this call.
     */
    private fun playToScreen(videoName: String, device: LeboDevice) {
        if (PatchProxy.proxy(arrayOf(videoName, device), this, changeQuickRedirect, false, 35373).isSupported) {
            return
        }
        log("playToScreen： device(${mSelectedDevice?.getName()} url($mVideoUrl)) ip(${device.lelinkServiceInfo.ip})")
        mCurrentStatus = 3
        var info = LelinkPlayerInfo()
        info.type = 102
        info.url = mVideoUrl
        // Long is narrowed to Int. For example, 3000 stays 3000, but values beyond Int.MAX_VALUE
        // wrap around.
        info.startPosition = mStartPosition.toInt()
        info.setOption(65542, null)
        info.lelinkServiceInfo = device.lelinkServiceInfo
        var mediaAsset = MediaAssetBean()
        mediaAsset.name = videoName

        info.mediaAsset = mediaAsset
        LelinkSourceSDK.getInstance().startPlayMedia(info)
    }

    /**
     * Every log line also records mCurrentStatus, so the logs show the stage at each step.
     */
    private fun log(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 35377).isSupported) {
            return
        }
        LogUtils.info("LiveLeboPlayController", "msg($msg) currentStatus($mCurrentStatus)")
    }

    /**
     * Continues init. A successful bind moves to state 2 and scans at once. A failed bind is
     * reported through MSG_ERROR and leaves the state at 1, so a later scanDevices neither calls
     * init nor scans.
     */
    private val mBindSdkListener = object : IBindSdkListener {
        @Keep
        override fun onBindCallback(ret: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(if (ret) 1.toByte() else 0.toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    35340
                ).isSupported
            ) {
                return
            }
            log("onBindCallback: ret($ret)")
            if (ret) {
                mCurrentStatus = 2
                doScanDevice()
            } else {
                sendMessage(MSG_ERROR, "lebo sdk init failed")
            }
        }
    }

    private val mBrowseListener = object : IBrowseListener {
        @Keep
        override fun onBrowse(code: Int, list: MutableList<LelinkServiceInfo>?) {
            if (PatchProxy.proxy(arrayOf(code, list), this, changeQuickRedirect, false, 35341).isSupported) {
                return
            }
            // Codes -1 and 1 are only logged. The list is processed whatever the code is.
            log("onBrowse: code($code) , list(${list?.size})")
            if (code == -1) {
                log("scan fail because auth error!")
            } else if (code == 1) {
                log("scanStatus success")
            }

            if (list != null) {
                synchronized(this) {
                   list.forEach {
                       // Only online entries with a non-empty IP are kept. They are added to the
                       // existing set, never replacing it, so results from repeated callbacks of
                       // one scan accumulate.
                       if (it != null && it.isOnLine && !TextUtils.isEmpty(it.ip)) {
                           this@LiveLeboPlayController.mDevices.add(LeboDevice(it))
                       }
                   }
                   // toList copies the set, so the message carries a snapshot that later browse
                   // results do not change.
                   sendMessage(MSG_DEVICE_CHANGE, this@LiveLeboPlayController.mDevices.toList())
                }
            }
        }
    }

    /**
     * Each playback event is logged and turned into a message for handleMsg. Position and volume
     * updates are forwarded only while checkConnectStatus holds.
     */
    private val mILelinkPlayerListener = object : ILelinkPlayerListener {
        @Keep
        override fun onCompletion() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35349).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onCompletion")
            sendMessage(MSG_STOP)
        }

        @Keep
        override fun onError(what: Int, extra: Int) {
            if (PatchProxy.proxy(arrayOf(what, extra), this, changeQuickRedirect, false, 35344).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onError what($what) extra($extra)")
            // Clears the playing flag, then maps known (what, extra) pairs to a reason text. An
            // unmatched extra under a listed what gives a generic text. An unlisted what gives
            // null, which then shows as "null" in the message.
            mVideoPlaying = false
            val errorInfo: String? = when (what) {
                210000 -> when (extra) {
                    210001 -> "文件不存在"
                    210002 -> "图片错误"
                    210003 -> "IM不支持的媒体类型"
                    210004 -> "IM TV不在线"
                    else -> "未知错误"
                }

                211000 -> when (extra) {
                    211001 -> "不支持镜像"
                    211002 -> "镜像权限拒绝"
                    211004 -> "设备不支持镜像"
                    211026 -> "请输入投屏码"
                    else -> "未知镜像错误"
                }

                211010 -> when (extra) {
                    211011 -> "获取镜像端口出错"
                    211012 -> "获取镜像信息出错"
                    211026 -> "请输入投屏码"
                    else -> "未知错误"
                }
                210010 -> when (extra) {
                    22100 -> "老乐联不支持数据透传,请升级接收端的版本！"
                    210012 -> "播放无响应"
                    211026 -> "请输入投屏码"
                    else -> "未知错误"
                }
                // For these three codes only extra 210012 has a text, and any other extra yields
                // null.
                210030 -> if (extra == 210012) "退出 播放无响应" else null
                210020 -> if (extra == 210012) "暂停无响应" else null
                210040 -> if (extra == 210012) "恢复无响应" else null
                else -> null
            }

            // For example, what 210000 with extra 210001 sends "what : 210000 extra : 210001
            // reason : " followed by the first text above.
            sendMessage(MSG_ERROR, "what : $what extra : $extra reason : $errorInfo")


        }

        // Info callbacks are ignored.
        @Keep
        override fun onInfo(what: Int, extra: Int) {}

        @Keep
        override fun onInfo(what: Int, extra: String?) {
        }

        @Keep
        override fun onLoading() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35345).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onLoading")
            // Loading is the only place state 4 is set. checkConnectStatus and the MSG_DESTROY
            // branch in handleMsg both rely on it.
            mCurrentStatus = 4
            sendMessage(MSG_PLAYING)
            mVideoPlaying = false
        }

        @Keep
        override fun onPause() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35346).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onPause")
            sendMessage(MSG_PAUSE)
        }

        @Keep
        override fun onPositionUpdate(duration: Long, position: Long) {
            if (PatchProxy.proxy(arrayOf(duration, position), this, changeQuickRedirect, false, 35350).isSupported) {
                return
            }
            if (checkConnectStatus()) {
                // The pair is built as (position, duration). handleMsg passes first, then second,
                // to onProgress in that order.
                sendMessage(MSG_POSITION, Pair(position, duration))
            }
        }

        @Keep
        override fun onSeekComplete(position: Int) {
            if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 35347).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onSeekComplete")
            sendMessage(MSG_STOP)
        }

        @Keep
        override fun onStart() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35343).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onStart")
            sendMessage(MSG_START)
        }

        @Keep
        override fun onStop() {
            if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35342).isSupported) {
                return
            }
            log("ILelinkPlayerListener:onStop")
            sendMessage(MSG_DESTROY)
        }

        @Keep
        override fun onVolumeChanged(volume: Float) {
            if (PatchProxy.proxy(arrayOf(volume), this, changeQuickRedirect, false, 35348).isSupported) {
                return
            }
            if (checkConnectStatus()) {
                sendMessage(MSG_VOLUME_CHANGE, volume)
            }
        }
    }

    /**
     * Holds a single listener, so a new call replaces the previous one.
     */
    override fun addDeviceChangeListener(listener: IDeviceListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 35378).isSupported) {
            return
        }
        this.mDeviceChangeListener = listener
    }

    override fun addVideoListener(listener: CastVideoListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 35364).isSupported) {
            return
        }
        this.mVideoListener = listener
    }

    fun addVolume(volume: Int) {
        if (PatchProxy.proxy(arrayOf(volume), this, changeQuickRedirect, false, 35363).isSupported) {
            return
        }
        if (checkConnectStatus()) {
            // Steps the receiver volume through the SDK, only while connected.
            LelinkSourceSDK.getInstance().addVolume()
        }
    }

    /**
     * Stops playback and returns to state 2 only if a connection exists. Otherwise nothing here
     * changes, although checkConnectStatus may already have moved state 4 to 2.
     */
    override fun exit() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35351).isSupported) {
            return
        }
        log("exit")
        if (checkConnectStatus()) {
            LelinkSourceSDK.getInstance().stopPlay()
            mIsExit = true
            mCurrentStatus = 2
        }
    }

    fun getDevices(): List<CastDevice> {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35366)
        if (result.isSupported) {
            return result.result as List<CastDevice>
        }
        // Returns a copy, so callers cannot change mDevices through it.
        return mDevices.toList()
    }

    fun getSelectedDevice(): CastDevice? {
        return mSelectedDevice
    }

    /**
     * Runs for every message posted to mHandler. The casts on obj assume the types sent for each
     * code: List<CastDevice> for device changes and Pair<Long, Long> for positions. Error objects
     * are turned into text with toString. Codes without a branch, such as MSG_VOLUME_CHANGE, reach
     * no listener.
     */
    override fun handleMsg(msg: Message?) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 35384).isSupported) {
            return
        }
        log("handleMessage: ${msg?.what}")
        when (msg?.what) {
            MSG_DEVICE_CHANGE -> {
                this.mDeviceChangeListener?.onDeviceChange(msg?.obj as List<CastDevice>)
            }
            MSG_START -> {
                this.mVideoListener?.onComplete()
            }
            MSG_PAUSE -> {
                this.mVideoListener?.onStart()
            }
            MSG_DESTROY -> {
                // The listener is called only while the state is still 4.
                if (mCurrentStatus == 4) {
                    this.mVideoListener?.onPause()
                }
            }
            MSG_ERROR -> {
                this.mVideoListener?.onError(msg?.obj.toString())
            }
            MSG_PLAYING -> {
                this.mVideoListener?.onResume()
            }
            MSG_STOP -> {
                this.mVideoListener?.onStop()
            }
            MSG_POSITION -> {
                val pair = msg?.obj as Pair<Long, Long>
                this.mVideoListener?.onProgress(
                    pair.first, pair.second
                )
            }
        }
    }

    /**
     * Posts with no delay, going through sendMessageDelayed so that it gets the same
     * replace-pending behaviour.
     */
    private fun sendMessage(what: Int) {
        if (PatchProxy.proxy(arrayOf(what), this, changeQuickRedirect, false, 35352).isSupported) {
            return
        }
        sendMessageDelayed(what, null, 0L)
    }

    private fun sendMessageDelayed(what: Int, obj: Any?, delay: Long) {
        if (PatchProxy.proxy(arrayOf(what, obj, delay), this, changeQuickRedirect, false, 35380).isSupported) {
            return
        }
        val msg = Message.obtain()
        msg.what = what
        msg.obj = obj
        // Removes any pending message with the same code, so a burst of one event collapses to the
        // latest. For example, two position updates queued before the handler runs deliver only
        // the second pair.
        this.mHandler.removeMessages(what)
        this.mHandler.sendMessageDelayed(msg, delay)
    }

    private fun sendMessageDelayed(what: Int, delay: Long) {
        if (PatchProxy.proxy(arrayOf(what, delay), this, changeQuickRedirect, false, 35379).isSupported) {
            return
        }
        sendMessageDelayed(what, null, delay)
    }

    /**
     * Same check as checkConnectStatus, including its reset of state 4.
     */
    fun isConnected(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35362)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return checkConnectStatus()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35359).isSupported) {
            return
        }
        log("pause")
        if (checkConnectStatus()) {
            LelinkSourceSDK.getInstance().pause()
        }
    }

    /**
     * Stops browsing and keeps the bound state: any stage of 2 or above falls to 2, and anything
     * lower falls to 0. It drops the selected device, the device list, pending messages and both
     * listeners. Once bound, a later scanDevices rescans without binding again.
     */
    override fun release() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35367).isSupported) {
            return
        }
        log("release")
        stopScanDevices()
        if (mCurrentStatus >= 2) {
            mCurrentStatus = 2
        } else {
            mCurrentStatus = 0
        }
        mSelectedDevice = null
        synchronized(this) {
            mDevices.clear()
        }
        mHandler.removeCallbacksAndMessages(null)
        mVideoListener = null
        mDeviceChangeListener = null
        mVideoPlaying = false
    }

    /**
     * Clears the listener whichever instance is passed in.
     */
    override fun removeDeviceChangeListener(listener: IDeviceListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 35361).isSupported) {
            return
        }
        mDeviceChangeListener = null
    }

    /**
     * Clears the listener whichever instance is passed in.
     */
    override fun removeVideoListener(listener: CastVideoListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 35356).isSupported) {
            return
        }
        mVideoListener = null
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35383).isSupported) {
            return
        }
        log("resume")
        if (checkConnectStatus()) {
            LelinkSourceSDK.getInstance().resume()
        }
    }

    /**
     * The first call binds, and the bind callback starts scanning. Later calls rescan directly,
     * but only once bound.
     */
    override fun scanDevices() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35355).isSupported) {
            return
        }
        log("scanDevices")
        if (mCurrentStatus == 0) {
            init()
        } else {
            doScanDevice()
        }
    }

    override fun seekTo(position: Long) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 35360).isSupported) {
            return
        }
        if (checkConnectStatus()) {
            // Position is narrowed to Int for the SDK.
            LelinkSourceSDK.getInstance().seekTo(position.toInt())
        }
    }

    override fun setVideoUrlAndPlay(device: CastDevice, url: String, videoName: String) {
        if (PatchProxy.proxy(arrayOf(device, url, videoName), this, changeQuickRedirect, false, 35382).isSupported) {
            return
        }
        // Plays from position 0.
        setVideoUrlAndPlay(device, url, 0L, videoName)
    }

    /**
     * Re-registers the player listener on every call, selects the device, and then delegates to
     * the three-argument overload, which plays on mSelectedDevice.
     */
    override fun setVideoUrlAndPlay(device: CastDevice, url: String, position: Long, videoName: String) {
        if (PatchProxy.proxy(arrayOf(device, url, position, videoName), this, changeQuickRedirect, false, 35358).isSupported) {
            return
        }
        LelinkSourceSDK.getInstance().setPlayListener(mILelinkPlayerListener)
        log("setVideoUrlAndPlay： device(${device.getName()} url($url) startPos($position) videoName($videoName))")
        mSelectedDevice = device
        mVideoPlaying = false
        setVideoUrlAndPlay(url, position, videoName)
    }

    override fun stopScanDevices() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 35370).isSupported) {
            return
        }
        log("stopScanDevices")
        // Exceptions from stopBrowse are logged with their stack trace and not rethrown, so
        // release always goes on to clear state.
        try {
            LelinkSourceSDK.getInstance().stopBrowse()
            log("scanStatus is stop")
        } catch (t: Throwable) {
            log("exception in stop scan\n${Log.getStackTraceString(t)}")
        }
    }

    fun subVolume(volume: Int) {
        if (PatchProxy.proxy(arrayOf(volume), this, changeQuickRedirect, false, 35372).isSupported) {
            return
        }
        if (checkConnectStatus()) {
            // Steps the receiver volume through the SDK, only while connected.
            LelinkSourceSDK.getInstance().subVolume()
        }
    }

    private fun sendMessage(what: Int, obj: Any?) {
        if (PatchProxy.proxy(arrayOf(what, obj), this, changeQuickRedirect, false, 35357).isSupported) {
            return
        }
        // Zero-delay post. A pending message with the same code is replaced.
        sendMessageDelayed(what, obj, 0L)
    }

    /**
     * Replays on the device already selected, and does nothing if none has been chosen. Because it
     * goes through the device overload, playback restarts from position 0.
     */
    fun setVideoUrlAndPlay(url: String, videoName: String) {
        var previewUrl = url
        if (PatchProxy.proxy(arrayOf(previewUrl, videoName), this, changeQuickRedirect, false, 35381).isSupported) {
            return
        }
        val device = mSelectedDevice
        if (device != null) {
            setVideoUrlAndPlay(device, previewUrl, videoName)
        }
    }

    fun setVideoUrlAndPlay(url: String, position: Long, videoName: String) {
        if (PatchProxy.proxy(arrayOf(url, position, videoName), this, changeQuickRedirect, false, 35369).isSupported) {
            return
        }
        log("setVideoUrlAndPlay3： device(${mSelectedDevice?.getName()} url($url) startPos($position))")
        // An empty URL returns before any field changes.
        if (TextUtils.isEmpty(url)) {
            return
        }
        mVideoName = videoName
        // The fields are stored before the cast to LeboDevice. If the cast or the SDK throws, the
        // exception is logged and swallowed, leaving the fields updated but no play request sent.
        try {
            mVideoUrl = url
            mIsExit = false
            mStartPosition = position
            mSelectedDevice?.let {
                playToScreen(videoName, it as LeboDevice)
            }
        } catch (t: Throwable) {
            log("setVideoUrlAndPlay exception: $t")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Message codes posted to mHandler. At most one message per code is pending at a time.
         */
        private const val MSG_DEVICE_CHANGE = 1
        private const val MSG_PLAYING = 2
        private const val MSG_START = 3
        private const val MSG_PAUSE = 4
        private const val MSG_DESTROY = 5
        private const val MSG_ERROR = 6
        private const val MSG_POSITION = 7
        private const val MSG_VOLUME_CHANGE = 8
        private const val MSG_STOP = 9
    }
}
