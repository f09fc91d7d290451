/*
 * Shows a selection entry in the portrait layer of a VS room and keeps it in step with room state
 * and outside events. onLoadWidgets reads the room from the data center, shows or hides the entry
 * from the room's auth status, wires its click handler to the episode and logs a show event. It
 * also subscribes to UrlEvent on the main thread, tied to this object, and creates
 * dismissListener; both restore the entry background. onEvent hides the whole row once a
 * CallbackBinding reports success. VSTabApi declares a request for an episode's season album tab.
 */
package com.bytedance.android.livesdk.chatroom.tetris.portrait

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver
import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent
import ui.layout.widget.ViewFactory
import app.common.util.ScreenUtils2
import app.common.util.rx.AutoDisposeHelper
import app.common.util.vsCompatRoomSafety
import com.bytedance.android.live.network.response.ApiResponse
import app.episode.model.EpisodeInfo2
import app.events.EventBus
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.banner.tetris.VSSelectEntryClickListener
import app.live.events.UrlEvent
import app.live.events.flags.CallbackBinding
import app.live.layer.LiveLayerContext
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.android.livesdkapi.depend.model.live.episode.SeasonAlbumTab
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.a.f0.c0.h
import g.a.f0.c0.y_2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class PortraitVSSelectEntryTetris : LiveTetris<LiveLayerContext>(), ElementEventResolver {
    /**
     * Read by the UrlEvent consumer; while it is null, incoming URL events never change the
     * background.
     */
    var schemaUri: Uri? = null
    /**
     * Created in onLoadWidgets and null before that.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null
    var selectEntryView: View? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The request takes the episode id and room id as named parameters and wraps the parsed body
     * in an ApiResponse inside an RxJava Single.
     */
    interface VSTabApi {
        @h("/webcast/show/season/album/")
        fun getSeasonTab(
            @y_2("episode_id") episodeId: Long,
            @y_2("room_id") roomId: Long
        ): Single<ApiResponse<SeasonTabResponse>>

        /**
         * Gson maps the JSON field "albums" onto seasonAlbumTab, which stays null when the field
         * is absent.
         */
        class SeasonTabResponse {
            @SerializedName("albums")
            @JvmField
            var seasonAlbumTab: SeasonAlbumTab? = null
        }
    }

    override fun resolvableEvents(): List<Class<out LayerEvent>> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41729)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as MutableList<Class<out LayerEvent>>
        } else {
            // CallbackBinding is the only event this row asks for, which is why onEvent handles
            // just that type.
            listOf(CallbackBinding::class.java)
        }
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater), this, changeQuickRedirect, false, 41734)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as View
        } else {
            val inflateView = inflater.inflateView(R.layout.garvinia_tetris_portrait_vs_select_entry)
            selectEntryView = inflateView.findViewById(R.id.select_entry)
            // The URL consumer and the dismiss listener later reapply this same background.
            selectEntryView?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_anchor_info_bg)
            inflateView
        }
    }

    override fun onEvent(event: LayerEvent) {
        if ((PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 41728).isSupported)) {
            return
        }
        when (event) {
            is CallbackBinding -> {
                // Hides the whole tetris view, not just the entry; a null or failed callback makes
                // it visible again.
                tetrisView.visibility = if (event.callback?.success == true) View.GONE else View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41727).isSupported) return

        // When vsCompatRoomSafety yields null, nothing is updated or tracked and the entry keeps
        // its inflated visibility.
        layerContext.dataCenter?.vsCompatRoomSafety()?.apply {
            updateEntryView(
                layerContext.dataCenter!!,
                getEpisodeDetail(),
                roomAuthStatus
            )
            trackShow()
        }
        // Restores the entry background when the event url is part of the schema's "url" parameter
        val urlConsumer: io.reactivex.functions.Consumer<UrlEvent> = io.reactivex.functions.Consumer { event ->
            if (!PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 41720).isSupported){
                // Example: with a schema "url" parameter of "a/b/c", an event url "b/c" matches,
                // while an empty event url never does.
                if (event.url.isNotEmpty() && schemaUri?.getQueryParameter("url")?.contains(
                        event.url
                    ) == true
                ) {
                    selectEntryView?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_anchor_info_bg)
                }
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(UrlEvent::class.java, urlConsumer),
                this, changeQuickRedirect, false, 41732).isSupported) {
            val observeOn = EventBus.getInstance().observeMain(UrlEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
            // The subscription is tied to this object through AutoDisposeHelper.bind rather than
            // left open on the event bus.
            val autoDisposable = observeOn.`as`(AutoDisposeHelper.bind(this))
            autoDisposable.subscribe(urlConsumer)
        }

        dismissListener = DialogInterface.OnDismissListener {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 41721).isSupported) {
                return@OnDismissListener
            }
            selectEntryView?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_anchor_info_bg)
        }
    }

    private fun updateEntryView(dataCenter: DataCenter, episode: EpisodeInfo2?, roomAuthStatus: RoomAuthStatus?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter, episode, roomAuthStatus), this, changeQuickRedirect, false, 41731).isSupported) {
            return
        }
        // Only a selectionEntrance of exactly 1 shows the entry; any other value, or a null
        // status, hides it.
        if (roomAuthStatus != null && roomAuthStatus.selectionEntrance == 1) {
            (selectEntryView?.setVisibility(View.VISIBLE))
            // Without an episode, the entry becomes visible but keeps whatever click listener it
            // already had.
            episode?.let { selectEntryView?.setOnClickListener(VSSelectEntryClickListener(this, it, dataCenter)) }
        } else {
            selectEntryView?.setVisibility(View.GONE)
        }
    }

    private fun trackShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41733).isSupported) {
            return
        }
        // The event is sent with an empty parameter map and default EventParams.
        val params: HashMap<String, String> = HashMap()
        EventTracker
            .getInstance()
            .track(
                "livesdk_episodes_list_show",
                params,
                EventParams(),
                Room::class.java
            )
    }
}
