/*
 * A recyclable live-room widget that loads related live rooms and shows them as tabbed pages. On
 * bind it clears the tab list, asks LinkedRoomLoader to load room info with itself as the
 * callback, and shows an animated loading layout. When onLinkedRoomLoaded fires, it hides the
 * loading layout, appends one tab, attaches the adapter to the view pager and tab strip, pads the
 * strip from the video view width and registers a show-event logger. Closing always goes through
 * PanelCallback.onClose. onReleaseData destroys the loader and stops the animation.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewpager.widget.PagerAdapter
import app.common.util.rx.Loader
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.banner.WidgetUtils
import app.live.interaction.VideoViewParams
import app.live.relevant.vs.LinkedRoomPanel
import app.live.relevant.vs.LinkedRoomLoader
import app.live.room.LiveRoomViewModel
import app.live.room.OrientationEventReporter
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.uikit.viewpager.SSViewPager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.widget.LivePagerSlidingTabStrip
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.dpToPx

/**
 * 以标签页展示相关直播间的面板
 */
class VSMoreLivePanelWidget(
        private val callback: VSMoreLivePanelWidget.PanelCallback
) : LiveRecyclableWidget(), LinkedRoomLoader.Callback2 {

    interface PanelCallback {
        val window: Window?
        fun onClose()
    }

    private var tabStrip: LivePagerSlidingTabStrip? = null
    private var viewPager: SSViewPager? = null
    private var emptyView: View? = null
    private var loadingLayout: DouyinLoadingLayout? = null

    /**
     * Backing list for pagerAdapter, read by position; it is cleared on every bind and gains one
     * item per loaded result.
     */
    private val tabs = ArrayList<TabItem>()
    private val presenter = LinkedRoomLoader()

    enum class TabType(val tabName: String) {
        TYPE_LINKED_ROOM("relevant_live")
    }

    data class TabItem(
            val type: TabType,
            val title: String,
            val data: Any
    )

    /**
     * Each page's key object is the panel's RecyclerView itself, so isViewFromObject compares by
     * identity and destroyItem can remove the key directly.
     */
    private val pagerAdapter = object : PagerAdapter() {

        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val tabItem = tabs[position]
            // The when must cover every TabType, so a new tab type needs its own branch here.
            val wrapper = when (tabItem.type) {
                TabType.TYPE_LINKED_ROOM -> {
                    LinkedRoomPanel(container, dataCenter) {
                        callback.onClose()
                    }.apply {
                        // The cast is unchecked: a TYPE_LINKED_ROOM item whose data is not a
                        // VSLinkedRoomInfo throws ClassCastException.
                        linkedRoomInfo = tabItem.data as VSLinkedRoomInfo
                    }
                }
            }
            // Binds the tab strip to the pager only if it has no pager yet.
            if (tabStrip?.pager == null) {
                tabStrip?.setViewPager(viewPager)
            }
            container.addView(wrapper.recyclerView)
            // 设置列表的边距、布局和数据
            wrapper.setupRecyclerView()
            return wrapper.recyclerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    override fun onInit(objects: Array<Any?>) {
        tabStrip = findViewById(R.id.tab_strip)
        viewPager = findViewById(R.id.viewpager)
        emptyView = findViewById(R.id.empty_area)
        loadingLayout = findViewById(R.id.loading)
        emptyView?.setOnClickListener {
            callback.onClose()
        }
        // Removes the padding of the host container in the callback's window; this is skipped if
        // the window or that view is null.
        callback.window?.findViewById<View>(R.id.garvinia_bottom_sheet_container)?.setPadding(0, 0, 0, 0)
    }

    override fun onBind(objects: Array<Any?>) {
        // Clearing first keeps a rebind from repeating tabs loaded in an earlier bind.
        tabs.clear()
        presenter.loadRoomInfo(this)
        loadingLayout?.setVisibilityVisible()
        loadingLayout?.startAnimation()
    }

    override fun onReleaseData() {
        presenter.onDestroy()
        loadingLayout?.stopAnimation()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_vs_more_widget
    }

    override fun getLogTag(): String {
        return WidgetUtils.getClassName(this)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * Returning null leaves loader creation to LinkedRoomLoader.
     */
    override fun <T> createLoader(): Loader<T>? = null

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(e: Throwable) {
        // Only logs the error; the loading layout stays visible and keeps animating.
        WidgetUtils.logError(this, e)
    }

    override fun onLinkedRoomLoaded(info: VSLinkedRoomInfo) {
        loadingLayout?.stopAnimation()
        loadingLayout?.setVisibilityGone()
        // A null title falls back to a fixed default label.
        tabs.add(TabItem(TabType.TYPE_LINKED_ROOM, info.title ?: "相关直播", info))
        // The adapter is set after the tab is added, so getCount already returns 1, and the strip
        // is then bound again so it picks up the new titles.
        viewPager?.adapter = pagerAdapter
        tabStrip?.setViewPager(viewPager)
        val videoParams = dataCenter.get<VideoViewParams>("live_render_view_params", null)
        if (videoParams != null) {
            val screenWidth = containerView.width
            val videoContainerHeight = videoParams.width
            // The padding centres the strip over the video and adds 18dp on each side. With a
            // 1080px container, a 720px video width and a density of 3 (18dp = 54px), the result
            // is (1080 - 720) / 2 + 54 = 234px.
            val verticalPadding = ((screenWidth - videoContainerHeight) / 2f + 18.dpToPx()).toInt()
            tabStrip?.setPadding(verticalPadding, 0, verticalPadding, 0)
        }
        // No show event is sent if the view model or its logger helper is null.
        LiveRoomViewModel.getOrCreate(dataCenter)?.loggerHelper?.observe(RelevantLivePanelShowLogger)
    }

    /**
     * A stateless singleton, so every observe call passes the same instance.
     */
    private object RelevantLivePanelShowLogger : Function1<OrientationEventReporter, Unit> {
        override fun invoke(logHelper: OrientationEventReporter) {
            logHelper.sendEvent("livesdk_relevant_live_panel_show", mapOf("tab_name" to "relevant_live"))
        }
    }

}
