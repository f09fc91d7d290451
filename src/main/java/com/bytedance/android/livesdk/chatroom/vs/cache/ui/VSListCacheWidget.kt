/*
 * Shows a panel that lists cached episodes. It picks a layout, sizes and styles the content area
 * from panelMode, compact and feature flags, then gives a CacheDataContext presenter to a
 * CacheListAdapter on a vertical list. The presenter reports back through the listener set in
 * init. That listener switches between the empty, error and list views and sends a panel-show
 * event with a reason. The loading animation starts in onInit and each state method stops it.
 * Close clicks go to closeListener, and retry asks the presenter to reload.
 */
package com.bytedance.android.livesdk.chatroom.vs.cache.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.meituan.robust.ChangeQuickRedirect
import app.live.interaction.VideoViewParams
import app.vs.cache.download.CacheListAdapter
import app.live.sdk.room.vs.video.download.list.CacheDataContext
import app.video.download.DownloadEvents
import app.ui.util.DisplayUtils
import app.ui.util.ScreenUtil
import app.common.util.ScreenUtils2
import app.common.util.vsCompatRoomSafety
import app.live.feature.LiveFeatureFlags
import live.util2.LiveUtils

/**
 * A null closeListener makes the close clicks do nothing, and in panel mode a heightOverride of
 * null or 0 makes onInit compute the height.
 */
