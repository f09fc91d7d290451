/*
 * Rx consumer that ignores the emitted Long and, on each emission, asks the recharge service's
 * recharge center to sync.
 */
package app.live.growth.task

import com.bytedance.android.live.recharge.IRechargeService
import app.core.ServiceLocator
import io.reactivex.functions.Consumer

/**
 * 充值同步.
 */
internal object RechargeSyncConsumer : Consumer<Long> {
    override fun accept(response: Long) {
        // 调用充值同步
        ServiceLocator.getService(IRechargeService::class.java).rechargeCenter().sync()
    }
}
