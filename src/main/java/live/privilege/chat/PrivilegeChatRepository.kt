package live.privilege.chat

import app.common.util.rx.RxTransformers
import app.live.room.InteractionViewModel
import app.network.http.GET
import app.network.http.Query
import app.screenchat.decoder.PrivilegeBarrageResponse
import app.screenchat.decoder.ScreenChatTabList
import app.screenchat.decoder.SubscribeInfo2
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.network.response.Response
import com.bytedance.android.live.profit.privilege.model.ScreenChatSendResponse
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse
import com.bytedance.android.livesdk.chatroom.model.ChatResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.f0.c0.e
import g.a.f0.c0.g_2
import g.a.f0.c0.s_2
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import live.util2.LiveUtils

/**
 * The privilege (screen-chat) barrage's data of one room (its users:
 * PrivilegeChatViewModel, PrivilegeChatPresenter, and the chat-tab consumers that name it
 * AbTestDialog): the barrage tabs (resultSubject, which ChatTabResponseConsumer and
 * ChatTabErrorConsumer fill), the subscribe info, the entrance state, and the send and history
 * requests.
 */
class PrivilegeChatRepository(
    private val roomContext: InteractionViewModel,
    private val dataCenter: DataCenter
) {
    /** The screen-chat endpoints (paths: guesses). */
    interface Api {
        @GET("/webcast/screen_chat/tab/")
        fun getTabs(@Query("room_id") roomId: Long, @Query("source") source: String): Observable<ApiResponse<ScreenChatTabResponse>>

        @g_2
        @s_2("/webcast/screen_chat/send/")
        fun send(@e("room_id") roomId: Long, @e("content") content: String, @e("screen_chat_type") type: Int): Observable<ApiResponse<ScreenChatSendResponse>>

        @GET("/webcast/screen_chat/history/")
        fun getHistory(@Query("room_id") roomId: Long, @Query("emoji_id") emojiId: Long, @Query("type") type: Int): Single<Response<ChatResult>>
    }

    /** The barrage tabs of the room; the chat-tab consumers put each result (or failure) here. */
    val resultSubject: BehaviorSubject<ScreenChatTabList> = BehaviorSubject.create()

    val screenChatTabs: Observable<ScreenChatTabList>
        get() = resultSubject

    /** The viewer's subscribe (membership) state; nothing in the code fills it yet. */
    val subscribeInfo: BehaviorSubject<SubscribeInfo2> = BehaviorSubject.create()

    /** Whether the privilege barrage entrance shows. */
    val entranceVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()

    private val roomId: Long
        get() = dataCenter.get<Room?>("data_room", null)?.id ?: roomContext.currentRoom.value?.id ?: 0L

    private val api: Api
        get() = LiveUtils.createApi(Api::class.java)

    /** Requests the room's barrage tabs for the entrance [source] ("enter" when the view model is made). */
    fun setToast(source: String) {
        disposables.add(api.getTabs(roomId, source)
            .compose(RxTransformers.applySchedulers())
            .map { it.data ?: ScreenChatTabResponse() }
            .subscribe(ChatTabResponseConsumer(this), ChatTabErrorConsumer(this)))
    }

    fun sendPrivilegeBarrage(content: String, style: Int): Single<PrivilegeBarrageResponse> =
        api.send(roomId, content, style)
            .compose(RxTransformers.applySchedulers())
            .map(SendResultMapper(this))
            .singleOrError()

    fun requestBarrageHistory(emojiId: Long, type: Int): Single<Response<ChatResult>> =
        api.getHistory(roomId, emojiId, type).compose(RxTransformers.applySchedulers())

    /** Marks which tab is the admin tab of the current tab list. */
    fun setAdminTabIndex(position: Int) {
        resultSubject.value?.let { resultSubject.onNext(it.copy(adminTabIndex = position)) }
    }

    fun setEntranceVisible(visible: Boolean) {
        entranceVisible.onNext(visible)
    }

    /** Takes the privilege barrage entrance away (the input panel's barrage tab is showing). */
    fun dismiss() {
        entranceVisible.onNext(false)
    }
}
