/*
 * Saves a highlight video as a draft when a web page asks for it. handle dispatches on params.type
 * to saveVideoDraft, which subscribes to PublishPipeline.publish. Progress values go to
 * SaveDraftProgressConsumer, which drives showProgressDialog, and the fail and success callbacks
 * come back here to log replay events. Each subscription is collected in one CompositeDisposable
 * that release clears. The Context is held only weakly, so once it is gone, saving and the dialog
 * are skipped without notice.
 */
package app.live.jsbridge

import android.content.Context
import live.publish.rx.EventFactory
import live.publish.rx.PublishPipeline
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import live.ui.dialog.LoadingDialog
import java.lang.ref.WeakReference

class SaveDraftMethod(context: Context) : BaseHybridHandler<SaveDraftMethod.Params, Any>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The dialog is created on the first progress value and reused after that. It is internal so
     * the consumers can reach it.
     */
    internal var progressDialog: LoadingDialog? = null
    private val weakContextRef: WeakReference<Context> = WeakReference(context)
    private var draftDisposable: Disposable? = null
    /**
     * There is one pipeline per handler, shared by all the saves it starts.
     */
    private val saveDraftService =
        PublishPipeline()
    private val disposables = CompositeDisposable()

    override fun handle(
        params: Params,
        bridgeContext: BridgeContext
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(params, bridgeContext), this, changeQuickRedirect, false, 72332).isSupported) {
            return
        }
        // Only "highlight" starts a save; "live" and any other type end the call with no action.
        when (params.type) {
            "live" -> {
            }
            "highlight" -> { //存草稿
                saveVideoDraft(params)
            }
        }
    }

    override fun release() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                72333
            ).isSupported
        ) {
            return
        }
        // clear disposes every collected subscription but leaves the composite usable, so a later
        // handle can still add new saves.
        disposables.clear()
    }

    private fun saveVideoDraft(draftParams: Params) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(draftParams),
                this,
                changeQuickRedirect,
                false,
                72343
            ).isSupported
        ) {
            return
        }


        // If the Context has been collected, no save starts and no callback runs.
        val context = weakContextRef.get() ?: return
        // The field holds only the latest subscription; earlier saves stay alive in disposables
        // until release.
        draftDisposable =
            saveDraftService.publish(context, draftParams)
                .subscribe(
                    SaveDraftProgressConsumer<Int>(this@SaveDraftMethod),
                    SaveDraftFailConsumer(
                        this@SaveDraftMethod,
                        draftParams
                    ),
                    SaveDraftSuccessAction(
                        this@SaveDraftMethod,
                        draftParams
                    )
                ).disposedBy()
    }

    // Keeps the subscription so that release() can clear it.
    private fun Disposable.disposedBy(): Disposable {
        // When PatchProxy supports the call, its result is returned in place of this Disposable,
        // and nothing is added to disposables.
        val result = PatchProxy.proxy(arrayOf<Any?>(this), this@SaveDraftMethod, changeQuickRedirect, false, 72339)
        if (result.isSupported) {
            return result.result as Disposable
        }
        disposables.add(this)
        return this
    }

    internal fun showProgressDialog(resId: Int, progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(resId, progress), this, changeQuickRedirect, false, 72338).isSupported) {
            return
        }
        // Returns without a word when the Context is gone, so the progress value is dropped.
        val context = weakContextRef.get() ?: return
        val text = context.getString(resId)
        // The text comes from the first call's resId, and later calls only move the progress. For
        // example, calls with progress 10 and then 60 build one dialog and then set it to 60.
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(context, text).apply {
                listener = ReplayCloseListener(this@SaveDraftMethod)
                setProgressVisible(true)
            }
        }
        progressDialog?.setProgress(progress)
    }

    internal fun clearBridge() {
        context = null
    }

    internal fun replayVideoSuccessEvent(params: Params) {
        replayVideoEvent("replay_video_success", params)
    }

    internal fun replayVideoFailEvent(params: Params) {
        replayVideoEvent("replay_video_fail", params)
    }

    /**
     * Fills the event from trackExtras plus the room and video ids. commodityType is sent as text,
     * so 0 becomes "0".
     */
    private fun replayVideoEvent(event: String, params: Params) {
        EventFactory.Builder()
            .setAnchorId(params.trackExtras.anchorId)
            .setCommodityId(params.trackExtras.commodityId)
            .setCommodityType(params.trackExtras.commodityType.toString())
            .setIsEcom(params.trackExtras.isEcom)
            .setPageName(params.trackExtras.pageName)
            .setRoomId(params.roomId)
            .setSourcePage(params.trackExtras.sourcePage)
            .setVideoId(params.videoId)
            .build()
            .createEvent(event)
            .onDone()
    }

    /**
     * The page's JSON keys map to these fields through SerializedName. Constructor defaults are
     * empty strings, -1 for the three times, and new ShoppingExtras and TrackExtras objects.
     */
    data class Params(
        @SerializedName("video_id") val videoId: String = "", //视频ID
        @SerializedName("video_url") val videoUrl: String = "", //视频播放地址
        @SerializedName("title") val title: String = "", //视频标题
        @SerializedName("type") val type: String = "", //视频类型
        @SerializedName("room_id") val roomId: String = "",
        @SerializedName("room_time") val roomTime: String = "",
        @SerializedName("create_time") val createTime: Long = -1,
        @SerializedName("start_time") val startTime: Long = -1, //片段开始时间
        @SerializedName("end_time") val endTime: Long = -1, //片段结束时间
        @SerializedName("shoot_way") val shootWay: String = "", //拍摄渠道
        @SerializedName("fragment_id") val fragmentId: String = "", //片段id
        @SerializedName("shopping_extras") val shoppingExtras: ShoppingExtras = ShoppingExtras(), //挂车信息
        @SerializedName("promotion_id") val promotionId: String = "", // 推广 id
        @SerializedName("track_extras") val trackExtras: TrackExtras = TrackExtras(), //小黄车相关埋点参数
        @SerializedName("cover") val cover: String = "" //封面地址
    )

    data class ShoppingExtras(
        @SerializedName("anchor_business_type") val type: Int = -1,
        @SerializedName("anchor_content") val content: String = "",
        @SerializedName("anchor_title") val title: String = "",
        @SerializedName("source") val source: Int = -1
    )

    data class TrackExtras(
        @SerializedName("anchor_id") val anchorId: String = "",
        @SerializedName("commodity_id") val commodityId: String = "",
        @SerializedName("commodity_type") val commodityType: Int = 0,
        @SerializedName("is_ecom") val isEcom: String = "",
        @SerializedName("page_name") val pageName: String = "",
        @SerializedName("source_page") val sourcePage: String = ""
    )
}
