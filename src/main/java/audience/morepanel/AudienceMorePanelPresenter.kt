/*
 * Builds the audience "more" panel's button list by feeding a MorePanelDataManager with item
 * loaders, a filter, a sorter and a converter. setUpdateFunc must run first: it stores the update
 * callback, reads the portrait flag from the DataCenter, creates the LoaderEnv, registers loaders,
 * then installs the filter, sorter and converter. start and stop resume and pause the manager, and
 * getData returns the manager's current output. Several callbacks and the filter and sorter
 * receive this presenter itself.
 */
package audience.morepanel

import android.content.Context
import app.flags.LiveFeatureToggles
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.toolbar.items.CastScreenItem
import app.live.toolbar.items.ClearScreenLoader
import app.live.toolbar.items.CommerceMoreItem
import app.live.toolbar.items.CornerMarkLoader
import app.live.toolbar.items.DislikeItem
import app.live.toolbar.items.FoldToolbarItems
import app.live.toolbar.items.GiftToastItem
import app.live.toolbar.items.HiddenButtonsItem
import app.live.toolbar.items.LittlePluginLoader
import app.live.toolbar.items.LoaderEnv
import app.live.toolbar.items.StarGraphLoader
import app.live.toolbar.items.TempAreaLoader
import app.live.toolbar.items.ToolbarItemConverter
import app.live.toolbar.items.VipImLoader
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

class AudienceMorePanelPresenter(val dataCenter: DataCenter, val context: Context) : MorePanelDataSource {

    private var widgets: LoaderEnv? = null
    private val dataManager = MorePanelDataManager<DebugNamed, MoreDialogButtonModel>()
    var updateCallback: ((String) -> Unit)? = null
    /**
     * Stays true until setUpdateFunc reads the DataCenter value; toolbarManager depends on it.
     */
    var isPortrait = true
    override fun start() {
        dataManager.resume()
    }

    override fun stop() {
        dataManager.pause()
    }

    override fun setUpdateFunc(updateFunc: (String) -> Unit) {
        updateCallback = updateFunc
        val isAnchor: Boolean = dataCenter.get("data_is_anchor", false)
        // Must be read before TempAreaLoader is built below, because that loader takes
        // toolbarManager(), which branches on isPortrait.
        isPortrait = dataCenter.get("data_is_portrait", true)
        widgets = LoaderEnv(dataCenter)

        // widgets was assigned just above, so this block runs on every setUpdateFunc call.
        widgets?.let { env ->
            dataManager.apply {
                addLoader(HiddenButtonsItem(env))
                addLoader(CommerceMoreItem(env, context))
                addLoader(FoldToolbarItems(env))
                addLoader(ClearScreenLoader(env))
                addLoader(TempAreaLoader(env, toolbarManager(), context, StringCallback(this@AudienceMorePanelPresenter)))
                addLoader(VipImLoader(env))
                addLoader(StarGraphLoader(env))
                addLoader(LittlePluginLoader(context, env, PluginChangedCallback(this@AudienceMorePanelPresenter)))
                addLoader(CornerMarkLoader(env, GameShowCallback(this@AudienceMorePanelPresenter)))
                // DislikeItem and CastScreenItem are registered only while the room-opt toggle is
                // off.
                if (!LiveFeatureToggles.isRoomOptEnabled()) {
                    addLoader(DislikeItem(env))
                    addLoader(CastScreenItem(env, ScreenStatusCallback(this@AudienceMorePanelPresenter)))
                }
                // GiftToastItem is added only when the remote gift-consume-remind setting is
                // enabled.
                val isShow = LiveSettingKeys.LIVE_GIFT_CONSUME_REMIND_CONFIG.value.enabled
                if (isShow) {
                    addLoader(GiftToastItem(env))
                }
            }
        }

        dataManager.apply {
            setFilters(BehaviorFilter(this@AudienceMorePanelPresenter))
            setSortFilter(ButtonSorter(this@AudienceMorePanelPresenter))
            setConverter(ToolbarItemConverter())
        }
    }

    /**
     * Portrait rooms use the more-toolbar manager; landscape uses the shared instance.
     */
    fun toolbarManager(): ToolbarManager =
            if (isPortrait) ToolbarManager2.moreToolbar() as ToolbarManager else ToolbarManager2.getInstance() as ToolbarManager

    override fun getData() = dataManager.getData()

    /**
     * Rewrites [target] from [source] in ascending priority; equal priorities keep their load
     * order, since sortedBy is stable.
     */
    fun sortByMoreDialogButtonProvider(source: List<MoreDialogButtonModel>, target: MutableList<MoreDialogButtonModel>) {
        // sortedBy builds a new list before target is cleared, so items survive even when source
        // and target are the same list; e.g. priorities [3, 1, 3] become [1, 3, 3].
        val sorted = source.sortedBy { it.priority }
        target.clear()
        target.addAll(sorted)
    }

}