class VSListCacheWidget(val closeListener: VSListCacheWidget.OnCloseListener?,
                        val panelMode: Boolean,
                        val compact: Boolean,
                        var heightOverride: Int?) : LiveRecyclableWidget() {

    var screenMinHeight = ScreenUtils2.dpToPx(500f)
    var contentDefaultHeight = ScreenUtils2.dpToPx(500f)
    val presenter = CacheDataContext(false)

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * This wiring runs at construction, before onInit, so the presenter already holds this widget
     * and the state listener when initView hands it to the adapter.
     */
    init {
        presenter.widget = this
        presenter.listener = object : CacheDataContext.DownloadListListener {
            override fun onEmpty() {
                showEmptyView()
                trackPanelShow("no_episodes")
            }

            override fun onError() {
                showErrorView()
                trackPanelShow("network_error")
            }

            override fun onDataUpdated() {
                showContentView()
                trackPanelShow("normal")
            }
        }
    }

    /**
     * The reason is "no_episodes", "network_error" or "normal", depending on which listener
     * callback fired, and it is sent under the vs_download_panel_type key.
     */
    private fun trackPanelShow(reason: String) {
        DownloadEvents.sendEvent(dataCenter, "download_panel_show", hashMapOf("vs_download_panel_type" to reason))
    }

    /**
     * Each show method leaves exactly one of the empty container, error container or list visible,
     * and stops and hides the progress icon. Only the icon lookups are null-safe, so the layout
     * must contain the other ids.
     */
    private fun showEmptyView() {
        contentView.findViewById<LinearLayout>(R.id.vs_cache_empty_container).visibility = View.VISIBLE
        contentView.findViewById<LinearLayout>(R.id.vs_cache_error_container).visibility = View.GONE
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.stopAnimation()
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.visibility = View.GONE
        contentView.findViewById<VSFadingEdgeRecyclerView>(R.id.vs_cache_rv).visibility = View.GONE
    }

    private fun showErrorView() {
        contentView.findViewById<LinearLayout>(R.id.vs_cache_error_container).visibility = View.VISIBLE
        contentView.findViewById<LinearLayout>(R.id.vs_cache_empty_container).visibility = View.GONE
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.stopAnimation()
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.visibility = View.GONE
        contentView.findViewById<VSFadingEdgeRecyclerView>(R.id.vs_cache_rv).visibility = View.GONE
    }

    private fun showContentView() {
        contentView.findViewById<LinearLayout>(R.id.vs_cache_error_container).visibility = View.GONE
        contentView.findViewById<LinearLayout>(R.id.vs_cache_empty_container).visibility = View.GONE
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.stopAnimation()
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.visibility = View.GONE
        contentView.findViewById<VSFadingEdgeRecyclerView>(R.id.vs_cache_rv).visibility = View.VISIBLE
    }

    /**
     * Only isMockEnabled decides the layout: when it returns false, the pad layout is used.
     */
    override fun getLayoutId(): Int {
        //兼容Pad端
        LiveFeatureFlags.isLiveNavEnabled()
        if (!LiveFeatureFlags.isMockEnabled()) {
            return R.layout.garvinia_vs_list_cache_widget_pad
        }

        return R.layout.garvinia_vs_list_cache_widget
    }

    override fun onInit(objects: Array<Any?>?) {
        contentView.findViewById<ImageView>(R.id.vs_cache_close_iv)?.setOnClickListener {
            closeListener?.onClose()
        }

        // Tapping the empty view closes the panel, just like the close icon.
        contentView.findViewById<View>(R.id.vs_cache_empty_view).setOnClickListener {
            closeListener?.onClose()
        }

        // The error container is hidden before the reload, so the next listener callback decides
        // which view shows.
        contentView.findViewById<TextView>(R.id.vs_cache_retry).setOnClickListener {
            contentView.findViewById<LinearLayout>(R.id.vs_cache_error_container).visibility = View.GONE
            presenter.loadData()
        }

        // The animation keeps running until the presenter reports empty, error or data.
        contentView.findViewById<DoubleColorBallAnimationView>(R.id.vs_cache_load_progress_icon)?.startAnimation()

        if (panelMode) {
            // For example, with no override and a 2000 px screen, the height is 1400 without
            // render params; with params of height 600 and marginTop 100, it is 2000 - 600 - 100 =
            // 1300.
            var finalHeight = heightOverride ?: 0
            if (finalHeight == 0) {
                val fullHeight = DisplayUtils.getScreenHeight(context)
                val videoViewParams = dataCenter.get<VideoViewParams>("live_render_view_params", null as VideoViewParams?)
                finalHeight = (fullHeight * 0.7).toInt()
                if (videoViewParams != null) {
                    finalHeight = fullHeight - videoViewParams.height - videoViewParams.marginTop
                }
            }
            // These params, full width and pinned to the bottom, are used only by the compact and
            // default branches; the pad branch keeps the view's existing params.
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, finalHeight)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            //兼容Pad端
            LiveFeatureFlags.isLiveNavEnabled()
            if (!LiveFeatureFlags.isMockEnabled()) {
                // The pad height is the screen minus the status bar minus 42 dp, capped at 550 dp.
                // For example, a 2400 px screen with an 80 px status bar at density 3 gives 2400 -
                // 80 - 126 = 2194, which is capped to 1650.
                var newHeight = ScreenUtil.getSystemScreenHeight() - ScreenUtil.getStatusBarHeight() - ScreenUtils2.dpToPxInt(42f)
                val maxHeight = ScreenUtils2.dpToPxInt(550f)
                if (newHeight > maxHeight) newHeight = maxHeight
                // If the view has no layout params yet, the safe call skips the height change.
                contentView.findViewById<View>(R.id.vs_cache_content).layoutParams?.height = newHeight
                contentView.findViewById<View>(R.id.vs_cache_content).background = ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_cast_screen_dialog_background)
            } else if (compact) {
                contentView.findViewById<View>(R.id.vs_cache_content).layoutParams = layoutParams
                contentView.findViewById<View>(R.id.vs_cache_content).background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_vs_action_sheet)
            } else {
                contentView.findViewById<View>(R.id.vs_cache_content).layoutParams = layoutParams
                contentView.findViewById<View>(R.id.vs_cache_content).setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_vs_panel_bg))
            }
        } else {
            // Outside panel mode, taps on click_zone also close the panel.
            contentView.findViewById<View>(R.id.click_zone)?.setOnClickListener {
                closeListener?.onClose()
            }
            // This throws if the widget has no context at this point.
            val drawable = AppCompatResources.getDrawable(context!!, R.drawable.garvinia_bg_more_many_icon_dialog_gradient)
            contentView.findViewById<View>(R.id.vs_cache_content).setBackgroundDrawable(drawable)
        }

        initView()
    }

    override fun onBind(objects: Array<Any?>?) {
    }

    override fun onReleaseData() {
    }

    private fun initView() {
        contentView.findViewById<RecyclerView>(R.id.vs_cache_rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The presenter's seasonId takes the episode detail's episodeId, falling back to 0 when
        // the data center, the room or the detail is null.
        presenter.seasonId = dataCenter?.vsCompatRoomSafety()?.getEpisodeDetail()?.episodeId ?: 0L
        presenter.context = context;
        val adapter = CacheListAdapter(presenter)
        contentView.findViewById<RecyclerView>(R.id.vs_cache_rv).adapter = adapter

        // Fading edges are on only outside panel mode, over 50 dp; because of
        // VSFadingEdgeRecyclerView, only the bottom edge shows the fade.
        if (!panelMode) {
            val fadingLength = ScreenUtils2.dpToPx(50f).toInt()
            contentView.findViewById<VSFadingEdgeRecyclerView>(R.id.vs_cache_rv).isVerticalFadingEdgeEnabled = true
            contentView.findViewById<VSFadingEdgeRecyclerView>(R.id.vs_cache_rv).setFadingEdgeLength(fadingLength)
        }
    }

    /**
     * While the definition sheet is shown the list content fades out, and it fades back in when
     * the sheet is dismissed.
     */
    fun doShowAnim() {
        contentView?.findViewById<View>(R.id.vs_cache_content)?.animate()?.alpha(0f)?.setDuration(200)?.start()
    }

    /**
     * Both animations run for 200 ms on vs_cache_content and do nothing if contentView or that
     * view is missing.
     */
    fun doDismissAnim() {
        contentView?.findViewById<View>(R.id.vs_cache_content)?.animate()?.alpha(1f)?.setDuration(200)?.start()
    }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
