package com.bytedance.android.live.liveinteract.videotalk.prepareapply

import app.citymatch.ChatMatchViewModel
import app.event3.getViewModel
import app.live.room.chat.RichText
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable

/**
 * The video talk room's integrated link entry for the audience. Its link permission check
 * (PrepareApplyListener) sends the prepare-apply and opens the fast-match panel; the consumers
 * of that request keep its state here.
 */
class VideoTalkLinkIntegrationWidget : LiveRecyclableWidget() {
    /** True while a prepare-apply request is in flight. */
    @JvmField
    var preparing = false

    /** Text of the last prepare-apply answer, reused when the panel is opened again. */
    @JvmField
    var richText: RichText? = null

    /** The room's fast-match view model, shared under the name "ChatMatchWidget". */
    @JvmField
    var chatMatchWidget: ChatMatchViewModel? = null

    /** Requests started by this widget; cleared when it releases its data. */
    @JvmField
    val disposables = CompositeDisposable()

    lateinit var room: Room

    override fun onInit(args: Array<out Any>) {
        dataCenter.get("data_room", null as Room?)?.let { room = it }
        chatMatchWidget = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
    }

    override fun onBind(args: Array<out Any>) = Unit

    override fun onReleaseData() {
        disposables.clear()
        preparing = false
    }
}
