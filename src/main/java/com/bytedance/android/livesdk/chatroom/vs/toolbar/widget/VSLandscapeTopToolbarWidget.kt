/*
 * Builds the landscape top toolbar. On bind, it collects toolbar buttons for the data center,
 * inflates one view per button into a container and registers each view with the shared toolbar
 * manager. It hides the whole bar while screen recording is open or a media introduction is
 * showing. onInit must run before onBind because it sets the container. onReleaseData undoes the
 * bind: it removes each view from the container, unbinds it from the manager and empties the
 * button list.
 */
package com.bytedance.android.livesdk.chatroom.vs.toolbar.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.util.ResUtil
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarLayout
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.vs.panel.ToolbarButtonCollector
import app.toolbar.registry.WidgetConfig
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.Observer

@WidgetConfig(key = WidgetConfig.WidgetKey.LandscapeTopToolBar, type = WidgetConfig.AttachPosition.TOP)
class VSLandscapeTopToolbarWidget: VSABSToolbarWidget(), Observer<KVData> {


    lateinit var toolbarContainer: ViewGroup

    private val toolbarButtons = mutableListOf<ToolbarButton>()

    /**
     * onBind replaces this map with the manager's own viewMap, so entries written later land in
     * the manager's map.
     */
    private var buttonViewMap: MutableMap<ToolbarItem2, View> = mutableMapOf()

    /**
     * Set only in onChanged and read together with mediaIntroductionShowing to decide the bar's
     * visibility.
     */
    private var screenRecordOpen = false

    private var mediaIntroductionShowing = false


    override fun isPortrait(): Boolean {
        return false
    }

    override fun onRecycle() {
        disposables.clear()
    }

    override fun onInit(objects: Array<Any?>?) {
        toolbarContainer = contentView.findViewById<LinearLayout>(R.id.landscape_top_action_container)
    }

    override fun onBind(objects: Array<Any?>?) {
        super.onBind(objects)


        // -3 表示保持原有 margin
        UIUtils.updateLayoutMargin(toolbarContainer, -3, -3, 0, 0)
        // The manager is a singleton cast to ToolbarManager. It gets this widget's dataCenter
        // before any button view is bound to it.
        mUnfoldedToolbarManager = ToolbarManager2.getInstance() as ToolbarManager
        mUnfoldedToolbarManager.dataCenter = dataCenter
        buttonViewMap = mUnfoldedToolbarManager.viewMap

        // 执行监听事件
        dataCenter.observe("data_screen_record_is_open", this).observe("data_media_introduction_showing", this)

        // addAll appends to the list, so a second bind without onReleaseData in between would add
        // every button twice.
        toolbarButtons.addAll(ToolbarButtonCollector.getToolbarButtons(dataCenter, context))

        createToolBarButton()
    }

    override fun onReleaseData() {
        super.onReleaseData()
        disposables.clear()
        // Removing the observer first stops visibility updates before the button views are torn
        // down.
        dataCenter.removeObserver(this)

        removeAllToolbarButtonView()

        // Clearing after the views are removed matters, because removeAllToolbarButtonView walks
        // this list to find the views.
        toolbarButtons.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_live_toolbar_landscape_top_vs
    }

    /**
     * Either flag being true hides the bar; each event updates its own flag and visibility is
     * derived from both, so the bar stays hidden while the other flag is still true.
     */
    override fun onChanged(data: KVData?) {
        when (data?.key) {
            "data_screen_record_is_open" -> {
                // A null value counts as false, so a missing flag never hides the bar.
                screenRecordOpen = data.getData(false)?:false
                contentView.visibility = if (screenRecordOpen || mediaIntroductionShowing) View.INVISIBLE else View.VISIBLE
            }
            "data_media_introduction_showing" -> {
                mediaIntroductionShowing = data.getData(false)?:false
                contentView.visibility = if (screenRecordOpen || mediaIntroductionShowing) View.INVISIBLE else View.VISIBLE
            }
        }
    }
    private fun removeAllToolbarButtonView() {
        toolbarButtons.forEach { button ->
            val viewKey = ToolbarItem2.getOrCreate(button)
            // Buttons with no recorded view are skipped; the others are detached and unbound with
            // the same key used at bind time.
            buttonViewMap[viewKey]?.let { view ->
                toolbarContainer.removeView(view)
                mUnfoldedToolbarManager.unbindView(ToolbarItem2.getOrCreate(button), view)
            }
        }
    }

    private fun createToolBarButton() {
        val inflater = LayoutInflater.from(context)
        // With no inflater, no buttons are created and the container stays empty.
        if (inflater != null) {
            // add toolbar button to rootview
            toolbarButtons.forEach { button ->
                val buttonViewKey = ToolbarItem2.getOrCreate(button)
                val buttonView = getOrCreateToolBarButtonView(inflater, button, toolbarContainer)
                applyExtendProperty(button, buttonView, false)
                buttonViewMap[buttonViewKey] = buttonView
                // addView requires a view with no parent, so any existing parent is cleared first.
                if (buttonView.parent is ViewGroup) {
                    (buttonView.parent as ViewGroup).removeView(buttonView)
                }
                toolbarContainer.addView(buttonView)
                mUnfoldedToolbarManager.bindView(buttonViewKey, buttonView)
            }
        }
    }

    private fun getOrCreateToolBarButtonView(inflater: LayoutInflater, button: ToolbarButton, parent: ViewGroup): View {
        // Because attachToRoot is false, the parent only supplies layout params;
        // createToolBarButton adds the view to the container later.
        val view = inflater.inflate(button.layoutId, parent, false)
        // Only buttons using the default toolbar layout get the unfolded background and a 40dp by
        // 40dp icon root.
        if (button.layoutId == ToolbarLayout.layoutId) {
            view.setBackgroundResource(button.drawableUnfolded)
            view.findViewById<View>(R.id.toolbar_icon_root)?.let { iconRoot ->
                iconRoot.layoutParams.height = ResUtil.dpToPxInt(40.0f)
                iconRoot.layoutParams.width = ResUtil.dpToPxInt(40.0f)
            }
        }
        view.tag = button
        // Every button view starts gone, and nothing in this class makes it visible.
        view.visibility = View.GONE
        // The first margin is set to 10dp and the next two use -3 to keep their current values,
        // matching the convention noted in onBind.
        UIUtils.updateLayoutMargin(view, ResUtil.dpToPxInt(10.0f), -3, -3, 0)
        return view
    }
}
