/*
 * Builds the more-toolbar entry for a mini plugin from the data center's plugin pair, which holds
 * an interact item and an open-platform state, and keeps its click listener's open-or-jump mode
 * current. prepare registers this loader as an observer of the plugin key, and resume asks for a
 * fresh fetch. onChanged calls the update callback only when the running state no longer matches
 * the listener's mode, so the owner reloads. Every path is gated by isPluginEnabled.
 */
package app.live.toolbar.items

import android.content.Context
import android.text.TextUtils
import app.interact.game.OpenPlatformAppState
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.interact.model.InteractItem
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import app.live.toolbar.PluginOpenClickListener
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.KVData

class LittlePluginLoader(private val context: Context, env: LoaderEnv, private val updateCallback: () -> Unit) : ToolbarItemBase(env) {
    /**
     * Created on the first successful load and reused afterwards; while it is still null, change
     * events are ignored.
     */
    private var pluginButton: PluginOpenClickListener? = null

    override fun prepare() {
        dataCenter.observe("data_little_plugin", this)
    }

    override fun loadData(): List<DebugNamed> {
        val result = ArrayList<DebugNamed>()
        if (!isPluginEnabled()) {
            return result
        }
        val pluginData = try {
            // A failed read is treated like missing data, which gives an empty list.
            dataCenter.get<Pair<InteractItem?, OpenPlatformAppState?>>("data_little_plugin", null)
        } catch (ignore: Exception) {
            null
        }
        // Both halves of the pair must be present, and the item must have a non-empty name and
        // icon list; otherwise nothing is shown.
        if (pluginData != null && pluginData.first != null && pluginData.second != null
            && !TextUtils.isEmpty(pluginData.first?.name) && !CollectionUtils.isEmpty(pluginData.first?.iconUrls)
        ) {
            val interactItem = pluginData.first
            val openState = pluginData.second
            val openDirectly = openState == OpenPlatformAppState.OpenPlatformAppStateRunning //跳转还是打开
            val item = ToolbarItem2.NetworkIconWithSwitch(
                openDirectly,
                interactItem!!.iconUrls,
                interactItem.name,
                false,
                "${interactItem.interactId}"
            )
            if (pluginButton == null) {
                pluginButton =
                    PluginOpenClickListener(
                        openDirectly,
                        context,
                        interactItem,
                        dataCenter,
                        null
                    )
            }
            // 同一个按钮只注册一次点击监听
            if ((ToolbarManager2.moreToolbar() as? ToolbarManager)?.getListener(item) == null) {
                ToolbarManager2.moreToolbar()
                    .registerListener(item, pluginButton!!)
            }
            // Runs on every load, so a reused listener follows the latest running state even
            // though it was created earlier.
            pluginButton?.openDirectly = openDirectly
            result.add(item)
        }
        return result
    }

    override fun resume() {
        if (isPluginEnabled()) {
            dataCenter.put("cmd_fetch_little_plugin", true)
        }
    }

    override fun onChanged(data: KVData?) {
        if (data?.key == "data_little_plugin") {
            refreshPlugin(data)
        }
    }

    private fun refreshPlugin(it: KVData?) {
        if (pluginButton == null) {
            return
        }
        val pluginData = try {
            it?.data as Pair<InteractItem?, OpenPlatformAppState?>?
        } catch (ignore: Exception) {
            null
        }
        // notify is true only for a complete pair whose running state differs from the listener's
        // current mode. For example, a listener in jump mode with the state now running triggers
        // the callback.
        val notify = if (pluginData == null) {
            false
        } else if (pluginData.first == null || pluginData.second == null) {
            false
        } else {
            val openDirectly = pluginData.second == OpenPlatformAppState.OpenPlatformAppStateRunning
            pluginButton?.openDirectly != openDirectly
        }
        if (notify) {
            updateCallback.invoke()
        }
    }

    fun isPluginEnabled(): Boolean {
        // 开关为 0 时不展示插件玩法
        if ((LiveConfigSettingKeys.LIVE_PLUGIN_GUARD.value as Int?) == 0) {
            return false
        }
        // Any further lookup that yields null disables the plugin. It is enabled only when
        // shouldRefinePermission holds true and the mini-plugin admin permission is granted.
        val block = LiveRoomViewModel.getOrCreate(dataCenter, 0L) ?: return false
        if (block.permissionContext?.value == null) {
            return false
        }
        val refinePermissionState = block.permissionContext?.value as RefinePermissionState? ?: return false
        val shouldRefinePermission = refinePermissionState.shouldRefinePermission ?: return false
        return shouldRefinePermission.value as Boolean && RefinePermissionState.hasPermission(AdminPermission.miniPlugin)
    }
}
