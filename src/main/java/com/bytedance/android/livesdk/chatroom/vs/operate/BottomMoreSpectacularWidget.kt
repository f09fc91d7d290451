/*
 * Shows a bottom panel of related episodes for the room and reports analytics on how it is used.
 * On bind, the panel fades in and sizes its list from the measured content height. It then fills
 * itself from the room's player context, and if nothing is shown yet, an Episode passed to
 * onResult can fill it instead. Tapping the episode-info text opens a selection page through the
 * action handler, and may first request season tabs into the shared context. Adapter callbacks
 * report item views and post jump requests. In pad layout the root view is hidden while the
 * cast-screen view model is in vertical mode.
 */
package com.bytedance.android.livesdk.chatroom.vs.operate

import app.network.api.NetworkManager
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.api.VSTabApi
import com.bytedance.android.livesdk.chatroom.vs.api.VSTabApi.SeasonTabResponse
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdkapi.depend.model.live.episode.AlbumItem
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

import app.live.room.VsPlayerContext
import app.live.analytics.EpisodeParams
import app.live.stats.EventTracker
import app.live.vsplayer.util.WebViewUrlBuilder
import app.live.castscreen.CastScreenViewModel
import app.live.feature.LiveFeatureFlags
import app.room.episodelist.VsEpisodeAdapter
import app.events.EventBus
import app.live.seat.ActivityJumpRequest
import app.core.ServiceLocator
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.pxToDp
import app.common.util.setLayoutHeight
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.common.util.vsCompatRoom
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import app.logging.LogUtils
import live.vs.room.task.TaskCallback
import live.util2.LiveUtils

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.HashMap
import app.common.util.dpToPx

/**
 * Implements TaskCallback so that an Episode delivered to onResult can fill the panel when binding
 * found no items.
 */
class BottomMoreSpectacularWidget : LiveRecyclableWidget(), TaskCallback {
    private var recyclerView: RecyclerView? = null
    private var epInfoView: TextView? = null
    private var titleView: TextView? = null
    private var rootView: ViewGroup? = null
    /**
     * True from onBind until onReleaseData; only the item-view report in attachCallback checks it.
     */
    private var isShowing = false
    /**
     * Reset on every bind and set once bindData finds at least one item, after which onResult no
     * longer rebinds.
     */
    private var hasData = false
    private val adapter = VsEpisodeAdapter()
    /**
     * A var because pad layout creates a new instance on each bind: onReleaseData disposes the old
     * one, and a disposed CompositeDisposable would dispose anything added to it later.
     */
    private var disposables = CompositeDisposable()

