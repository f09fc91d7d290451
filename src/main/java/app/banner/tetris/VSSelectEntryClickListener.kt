/*
 * Click handler for the portrait episode-selection entry. It logs the click, refuses it during
 * recording, fetches the season tab when it is missing and opens the selection page. The page URI
 * is built from the data center and the entry's selection URL, given a height query and stored on
 * the tetris. It is then handed to ILiveActionHandler with the tetris's dismiss listener, and when
 * the handler accepts it the entry view switches to its open background. VSTabResponseMapper
 * unwraps the ApiResponse, and SeasonTabObserver stores the tab.
 */
package app.banner.tetris

import android.view.View
import app.live.vsplayer.util.WebViewUrlBuilder
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.episode.model.EpisodeInfo2
import app.live.room.VsPlayerContext
import app.live.layer.LiveLayerContext
import live.search.params.EventParams
import app.live.stats.EventTracker
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitVSSelectEntryTetris
import com.bytedance.android.livesdk.chatroom.tetris.portrait.PortraitVSSelectEntryTetris.VSTabApi.SeasonTabResponse
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import live.util2.LiveUtils

class VSSelectEntryClickListener(
    private val tetris: PortraitVSSelectEntryTetris,
    private val entry: EpisodeInfo2,
    private val center: DataCenter
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 41726).isSupported) {
            return
        }
        // The click log sits behind two tetris hooks, a static one and an instance one; a patch at
        // either level replaces the logging.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(this.tetris),
                null,
                PortraitVSSelectEntryTetris.changeQuickRedirect,
                true,
                41730
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    this.tetris,
                    PortraitVSSelectEntryTetris.changeQuickRedirect,
                    false,
                    41735
                ).isSupported
            ) {
                // An empty map, so the event carries no extra string fields.
                val map: Map<String, String> = HashMap()
                EventTracker.getInstance().sendLog(
                    "livesdk_episodes_list_click",
                    map, EventParams(),
                    Room::class.java
                )
            }
        }
        // The recording check comes after logging, so a blocked click is still logged, but it
        // shows a toast and opens nothing.
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
            return
        }
        // loads the season tab only when it has not been set yet
        val seasonAlbumTab = VsPlayerContext.findByCenter(this.center)?.seasonAlbumTab
        // A missing VsPlayerContext for this data center also triggers the fetch; the response is
        // stored later by SeasonTabObserver, and the page below opens without waiting for it.
        if (seasonAlbumTab == null || seasonAlbumTab.value == null) {
            LiveUtils.createApi(
                PortraitVSSelectEntryTetris.VSTabApi::class.java)
                .getSeasonTab(this.entry.episodeId, this.entry.roomId)
                .map(VSTabResponseMapper.mapper)
                .compose(RxTransformers.applySchedulers())
                .subscribe(SeasonTabObserver(this.tetris))
        }
        // This assignment is only the base; the lines below replace it with a copy that carries
        // the height query, or with null.
        tetris.schemaUri = WebViewUrlBuilder.buildSelectionUrl(this.center, this.entry.selectionUrl)
        val builder = tetris.schemaUri?.buildUpon()
        tetris.schemaUri = if (builder != null) {
            val heightResult = PatchProxy.proxy(
                arrayOf<Any?>(this.tetris),
                null,
                PortraitVSSelectEntryTetris.changeQuickRedirect,
                true,
                41736
            )
            // Without a patch the height is 494, since 494.0f truncates to 494, giving the query
            // height=494.
            val height = if (heightResult.isSupported) heightResult.result as Int else 494.0f.toInt()
            builder.appendQueryParameter("height", height.toString())?.build()
        } else {
            null
        }
        // Read into a local so the null check and the handler call see the same value.
        val schemaUri = tetris.schemaUri
        if (schemaUri != null && ServiceLocator.getService(ILiveActionHandler::class.java).handleWithCallback(
                (this.tetris.layerContext as LiveLayerContext).context,
                schemaUri,
                this.tetris.dismissListener
            )
        ) {
            // When selectEntryView is null no background is set, though the page has still been
            // opened.
            this.tetris.selectEntryView?.background =
                ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_anchor_info_bg_open)
        }
    }

    /**
     * Receives the season tab fetch and writes the tab into the VsPlayerContext found from the
     * tetris's layer data center.
     */
    private class SeasonTabObserver(
        private val tetris: PortraitVSSelectEntryTetris
    ) : SingleObserver<SeasonTabResponse> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onSuccess(response: SeasonTabResponse) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(response),
                    this,
                    changeQuickRedirect,
                    false,
                    41724
                ).isSupported
            ) {
                // When the response has no tab, the elvis return leaves onSuccess before
                // setIfEmpty is called, so nothing is stored; a missing VsPlayerContext also
                // stores nothing.
                VsPlayerContext.findByCenter(tetris.layerContext.dataCenter)?.seasonAlbumTab
                    ?.setIfEmpty(
                        response.seasonAlbumTab ?: return
                    )
            }
        }

        /**
         * Beyond the hook nothing happens on error, so the tab stays unset and the next click
         * requests it again.
         */
        override fun onError(e: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(e),
                    this,
                    changeQuickRedirect,
                    false,
                    41723
                ).isSupported
            ) {
                return
            }
        }

        override fun onSubscribe(d: Disposable) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(d),
                    this,
                    changeQuickRedirect,
                    false,
                    41725
                ).isSupported
            ) {
                return
            }
        }
    }

    // unwraps the season tab from the api response
    class VSTabResponseMapper<T : Any, R : Any> : Function<T, R> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * One shared instance used by every click's map step; the mapper keeps no fields.
             */
            @JvmField
            val mapper = VSTabResponseMapper<Any, SeasonTabResponse>()
        }

        @Suppress("UNCHECKED_CAST")
        override fun apply(it: T): R {
            // Input that is not an ApiResponse throws ClassCastException, which Rx delivers to the
            // observer's onError.
            val response = it as ApiResponse<*>
            val result = PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 41722)
            if (result.isSupported) {
                return result.result as SeasonTabResponse as R
            }
            // A null data field also throws here, because the cast target is non-null; the cast to
            // R is unchecked and only satisfies the generic signature.
            return response.data as SeasonTabResponse as R
        }
    }
}
