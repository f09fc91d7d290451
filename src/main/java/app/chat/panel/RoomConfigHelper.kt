/*
 * Private-constructor singleton that passes a possibly null hot-opt config to Holder.apply and
 * shows a Chinese toast for the outcome.
 */
package app.chat.panel

import app.common.util.ToastUtils
import app.live.config.TorlaRexUpdateHotOptConfig
import app.text.dimen.Holder

class RoomConfigHelper private constructor() {
    companion object {
        val instance = RoomConfigHelper()
        fun applyRoomConfig(helper: RoomConfigHelper, config: TorlaRexUpdateHotOptConfig?) {
            helper.apply(config)
        }
    }

    private fun apply(config: TorlaRexUpdateHotOptConfig?) {
        val applied = Holder.apply(config)
        if (applied) {
            // Success text says the change takes effect only after re-entering the live room.
            ToastUtils.showToast("操作成功，重新进入直播间后生效")
        } else {
            ToastUtils.showToast("操作失败，请检查配置参数")
        }
    }
}
