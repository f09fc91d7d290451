package app.live.message.schedule

import android.os.Handler

/**
 * A [BaseScheduler] implementation that emits [UpdateInfo] updates
 * to registered [UpdateListeners.UpdateCallback] listeners on each tick.
 * <p>
 * This scheduler only defines the task to run on each tick (i.e., notifying listeners).
 */
class UpdateNotifier(handler: Handler) : BaseScheduler(handler) {
    /**
     * Notifies all listeners with current update parameters.
     */
    public override fun onTick() {
        // Every listener gets a new UpdateInfo of type ALL with a max delay of zero, so no expiry
        // is requested; the size depends on isHot at the moment the tick runs.
        for (listener in listeners) {
            listener.onUpdate(
                UpdateInfo(
                    if (isHot) hotBatchSize else normalBatchSize,
                    UpdateType.ALL,
                    0
                )
            )
        }
    }
}
