/*
 * Room widget that opens a dialog to play a KTV short video. On bind it listens for
 * short-video-created messages and subscribes to KtvComponent's publishKtvVideo2 stream. A
 * positive value on that stream opens the dialog with an empty path and asks the server to create
 * a short video for the current room. When the created message arrives, its URL is downloaded and
 * shown in the same reused dialog. Release removes the listener and clears the subscriptions, so
 * the widget can be bound again.
 */
package com.bytedance.android.livesdk.ktvimpl.base.publishvideo

import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.publish.ErrorLogConsumer
import app.ktv.publish.IgnoreResultConsumer
import app.ktv.publish.KtvVideoPublishManager
import app.ktv.publish.PublishKtvVideoDialog
import app.live.message.KtvShortVideoCreatedMessage
import app.common.util.rx.addTo
import app.network.api.NetworkManager
import message.type.MessageType
import app.event.value.getOrNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class PublishKtvVideoWidget : RoomRecyclableWidget(), OnMessageListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    private var videoPresenter: PublishKtvVideoDialog? = null
    /**
     * Lazy, so the data center is read on first use rather than at construction.
     */
    private val messageManager = lazy {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73988)
        if (proxy.isSupported) {
            return@lazy (proxy.result as IMessageManager?)
        }
        dataCenter.get<IMessageManager>("data_message_manager", null)
    }

    private val disposables = CompositeDisposable()
    /**
     * Returns the lazily fetched manager, or null when the data center has none, in which case
     * listener registration is skipped.
     */
    fun getMessageManager(): IMessageManager? {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73996)
        return if (proxy.isSupported) {
            proxy.result as IMessageManager?
        } else {
            messageManager.value
        }
    }

    override fun onInit(vararg arg: Any?) {}

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 73992).isSupported) {
            return
        }
        getMessageManager()?.addMessageListener(MessageType.KTV_SHORT_VIDEO_CREATED_MESSAGE.intType, this)
        // Both this subscription and the network request inside it are added to disposables, so
        // onReleaseData cancels them together.
        KtvComponent.getInstance()?.publishKtvVideo2?.asObservable()?.subscribe(
            {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 73990).isSupported) {
                    return@subscribe
                }
                // A null value counts as 0, so only positive ids go on. For example, null or 0
                // does nothing, while 42 opens the dialog and sends the request with 42.
                if ((it.getOrNull() ?: 0L) > 0) {
                    // Opens the dialog at once with an empty path; the real URL arrives later
                    // through onMessage.
                    showKtvVideo("")
                    // The room id falls back to 0 when no current room is set. The request runs on
                    // the io scheduler, its result is ignored, and errors go to ErrorLogConsumer.
                    NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                        .createShortVideoFromKtv(roomViewModel?.currentRoom?.value?.roomId ?: 0, it.getOrNull()!!)
                        .subscribeOn(Schedulers.io())
                        .subscribe(IgnoreResultConsumer, ErrorLogConsumer)
                        .addTo(disposables)
                }
            }
        )?.addTo(disposables)

    }


    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 73993).isSupported) {
            return
        }
        getMessageManager()?.removeMessageListener(this)
        // This clears the composite without disposing it, so a rebind after release can add new
        // subscriptions.
        disposables.clear()
    }

    /**
     * 显示视频播放弹窗
     */
    fun showKtvVideo(videoPath: String?) {
        if (PatchProxy.proxy(arrayOf(videoPath), this, changeQuickRedirect, false, 73995).isSupported) {
            return
        }
        // A single dialog instance is created on the first call and reused for every later one.
        if (videoPresenter == null) {
            videoPresenter = PublishKtvVideoDialog()
        }
        videoPresenter?.showKtvVideo(context, videoPath)
    }

    override fun onMessage(imsg: IMessage?) {
        if (PatchProxy.proxy(arrayOf(imsg), this, changeQuickRedirect, false, 73994).isSupported) {
            return
        }
        KtvLogger.d("garvinia_ktv", "updateSingEndedFeedback on video created msg, invoke class :${PublishKtvVideoWidget::class.java.simpleName}")
        // Only KtvShortVideoCreatedMessage is handled; when the message has no URL, an empty
        // string is passed to both the download and the dialog.
        if (imsg is KtvShortVideoCreatedMessage) {
            KtvLogger.d("garvinia_ktv", "updateSingEndedFeedback， video url: ${imsg.shortVideoInfo?.shortVideoUrl}, invoke class :${PublishKtvVideoWidget::class.java.simpleName}")
            KtvVideoPublishManager.downloadVideo(imsg.shortVideoInfo?.shortVideoUrl ?: "", 0)
            showKtvVideo(imsg.shortVideoInfo?.shortVideoUrl ?: "")
        }
    }
}
