/*
 * Startup task that runs SpeedCalculator.init() once boot has finished, filtered to the flavor
 * given by ChannelConfig.mergedChannel.
 */
package app.video.bandwidth

import android.content.Context
import app.config5.ChannelConfig
import app.flavor.FlavorFilter
import app.flavor.StartupTask
import app.flavor.TaskType
import app.player.speed.SpeedCalculator

class BootInitTask : StartupTask() {
    override fun flavorApp(): FlavorFilter {
        return ChannelConfig.mergedChannel
    }

    override fun type(): TaskType {
        return TaskType.BOOT_FINISH
    }

    override fun run(context: Context) {
        // The passed context is not forwarded.
        SpeedCalculator.init()
    }

}
