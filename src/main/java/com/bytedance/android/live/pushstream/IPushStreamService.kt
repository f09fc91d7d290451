/*
 * Declares the live room's push-streaming service contract: setup, stream and helper factories, a
 * secondary screen-recording stream with its release call, camera capture and stream reporting.
 * Stream objects come back as FrameSaver, and the camera-capture methods take a FrameSaver back
 * in, so a caller gets a stream before attaching a camera to a SurfaceView.
 */
package com.bytedance.android.live.pushstream

import android.content.Context
import android.view.SurfaceView

import androidx.annotation.Keep

import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.live.Marker
import app.live.android.core.stream.CastStateObserver
import app.live.flag.FrameSaver
import app.live.android.core.stream.capture.CameraCapture
import app.live.flag.stub.EmptyHolder
import app.live.android.core.stream.report.Observer2
import app.live.android.core.stream.report.StreamReportOptions
import app.live.flag.core.LiveCoreCallback
import app.interaction.landscape.LinkSession

/**
 * 直播间推流
 */
@Keep
interface IPushStreamService : Marker {

    fun init()

    fun createLiveStreamWithConfig(config: CastStateObserver): FrameSaver

    fun createStreamSignHelper(room: Room): LiveCoreCallback

    fun createFriendRoomAudioFactory(
        context: Context,
        streamType: Int,
        liveStreamProxy: EmptyHolder?
    ): LinkSession

    /**
     * 录屏副流推流接口
     */
    fun getRecordLiveStream(context: Context): FrameSaver

    /**
     * 释放副流
     */
    fun releaseRecordLiveStream()

    /**
     * 相机接口
     */
    fun getCameraCaptureInst(
        view: SurfaceView,
        frameSaver: FrameSaver
    ): CameraCapture

    fun getStreamReporter(
        room: Room,
        reportOptions: StreamReportOptions
    ): Observer2

    /**
     * Unlike getCameraCaptureInst, the frameSaver here is nullable, so a voice-room camera can be
     * requested without a stream object.
     */
    fun getVoiceRoomCameraCaptureInst(
        view: SurfaceView,
        frameSaver: FrameSaver?
    ): CameraCapture
}
