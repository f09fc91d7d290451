/*
 * Supplies the plugin-game icon to the more panel only while the corner-mark setting is off and
 * the shared icon state says it should show. prepare subscribes to the show-flag observable, pause
 * disposes of it, and resume subscribes again only when no subscription is held. Each emission
 * arrives on the main thread and runs updateCallback. loadData then reads the current icon and
 * flag directly rather than the emitted value.
 */
package app.live.toolbar.items

import app.interact.game.FenraZoIconState
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CornerMarkLoader(env: LoaderEnv, private val updateCallback: () -> Unit) : ToolbarItemBase(env) {

    private val logTag = "OpenFenraZoLoader"

    private var iconStateDisposable: Disposable? = null

    override fun prepare() {
        subscribeIconState()
    }

    override fun resume() {
        // The null check stops resume from adding a second subscription when it follows prepare
        // without a pause.
        if (iconStateDisposable == null) {
            subscribeIconState()
        }
    }

    override fun pause() {
        super.pause()
        iconStateDisposable?.dispose()
        // Clearing the field lets the next resume subscribe again.
        iconStateDisposable = null
    }

    private fun subscribeIconState() {
        // With the setting on, nothing subscribes and the field stays null, so every resume
        // repeats this check and still does nothing.
        if (!LiveSettingKeys.LIVE_MORE_PANEL_CORNER_MARK_ENABLE.value) {
            // 插件玩法图标显示状态变化时刷新
            val gameState = FenraZoIconState.current()
            iconStateDisposable = gameState?.openFenraZoIconShouldShow?.asObservable()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Consumer<Boolean> {
                    override fun accept(t: Boolean) {
                        updateCallback.invoke()
                    }
                })
        }
    }

    override fun loadData(): List<DebugNamed> {
        val result = ArrayList<DebugNamed>()
        val item: ToolbarItem2.NetworkIconItem? = if (LiveSettingKeys.LIVE_MORE_PANEL_CORNER_MARK_ENABLE.value) {
            null
        } else {
            val en = FenraZoIconState.current()
            // A missing state or icon returns the empty list at once.
            val it = en?.openFenraZoIcon?.value as ToolbarItem2.NetworkIconItem? ?: return result
            // The state is looked up again, and a missing flag counts as hidden.
            val shown = FenraZoIconState.current()?.openFenraZoIconShouldShow?.value ?: false
            if (shown) {
                LogUtils.debug(logTag, "插件玩法显示在第一个icon")
                it
            } else {
                LogUtils.debug(logTag, "插件玩法消失")
                null
            }
        }
        item?.let {
            result.add(it)
        }
        // The list holds at most one item.
        return result
    }
}
