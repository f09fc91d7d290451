package com.bytedance.android.livesdk.chatroom.presenter

import android.os.SystemClock
import app.broadcast.resolution.LiveScheduledInfo
import app.common.util.rx.RxTransformers
import app.live.chatroom.proto.DecorationInfo
import app.live.fans.widget.DecorationView
import app.live.message.presenter.StickerTimetablePresenter
import app.live.model3.MicSeat
import app.network.http.GET
import app.network.http.Query
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import io.reactivex.Observable
import live.util2.LiveUtils

/**
 * The anchor's sticker presenter (AnchorStickerWrapperWidget is its only user): it shows
 * the room's saved stickers when the widget attaches, loads the decorations the anchor may pick
 * (setStickerData), sends the text of the text sticker (and of the topic sticker) to
 * /webcast/room/decoration/text/ and uploads the placed stickers.
 */
class AnchorStickerPresenter(
    private val roomId: Long,
    private val anchorId: Long,
    private val decorationList: List<MicSeat>?,
    private val livePlatformSource: String?
) : StickerTimetablePresenter() {

    /** What the presenter tells the anchor's sticker widget. */
    interface Callback : TimetableView {
        fun setStickerData(decorationInfo: DecorationInfo?)
        fun showToast(s: String)
        fun onInputCancelled()
        fun clearInputText()
        fun updateDecorationText(text: String)
        fun refreshDecorationTexts()
    }

    /** The decoration endpoints that RoomRetrofitApi lacks (paths: guesses). */
    interface StickerApi {
        @GET("/webcast/room/decoration/list/")
        fun getDecorationList(@Query("room_id") roomId: Long, @Query("anchor_id") anchorId: Long): Observable<ApiResponse<DecorationInfo>>

        @g_2
        @s_2("/webcast/room/decoration/upload/")
        fun uploadDecorations(@e("room_id") roomId: Long, @e("decoration") decorations: String): Observable<ApiResponse<Any>>
    }

    /** The forenotice (scheduled live) info the special-seat sticker shows. */
    var scheduledInfo: LiveScheduledInfo?
        get() = dataManager
        set(value) {
            dataManager = value
        }

    /** The decorations the anchor may pick, with canEdit/prompt; null until loaded. */
    var decorationInfo: DecorationInfo? = null

    /** The text of the topic sticker last picked in the picker. */
    var currentTopicText: String = ""

    var announcementInfo: AnnouncementInfo? = null

    /** True while the submitted text is a user edit (not a timetable text). */
    var isModifying = false

    /** True while a text submit is in flight. */
    var isTextLocked = false
        private set

    private var lastModifyTime = 0L
    private var textDecoration: MicSeat? = null

    /** A user may edit the text again once DECO_TEXT_MODIFY_TIME minutes passed since the last edit. */
    val isEditAllowed: Boolean
        get() = lastModifyTime == 0L ||
            SystemClock.elapsedRealtime() - lastModifyTime >= LiveSettingKeys.DECO_TEXT_MODIFY_TIME.value * 60_000L

    private val callback: Callback?
        get() = view as? Callback

    fun attached(view: Callback) {
        attachView(view)
        // The room's saved stickers are shown first, then the pickable decorations are loaded.
        decorationList?.takeIf { it.isNotEmpty() }?.let { view.showTimetable(it) }
        disposables.add(LiveUtils.createApi(StickerApi::class.java)
            .getDecorationList(roomId, anchorId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                decorationInfo = response.data
                callback?.setStickerData(response.data)
            }, { handleError(it) }))
    }

    fun setDecoration(decoration: MicSeat) {
        textDecoration = decoration
    }

    /** The shown text of a sticker: the forenotice words of a special seat, else its tag's text, else its content. */
    fun getDecorationText(decoration: MicSeat): String {
        if (decoration.isSpecialSeat && !scheduledInfo?.scheduledTimeWords.isNullOrEmpty()) {
            return scheduledInfo?.scheduledTimeWords.orEmpty()
        }
        decoration.mainTag?.displayText?.takeIf { it.isNotEmpty() }?.let { return it }
        return decoration.content.orEmpty()
    }

    fun clearSavedTopic() {
        currentTopicText = ""
    }

    /** The text (type 1) sticker among the placed views. */
    fun findDecoration(views: List<DecorationView>): MicSeat? =
        views.firstOrNull { it.getType() == 1 }?.getRoomDecoration()

    fun submitText(text: String?) {
        send(text.orEmpty(), HashMap<String, String>())
    }

    fun submitTopicText(text: String?, propId: Long, saveContent: Boolean) {
        val params = HashMap<String, String>()
        params["prop_id"] = propId.toString()
        params["save_content"] = if (saveContent) "1" else "0"
        send(text.orEmpty(), params, topic = true)
    }

    private fun send(text: String, params: HashMap<String, String>, topic: Boolean = false) {
        params["room_id"] = roomId.toString()
        params["anchor_id"] = anchorId.toString()
        params["content"] = text
        livePlatformSource?.let { params["live_platform_source"] = it }
        isTextLocked = true
        val userEdit = isModifying
        disposables.add(LiveUtils.createApi(RoomRetrofitApi::class.java)
            .sendDecorationText(params)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                isTextLocked = false
                if (userEdit) {
                    lastModifyTime = SystemClock.elapsedRealtime()
                }
                if (topic) {
                    currentTopicText = text
                }
                textDecoration?.content = text
                callback?.updateDecorationText(text)
                callback?.clearInputText()
                callback?.onInputCancelled()
            }, { error ->
                isTextLocked = false
                callback?.showToast(error.message ?: getText(R.string.garvinia_decoration_can_not_edit_text))
                callback?.refreshDecorationTexts()
            }))
    }

    fun uploadDecorations(decorations: String) {
        disposables.add(LiveUtils.createApi(StickerApi::class.java)
            .uploadDecorations(roomId, decorations)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ }, { handleError(it) }))
    }

    companion object {
        /** The longest text the sticker takes. */
        @JvmStatic
        fun getDecorationType(decoration: MicSeat): Int = decoration.maxLength
    }
}
