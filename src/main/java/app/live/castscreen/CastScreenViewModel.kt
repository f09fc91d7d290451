/*
 * Holds the cast-screen state of a live room (whether casting is on, the connected CastDevice, the
 * requested page string and the vertical layout flag) as observable mutable values, and registers
 * each instance under a string key so other code can look it up. The key is the hashCode of the
 * room's LiveRoomViewModel followed by "CastScreenViewModel", or the bare name while the player
 * context reports VOD full screen. Each companion lookup rebuilds the same key as its matching
 * constructor, so it finds an instance only after that constructor has run. Each accessor except
 * verticalMode first offers its call to PatchProxy and uses that result only when it reports
 * support.
 */
package app.live.castscreen

import com.bytedance.ies.sdk.widgets.DataCenter
import app.event3.CompletableViewModel
import app.event3.DataFactory
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.IMutableNullable
import app.event3.share
import app.event3.findViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.cast.player.CastDevice
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext

class CastScreenViewModel : CompletableViewModel {

    companion object {
        /**
         * Shared by every instance and the companion; each PatchProxy.proxy call here receives it
         * together with its own integer id.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        
        /**
         * 按默认直播间取共享的 CastScreenViewModel
         */
        val default: CastScreenViewModel?
            get() {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    35520
                )
                if (result.isSupported) {
                    return result.result as CastScreenViewModel?
                }
                
                // Builds the same key as the no-arg constructor: with no room view model the
                // prefix is 0, giving "0CastScreenViewModel", and with hashCode 12345 it is
                // "12345CastScreenViewModel". The as? cast yields null when nothing, or an object
                // of another type, is registered under that key.
                return findViewModel(
                    StringBuilder()
                        .append((LiveRoomViewModel.getOrCreate()?.hashCode() ?: 0).toString())
                        .append("CastScreenViewModel")
                        .toString()
                ) as? CastScreenViewModel
            }
        
        /**
         * 获取 dataCenter 对应的 CastScreenViewModel
         *
         * @param dataCenter
         * @return
         */
        fun getForDataCenter(dataCenter: DataCenter?): CastScreenViewModel? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(dataCenter),
                this,
                changeQuickRedirect,
                false,
                35521
            )
            if (result.isSupported) {
                return result.result as CastScreenViewModel?
            }
            // Mirrors the DataCenter constructor's key choice, so it finds the instance that
            // constructor shared for the same dataCenter; a null dataCenter counts as not VOD full
            // screen and takes the room-prefixed key.
            val playerContext = if (dataCenter != null) VsPlayerContext.findByCenter(dataCenter) else null
            val isVodFullScreen: Boolean = playerContext != null && playerContext.isVodFullScreen()
            var viewModelId = "CastScreenViewModel"
            // Only outside VOD full screen is the room hashCode prefixed; in VOD full screen every
            // data center resolves to the bare "CastScreenViewModel" key.
            if (!isVodFullScreen) {
                viewModelId = StringBuilder()
                    .append((LiveRoomViewModel.getOrCreate(dataCenter)?.hashCode() ?: 0).toString())
                    .append(viewModelId)
                    .toString()
            }
            return findViewModel(viewModelId) as? CastScreenViewModel
        }
    }

    /**
     * Backs castScreenMode and starts false; the getter reads it through getValue instead of
     * by-delegation so the proxy check can run first.
     */
    private val castScreenModeDelegate = DataFactory.mutableNonNull(this, false)

    /**
     * Backs currentDevice, which starts with no device.
     */
    private val currentDeviceDelegate = DataFactory.mutableNullable<CastDevice>(this)

    /**
     * Backs currentRequestPage, which starts as an empty string until a page is set.
     */
    private val currentRequestPageDelegate = DataFactory.mutableNonNull(this, "")

    /** The cast screen shows the vertical (portrait) layout; widgets of the landscape layout hide. */
    val verticalMode: IMutableNonNull<Boolean> by DataFactory.mutableNonNull(this, false)

    /**
     * 是否处于投屏模式
     */
    val castScreenMode: IMutableNonNull<Boolean>
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                35522
            )
            // A supported proxy result replaces the delegate's value entirely; the delegate is not
            // read in that case.
            return if (result.isSupported) {
                result.result as IMutableNonNull<Boolean>
            } else {
                castScreenModeDelegate.getValue(this, CastScreenViewModel::castScreenMode)
            }
        }

    /**
     * 当前投屏连接的设备
     */
    val currentDevice: IMutableNullable<CastDevice>
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                35523
            )
            return if (result.isSupported) {
                result.result as IMutableNullable<CastDevice>
            } else {
                currentDeviceDelegate.getValue(this, CastScreenViewModel::currentDevice)
            }
        }

    /**
     * 当前请求页面，竖屏为 more，横屏为 live
     */
    val currentRequestPage: IMutableNonNull<String>
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this,
                changeQuickRedirect, false, 35524
            )
            return if (result.isSupported) {
                result.result as IMutableNonNull<String>
            } else {
                currentRequestPageDelegate.getValue(this, CastScreenViewModel::currentRequestPage)
            }
        }

    /**
     * Registers under the key the default getter looks up, so default returns null until an
     * instance has been built this way for the current room.
     */
    constructor() : super() {
        val roomVM = LiveRoomViewModel.getOrCreate()
        share(
            this, StringBuilder()
                .append((roomVM?.hashCode() ?: 0).toString())
                .append("CastScreenViewModel")
                .toString()
        )
    }

    constructor(dataCenter: DataCenter?) : super() {
        val playerContext = if (dataCenter != null) VsPlayerContext.findByCenter(dataCenter) else null
        val isVodFullScreen: Boolean = playerContext != null && playerContext.isVodFullScreen()
        var viewModelId = "CastScreenViewModel"
        if (!isVodFullScreen) {
            viewModelId = StringBuilder()
                .append((LiveRoomViewModel.getOrCreate(dataCenter)?.hashCode() ?: 0).toString())
                .append(viewModelId)
                .toString()
        }
        // The key is chosen before sharing, so getForDataCenter with the same dataCenter finds
        // this instance only once construction has finished.
        share(this, viewModelId)
    }
}
