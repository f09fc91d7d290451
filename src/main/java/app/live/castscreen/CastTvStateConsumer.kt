/*
 * RxJava consumer that copies each emitted cast-to-TV flag into the dialog's data center under
 * data_game_screen_cast_tv. True stores true and false stores false, and an emission is dropped
 * when the dialog has no data center.
 */
package app.live.castscreen

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 根据投屏电视状态更新 data_game_screen_cast_tv
 */
class CastTvStateConsumer constructor(private val panel: CastConnectDialog) : Consumer<Boolean> {
    override fun accept(castTV: Boolean) {
        val result = PatchProxy.proxy(arrayOf<Any>(castTV), this, changeQuickRedirect, false, 35598)
        if (result.isSupported) {
            return
        }
        if (castTV) {
            panel.dataCenter?.put("data_game_screen_cast_tv", true)
        } else {
            panel.dataCenter?.put("data_game_screen_cast_tv", false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
