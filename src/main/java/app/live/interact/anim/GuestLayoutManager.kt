/*
 * Holds the link state, slot index, guest widget and style layout config for one room's guest
 * panel. On construction, it looks at the layout config version in the room's linker detail. If
 * that version is above 0, it reuses the config cached in LivePluginProperties when the cached
 * version matches, and otherwise fetches the config from LinkApi. A fetched config replaces
 * layoutConfig and overwrites the cache. release removes the guest widget through the callback and
 * resets the slot index.
 */
package app.live.interact.anim

import app.common.util.JsonUtils
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.prefs.LivePluginProperties
import app.live.config3.StyleLayoutConfig
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.renberex.api.BaseLinkControlWidget
import com.bytedance.android.live.renberex.commontalkroom.CommonFenneVanGuestWidget
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import androidx.lifecycle.LifecycleOwner as r_2

class GuestLayoutManager(mRoom: Room, mCallback: BaseLinkControlWidget.Callback, lifecycleOwner: r_2) {

    /** 当前状态 */
    @JvmField
    var linkerState: Int = 0

    @JvmField
    var slotIndex: Int = 0

    /**
     * View
     */
    @JvmField
    var guestWidget: CommonFenneVanGuestWidget? = null

    @JvmField
    var room: Room = mRoom

    @JvmField
    var callback: BaseLinkControlWidget.Callback = mCallback

    @JvmField
    var lifecycleOwner: r_2 = lifecycleOwner

    @JvmField
    val seiVersions: Array<Int> = LiveConfigSettingKeys.LIVE_COMMON_FENNEVAN_SUPPORT_SEI_VERLIST.value

    @JvmField
    val dynamicBgVersions: Array<Int> = LiveConfigSettingKeys.LIVE_COMMON_DYNAMIC_BG_SUPPORT_VERLIST.value

    /**
     * 布局配置
     */
    @JvmField
    var layoutConfig: StyleLayoutConfig? = null

    /**
     * The field initializers run before this block, so room is already set. When the version is 0
     * or missing, no request is made and layoutConfig stays null.
     */
    init {
        val linkerDetail = room.linkerDetail
        // layout is existed in room info, if we don't match this version. we need update now
        if ((linkerDetail?.bigPartyLayoutConfigVersion ?: 0) > 0) {
            if (LivePluginProperties.LIVE_INTERACT_LAYOUT_CONFIG.value.isNotEmpty()) {
                // If fromJson returns null, config?.version is null and never equals the positive
                // version checked above, so the code falls through to a request.
                val config = JsonUtils.fromJson(
                    LivePluginProperties.LIVE_INTERACT_LAYOUT_CONFIG.value,
                    StyleLayoutConfig::class.java
                )
                // For example, a room with version 3 and a cached config of version 2 triggers a
                // request, while a cached version 3 is used as is.
                if (room.linkerDetail?.bigPartyLayoutConfigVersion == config?.version) {
                    // 使用缓存数据
                    layoutConfig = config
                } else {
                    requestLayoutConfig() // request layout config
                }
            } else {
                requestLayoutConfig() // request layout config
            }
        }
    }

    fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16502).isSupported) {
            return
        }
        // Does nothing when no widget is set, so a second release call has no effect; slotIndex is
        // reset only when a widget was removed.
        guestWidget?.let {
            callback.removeWidget(it)
            guestWidget = null
            slotIndex = 0
        }
    }

    fun requestLayoutConfig() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16506).isSupported) {
            return
        }
        // The subscription is tied to lifecycleOwner through AutoDisposeHelper.bind. Failures go
        // to ErrorLogConsumer, which leaves layoutConfig and the cache unchanged.
        NetworkManager.getInstance().getService(LinkApi::class.java).getLayouConfig(room.roomId)
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(lifecycleOwner))
            .subscribe(object : Consumer<ApiResponse3<StyleLayoutConfig>> {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                override fun accept(response: ApiResponse3<StyleLayoutConfig>) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 16498).isSupported) {
                        return
                    }
                    // Whatever data holds, null included, becomes layoutConfig, and its JSON
                    // replaces the cache, so the next room compares against this version.
                    layoutConfig = response.data
                    // Cache the fetched config for later rooms
                    LivePluginProperties.LIVE_INTERACT_LAYOUT_CONFIG.value = JsonUtils.toJson(layoutConfig)
                }
            }, ErrorLogConsumer.INSTANCE)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