    /**
     * Looks up the views and attaches the adapter; bindData and the layout listener in onBind rely
     * on these fields.
     */
    override fun onInit(vararg args: Any?) {
        titleView = findViewById(R.id.more_title)
        epInfoView = findViewById(R.id.more_ep_info_tv)
        recyclerView = findViewById(R.id.more_sepc_rv)
        rootView = findViewById(R.id.root_view)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BottomMoreSpectacularWidget.adapter
        }
    }

    override fun onBind(vararg args: Any?) {
        // Runs after layout and sets the list height to the content height minus defaultOffset,
        // e.g. 600px minus 84px (42dp at density 2) gives 516px. The listener removes itself so
        // later layouts keep that height; while contentView is null it stays registered and tries
        // again on the next layout.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val contentV = this@BottomMoreSpectacularWidget.contentView
                if (contentV != null) {
                    recyclerView?.setLayoutHeight(contentV.measuredHeight - defaultOffset)
                    contentV.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        contentView?.let { v ->
            val alphaAnim = AlphaAnimation(0f, 1f).apply { duration = 250 }
            v.startAnimation(alphaAnim)
        }
        isShowing = true
        // Cleared before binding so that, if the context has no items, a later onResult can still
        // fill the panel.
        hasData = false
        // With a null episode only the context's moreSpec can supply items, and no season-tab
        // request can start from a click.
        bindData(null)
        contentView.visibility = View.VISIBLE

        // Reads the current verticalMode value first, then subscribes so later changes keep the
        // root view's visibility in sync.
        if (LiveFeatureFlags.isPadLayoutEnabled()) {
            val viewModel = CastScreenViewModel.getForDataCenter(dataCenter)
            if (viewModel?.verticalMode?.value == true) {
                rootView?.visibility = View.GONE
            } else {
                rootView?.visibility = View.VISIBLE
            }

            disposables = CompositeDisposable()
            val viewModelLiveData = CastScreenViewModel.getForDataCenter(dataCenter)?.verticalMode?.asObservable()
            val disposable = viewModelLiveData?.subscribe(Consumer { isVertical ->
                if (isVertical) {
                    rootView?.visibility = View.GONE
                } else {
                    rootView?.visibility = View.VISIBLE
                }
            })
            disposable?.addTo(disposables)
        }
    }

    override fun onReleaseData() {
        isShowing = false
        disposables.dispose()
    }

    private fun bindData(episode: Episode?) {
        // The context's moreSpec takes priority; the episode's moreSpectacular is used only when
        // that value is null.
        val moreSpectacular = VsPlayerContext.findByCenter(dataCenter)?.moreSpec?.value ?: episode?.moreSpectacular
        titleView?.let {
            it.text = moreSpectacular?.title ?: "更多精彩"
        }
        // 通过 schema 打开选集页，并附带页面高度
        epInfoView?.setOnClickListener {
            // While recording, the click only shows a toast and opens nothing.
            if (LiveUtils.isRecording()) {
                ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                return@setOnClickListener
            }
            // The selection URL from the episode detail gets a height parameter from
            // getContentHeight, e.g. height=301.
            var selectionSchema = WebViewUrlBuilder.buildSelectionUrl(dataCenter, vsCompatRoom(dataCenter).getEpisodeDetail()!!.selectionUrl)
            selectionSchema = selectionSchema
                .buildUpon()
                .appendQueryParameter("height", getContentHeight().toString())
                .build()

            // When the context has no season album tab, the tab is fetched with the episode's id
            // and roomId and its albums are stored through setIfEmpty. Without both ids no request
            // is made.
            val model = VsPlayerContext.findByCenter(dataCenter)?.seasonAlbumTab
            if (model == null || model.value == null) {
                val seasonId = episode?.id
                val roomId = episode?.roomId
                if (seasonId != null && roomId != null) {
                    NetworkManager.getInstance().getService(VSTabApi::class.java).getSeasonTab(seasonId.toLong(), roomId.toLong())
                        .map { response -> response.data }
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(object : SingleObserver<SeasonTabResponse> {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onError(e: Throwable) {
                            }

                            override fun onSuccess(albumTab: SeasonTabResponse) {
                                albumTab.albums?.let { VsPlayerContext.findByCenter(dataCenter)?.seasonAlbumTab?.setIfEmpty(it) }
                            }
                        })
                }
            }

            // The schema is handled right away, without waiting for the season-tab request to
            // finish.
            ServiceLocator.getService(ILiveActionHandler::class.java).handle(context, selectionSchema)
            extramReportEpisodeListShow()
        }

        // Keeps only items with a non-null episode and remembers where the playing one sits among
        // them. For example, [A(no episode), B, C(playing)] gives [B, C] with index 1. If no item
        // is playing, index stays 0; if several are, the last one wins.
        val albumItems = mutableListOf<AlbumItem>()
        var index = 0
        moreSpectacular?.episodes?.forEachIndexed { i, albumItem ->
            albumItem.episode?.let {
                albumItems.add(albumItem)
                if (albumItem.isPlaying) {
                    index = albumItems.size - 1
                }
            }
        }
        LogUtils.info("BottomMoreSpectacularWidget", "size = ${albumItems.size}")

        // With no items the container turns invisible but keeps its layout space, and the method
        // returns before setting callbacks, the gradient or the module-show report.
        if (albumItems.isEmpty()) {
            containerView?.setVisibilityInvisible()
            return
        } else {
            hasData = true
            containerView?.setVisibilityVisible()
            adapter.setItems(albumItems)
            // The playing item's index is its position among the items with a non-null episode,
            // the same list the adapter holds, so dropped items before it do not shift the
            // position. Scrolling to index - 1 keeps one item above the
            // playing one in view; with index 0 the position is -1.
            recyclerView?.layoutManager?.scrollToPosition(index - 1)
        }
        // Reports an item view only while the panel is showing; the tracker comes from the data
        // center, or the default tracker when there is none.
        adapter.attachCallback = { model ->
            if (isShowing && model != null) {
                val bundle: MutableMap<String, Any> = HashMap()
                bundle["enter_from_merge"] = "vs_player_detail"
                bundle["enter_method"] = "vs_more_exciting_content"
                // Maps episodeType 1 to official and 2 to special, and anything else, null
                // included, to an empty string; the other events reuse the same mapping.
                bundle["vs_from_module_name"] =
                    when (model.episodeMod?.episodeType) {
                        1 -> "official_episodes"
                        2 -> "special_episodes"
                        else -> ""
                    }
                val params = EpisodeParams.fromEpisode(model)
                val center = dataCenter
                if (center != null) {
                    EventTracker.of(center).track("vs_video_show", bundle, params)
                } else {
                    EventTracker.DEFAULT.track("vs_video_show", bundle, params)
                }
            }
        }

        // Posts a jump request for the tapped episode. Its extras carry the context's current
        // episode idStr (empty if missing) as the source episode and item type 16.
        adapter.playStateCallback = { _, episode, _ ->
            val bundle = Bundle()
            bundle.putString("enter_from_merge", "vs_player_detail")
            bundle.putString("enter_method", "vs_more_exciting_content")
            val idStr = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.idStr ?: ""
            bundle.putString("live.intent.extra.VS_FROM_EPISODE_ID", idStr)
            bundle.putString("live.intent.extra.VS_FROM_MODULE_NAME", when (episode.episodeMod?.episodeType) {
                    1 -> "official_episodes"
                    2 -> "special_episodes"
                    else -> ""
                })
            bundle.putInt("live.intent.extra.ITEM_TYPE", 16)
            bundle.putLong("live.intent.extra.ITEM_ID", episode.id.toLong())
            EventBus.getInstance().post(ActivityJumpRequest(episode.id, "", bundle))
        }
        // The label lets a parse failure inside map leave the whole chain. The chain takes at most
        // the first three colors (five strings give three) and needs at least two parsed colors to
        // build a gradient; otherwise the existing background stays.
        run colors@{
            moreSpectacular?.colors
                ?.subList(0, if (moreSpectacular.colors.size < 3) moreSpectacular.colors.size else 3)
                ?.map { colorStr ->
                    try {
                        Color.parseColor(colorStr)
                    } catch (e: Exception) {
                        // 任一颜色解析失败时不设置渐变背景
                        return@colors
                    }
                }
                ?.takeIf { it.isNotEmpty() && it.size != 1 }
                ?.let { colors ->
                    val gradient = GradientDrawable()
                    gradient.colors = colors.toIntArray()
                    // Rounds the corners by 4dp, converted to pixels.
                    gradient.cornerRadius = 4.dpToPx().toFloat()
                    gradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    rootView?.background = gradient
                }
        }
        // Sent on every bindData call that finds items, so a bind followed by onResult can report
        // twice only if the first call found none.
        reportModuleShow()
    }

    /**
     * Reports the more-episode button click with the context's current episode; nothing is sent
     * when that episode is null.
     */
    private fun extramReportEpisodeListShow() {
        val episode = VsPlayerContext.findByCenter(dataCenter)?.episode?.value
        if (episode != null) {
            val bundle: MutableMap<String, Any> = HashMap()
            bundle["enter_from_merge"] = "vs_player_detail"
            bundle["enter_method"] = "vs_more_exciting_content"
            bundle["vs_from_module_name"] =
                when (episode.episodeMod?.episodeType) {
                    1 -> "official_episodes"
                    2 -> "special_episodes"
                    else -> ""
                }
            val params = EpisodeParams.fromEpisode(episode)
            val center = dataCenter
            if (center != null) {
                EventTracker.of(center).track("vs_video_extending_area_more_episode_btn_click", bundle, params)
            } else {
                EventTracker.DEFAULT.track("vs_video_extending_area_more_episode_btn_click", bundle, params)
            }
        }
    }

    private fun reportModuleShow() {
        dataCenter?.let {
            // Uses plain let, not ?.let, so a missing episode or type still reaches the when and
            // maps to an empty string.
            val bundle = mapOf("vs_module_name" to (VsPlayerContext.findByCenter(it)?.episode?.value?.episodeMod?.episodeType.let {
                when (it) {
                    1 -> "official_episodes"
                    2 -> "special_episodes"
                    else -> ""
                }
            }))
            // Unlike the other reports, nothing is sent when dataCenter is null; there is no
            // fallback to the default tracker.
            EventTracker.of(it).track("more_exciting_module_show", bundle)
        }
    }

    override fun getLayoutId(): Int {
        // The performance setting's flag picks between the two layouts.
        val option = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value
        return if (option.vsMoreSpecLayoutOpt) {
            R.layout.garvinia_widget_bottom_more_spectacular_opt
        } else {
            R.layout.garvinia_widget_bottom_more_spectacular
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Ignores non-Episode models, and ignores every call once data has been shown.
     */
    override fun onResult(model: Any?) {
        if (hasData) return
        if (model is Episode) {
            bindData(model)
        }
    }

    /**
     * Returns the height in dp. It is 494 when the context asks for a fixed panel height.
     * Otherwise, in an Activity, it is the ShadowPlayerBottomWidget content height converted to dp
     * plus one, e.g. 600px at density 2 gives 301, and 1 if that widget's info is missing. Any
     * other context gives 0.
     */
    private fun getContentHeight(): Int {
        val h = VsPlayerContext.findByCenter(dataCenter)?.useFixedPanelHeight?.value
        if (h == true) {
            return 494f.toInt()
        }
        if (context is Activity) {
            return (getWidgetInfo(ShadowPlayerBottomWidget::class.java)?.contentViewHeight ?: 0).pxToDp().toInt() + 1
        }
        return 0
    }

    companion object {
        /**
         * Converted to pixels once, when the companion object is first initialised.
         */
        private val defaultOffset = 42.dpToPxInt()
    }

}
