package app.live.bridge2

import app.flavor.LegoRegistry
import app.live.init.LiveSdkInitializer
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostAbilityForDyiot

/**
 * Host ability for the dyiot flavor; makes sure the live SDK is initialized.
 */
class DyiotHostAbility : IHostAbilityForDyiot {

    /**
     * Calling this again while either flag is still false attaches both tasks and runs initAll
     * again, so the flags are what keep repeat calls from doing more work.
     */
    override fun ensureSDKInited() {
        // Attach the core and idle tasks and run initialization unless both are already done
        if ((LiveSdkInitializer.coreInited && LiveSdkInitializer.idleInited).not()) {
            // The tasks are attached before initAll so that this initialization run includes them.
            LegoRegistry.builder()
                .attachTask(LiveSdkInitializer.coreTask)
                .attachTask(LiveSdkInitializer.idleTask)
            LiveSdkInitializer.initAll()
        }
    }
}
