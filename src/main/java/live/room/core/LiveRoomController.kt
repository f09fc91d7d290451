/*
 * Declares the operations that drive one live room through its life: pre-fetching and pre-pulling
 * before entry, entering, reacting to orientation, pulling the stream, ending the room and
 * destroying it. Lifecycle observers and end-room interceptors are registered here and held by the
 * implementation, which returns the interceptors as a list.
 */
package live.room.core

import app.live.Marker
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.player.interceptor.EndRoomInterceptor

/**
 * 直播间控制对象
 */
interface LiveRoomController : Marker {

    /**
     * 进入直播间预请求
     */
    fun preEnterRoom()

    /**
     * 进入直播间
     */
    fun enterRoom()

    /**
     * 屏幕方向变化
     * @param orientation 屏幕方向
     */
    fun orientationChange(orientation: Int)

    /**
     * 结束直播间逻辑
     */
    fun endRoom(reason: EndReason)

    /**
     * 结束直播间逻辑
     * @param statusTip  显示提示
     * @param detail 弹窗详细信息
     */
    fun endRoom(reason: EndReason, statusTip: String, detail: String)

    /**
     * Takes a prepared EndRoomInfo instead of a bare reason; the next overload also adds a status
     * tip and dialog detail.
     */
    fun endRoom(endRoomInfo: EndRoomInfo)

    fun endRoom(endRoomInfo: EndRoomInfo, statusTip: String, detail: String)

    /**
     * With no argument, isOnlyAudio is false.
     */
    fun startPullStream(isOnlyAudio: Boolean = false)

    /**
     * 预拉流
     */
    fun prePullStream(audioMode:Boolean)

    /**
     * 预取房间信息
     */
    fun preFetchRoomInfo()

    /**
     * 添加观察者，房间生命周期
     */
    fun addLifecycleObserver(roomListener: LiveRoomListener)

    /**
     * 添加结束房间拦截器
     */
    fun addEndRoomInterceptor(interceptor: EndRoomInterceptor)

    /**
     * 获取所有拦截器
     */
    fun getEndRoomInterceptors(): List<EndRoomInterceptor>

    /**
     * 释放资源
     */
    fun destroy()
}
