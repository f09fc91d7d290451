/*
 * Drives the audience side of the interactive song panel: it pages through the songs already
 * ordered in the room and the recommended songs, and turns a chosen song into a gift-sending
 * action. Ordering first asks the server to check the song, then rewrites the configured gift
 * schema so that both its url and its fallback url carry song_id, song_title and enter_from, and
 * passes the result to the action handler. Each list load has its own loading flag, appends into
 * one accumulated response object and posts a copy of it to LiveData. Every subscription goes into
 * disposables, which onCleared disposes.
 */
package app.ktv.audience.song

import android.content.Context
import android.net.Uri
import app.loading.ApiException
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.ktv.config.KtvHistoryStore
import app.ktv.model.OrderSongAudienceResponse
import app.ktv.model.CommonSongOrderListResponse
import app.ktv.search.viewmodel.AbsSearchViewModel
import app.live.message.KtvMessage
import app.live.message.AccompanimentSong.SourceType
import app.live.message.SongInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import app.network.api.NetworkManager
import app.prefs.PluginProperty
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvimpl.base.api.InteractiveSongApi
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class InteractiveSongViewModel(room: Room, dataCenter: DataCenter) :
    AbsSearchViewModel(room, dataCenter) {
    /**
     * Called after the gift schema is built and just before it is handed to the action handler;
     * when null, nothing is called.
     */
    var sendGiftCallback: (() -> Unit)? = null
    override val historyCache: PluginProperty<List<String>> =
        KtvHistoryStore.getAnchorHistory()

    private var currentEnterFrom: String = ""
    var hasOrderedSongs = false
    /**
     * Keeps the constructor's DataCenter so the overridden dataCenter getter and handleError can
     * both reach it.
     */
    private val dataCenter3 = dataCenter
    val panelStateLiveData = NextLiveData<Int>()
    /**
     * Offset of the next ordered-songs page; set to 0 on refresh or first load, then moved forward
     * 16 after each successful page in loadOrderSongs.
     */
    var orderOffset: Long = 0
    /**
     * Shared by loadOrderSongs and loadOrderSongListIfNeeded, so only one ordered-list request
     * runs at a time; both the success and error paths clear it.
     */
    var isOrderLoading = false
    private var isRecommendLoading = false
    val recommendLiveData = NextLiveData<OrderSongAudienceResponse>()
    val orderSongsLiveData = NextLiveData<CommonSongOrderListResponse>()
    /**
     * Collects the three recommend lists across pages; each load posts a copy of it carrying the
     * latest paging fields.
     */
    private var recommendData = OrderSongAudienceResponse()
    var orderData = CommonSongOrderListResponse()
    override val panelSource: SourceType
        get() = SourceType.INTERACTIVE_SONG

    override val searchSource: Int
        get() = 0

    override val isAnchorPage: Boolean
        get() = false

    override val dataCenter: DataCenter
        get() = dataCenter3

    /**
     * The response body of the check is ignored: the gift flow starts only on success, while a
     * failure is shown as a toast through ErrorLogConsumer.
     */
    fun orderSong(context: Context, ktvMusic: SongInfo, enterFrom: String) {
        val disposable = NetworkManager.getInstance()
            .getService(InteractiveSongApi::class.java)
            .checkOrderSongRequest(room.ownerUserId, room.id, ktvMusic.id)
            .compose(RxTransformers.applySchedulers<ApiResponse2<Any?>>())
            .subscribe(
                { sendSongGift(context, ktvMusic, enterFrom) },
                ErrorLogConsumer
            )
        disposables.add(disposable)
    }

    private fun sendSongGift(context: Context, ktvMusic: SongInfo, enterFrom: String) {
        val sendGiftSchema: SettingKey<String> = LiveConfigSettingKeys.LIVE_INTERACTIVE_SONG_SEND_GIFT_SCHEMA
        val schemaUri: Uri? = Uri.parse(sendGiftSchema.value)
        // Read before the key is stripped below, because the rebuilt schema needs the original
        // inner url.
        val url = schemaUri?.getQueryParameter("url") ?: ""
        // url and fallback_url are removed so that re-adding them does not leave duplicate keys;
        // an unparseable setting gives null here and ends the method before the callback or
        // handler runs.
        val schemaBuilder: Uri =
            removeQueryParams(
                schemaUri,
                listOf("url", "fallback_url")
            ) ?: return
        // For song 42 titled Hi opened from panel, the inner url keeps its own parameters and
        // gains song_id=42, song_title=Hi and enter_from=panel.
        val newUrl =
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("song_id", ktvMusic.id.toString())
                .appendQueryParameter("song_title", ktvMusic.title)
                .appendQueryParameter("enter_from", enterFrom)
                .build()
        // The inner url goes in as one query value, so Uri.Builder encodes it; with no fallback in
        // the setting, fallback_url is added with an empty value.
        val uri: Uri = schemaBuilder.buildUpon()
            .appendQueryParameter("url", newUrl.toString())
            .appendQueryParameter(
                "fallback_url",
                getFallbackUrl(schemaUri, ktvMusic, enterFrom) ?: ""
            )
            .build()
        sendGiftCallback?.invoke()
        ServiceLocator.getService<ILiveActionHandler>(ILiveActionHandler::class.java)
            .handle(context, uri.toString())
    }

    /**
     * The fallback_url parameter is itself a schema with its own url parameter; that inner url is
     * rewritten in the same way as in sendSongGift, and null is returned when the setting has no
     * fallback_url.
     */
    private fun getFallbackUrl(
        schemaBuilder: Uri?,
        ktvMusic: SongInfo,
        enterFrom: String
    ): String? {
        // Uri.decode runs on top of getQueryParameter's own decoding, so a fallback value encoded
        // twice in the setting becomes a parseable uri.
        val fallbackUrl = Uri.decode(schemaBuilder?.getQueryParameter("fallback_url"))
        if (fallbackUrl != null) {
            val parse = Uri.parse(fallbackUrl)
            val url = parse.getQueryParameter("url")
            val newUri =
                removeQueryParams(parse, listOf("url"))
            return newUri?.buildUpon()
                ?.appendQueryParameter(
                    "url",
                    Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("song_id", ktvMusic.id.toString())
                        .appendQueryParameter("song_title", ktvMusic.title)
                        .appendQueryParameter("enter_from", enterFrom)
                        .build().toString()
                )
                ?.build()?.toString()
        }
        return null
    }


    /**
     * Rebuilds the query without the given keys and keeps every value of each remaining key. A
     * null uri gives null.
     */
    fun removeQueryParams(uri: Uri?, keysToRemove: List<String>): Uri? {
        return uri?.let {
            val queryParams = it.queryParameterNames
            if (queryParams != null) {
                val builder = it.buildUpon().clearQuery()
                // For a=1&url=x&a=2 with keys [url], the result is a=1&a=2: repeated keys keep all
                // their values.
                for (key in queryParams.filter { key -> !keysToRemove.contains(key) }) {
                    it.getQueryParameters(key).forEach { value -> builder.appendQueryParameter(key, value) }
                }
                return builder.build()
            }
            return it
        }
    }

    fun setEnterFrom(enterFrom: String) {
        this.currentEnterFrom = enterFrom
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the pending network callbacks, so none of them updates state after the
        // model is cleared.
        disposables.dispose()
    }

    fun loadOrderSongs(refresh: Boolean) {
        // Paging forward stops once the last posted page reported hasMore false; a refresh skips
        // that check.
        if (isOrderLoading || !refresh && orderSongsLiveData.value?.hasMore == false) {
            return
        }
        val ownerId = room.ownerUserId
        if (refresh) {
            orderOffset = 0
        }
        isOrderLoading = true

        val disposable = NetworkManager.getInstance().getService(
            InteractiveSongApi::class.java
        ).getOrderSongList(ownerId, room.id, 16, orderOffset)
            .compose(RxTransformers.applySchedulers<ApiResponse2<CommonSongOrderListResponse>>())
            .subscribe(
                { response: ApiResponse2<CommonSongOrderListResponse> ->
                    isOrderLoading = false
                    val data = response.data
                    // The offset moves by the fixed page size, whatever number of songs came back:
                    // pages are read at 0, 16, 32 and so on.
                    orderOffset += 16
                    if (refresh) {
                        // The old songs are cleared only when the refresh succeeds, so a failed
                        // refresh keeps the old list even though orderOffset is already back at 0.
                        orderData.songs.clear()
                    }
                    orderData.songs.addAll(data.songs)
                    // The copy carries the hasMore of this page, which the guard at the top of
                    // this method reads on the next call.
                    orderSongsLiveData.postValue(orderData.copy(hasMore = data.hasMore))
                }
            ) { throwable: Throwable ->
                isOrderLoading = false
                handleError(this, throwable)
            }
        disposables.add(disposable)
    }

    /**
     * Loads the first page of ordered songs when no load is running; the consumers pick the panel
     * (2 when the list is empty, 3 otherwise) and keep the same 16-step offset as loadOrderSongs.
     */
    fun loadOrderSongListIfNeeded() {
        if (isOrderLoading) {
            return
        }
        // Always starts from the first page and ignores hasMore; the consumer classes handle the
        // response and the error.
        orderOffset = 0
        isOrderLoading = true
        val disposable = NetworkManager.getInstance().getService(
            InteractiveSongApi::class.java
        ).getOrderSongList(room.ownerUserId, room.id, 16, orderOffset)
            .compose(RxTransformers.applySchedulers<ApiResponse2<CommonSongOrderListResponse>>())
            .subscribe(OrderSongListConsumer(this), OrderSongErrorConsumer(this))
        disposables.add(disposable)
    }

    fun loadRecommendSongs(refresh: Boolean) {
        if (isRecommendLoading || !refresh && recommendLiveData.value?.hasMore == false) {
            return
        }
        // Recommend paging resumes from the tab and offset the server returned last time, not from
        // a local counter; a refresh restarts at tab 0, offset 0.
        val nextTab =
            if (refresh) 0 else recommendLiveData.value?.nextTab ?: 0
        val nextOffset =
            if (refresh) 0 else recommendLiveData.value?.nextOffset ?: 0
        isRecommendLoading = true
        val disposable: Disposable = NetworkManager.getInstance().getService(
            InteractiveSongApi::class.java
        ).getAudienceRecommendList(room.ownerUserId, room.id, 16, nextOffset, nextTab)
            .compose(RxTransformers.applySchedulers<ApiResponse2<OrderSongAudienceResponse>>())
            .subscribe({ response ->
                isRecommendLoading = false
                val data = response.data
                if (refresh) {
                    // Clearing happens before the new page is appended, so a refresh replaces all
                    // three lists at once.
                    recommendData.clearSongs()
                }
                recommendData.anchorRecommendSongs.addAll(data.anchorRecommendSongs)
                recommendData.anchorSungSongs.addAll(data.anchorSungSongs)
                recommendData.hotRecommendSongs.addAll(data.hotRecommendSongs)
                // nextTab and nextOffset stored here are what the next non-refresh call reads back
                // from recommendLiveData.value.
                recommendLiveData.postValue(
                    recommendData.copy(
                        hasMore = data.hasMore,
                        canFreeOrderSong = data.canFreeOrderSong,
                        nextTab = data.nextTab,
                        nextOffset = data.nextOffset
                    )
                )
            }) { throwable ->
            isRecommendLoading = false
            handleError(this, throwable)
        }
        disposables.add(disposable)
    }

    /**
     * Used as the error handler of orderSong; the value it receives is cast to Throwable before
     * the toast is shown.
     */
    object ErrorLogConsumer : Consumer<Any> {
        override fun accept(it: Any) {
            ErrorToaster.showError(ScreenUtils2.getContext(), it as Throwable)
        }
    }

    companion object {
        @JvmStatic
        fun handleError(interactiveSongViewModel: InteractiveSongViewModel, th: Throwable?) {
            if (th !is ApiException ||
                th.errorCode != 4016007
            ) {
                ErrorToaster.showError(ScreenUtils2.getContext(), th)
            } else {
                // Error 4016007: post a local message that turns song ordering off.
                val dataCenter: IMessageManager? =
                    interactiveSongViewModel.dataCenter3.get("data_message_manager", null)
                // When the DataCenter holds no message manager, the 4016007 error is dropped
                // without a toast.
                dataCenter?.insertMessage(
                    KtvMessage().apply {
                        messageType = 1
                        setSettingOrderSongContent = KtvMessage.SetSettingOrderSongContent().apply {
                            canOrderSong = false
                        }
                    }
                )
            }
        }
    }
}
