/*
 * Registers a new DyiotHostAbility under IHostAbilityForDyiot in ServiceLocator during the MAIN
 * phase, so later lookups of that interface get this object.
 */
package app.startup.tasks

import android.content.Context
import app.core.ServiceLocator
import app.flavor.StartupTask
import app.flavor.TaskType
import app.live.bridge2.DyiotHostAbility
import com.bytedance.android.livehostapi.platform.flavor.dyiot.IHostAbilityForDyiot

class HostAbilityTask : StartupTask() {
    override fun run(context: Context) {
        ServiceLocator.register(IHostAbilityForDyiot::class.java, DyiotHostAbility())
    }

    override fun type() : TaskType {
        return TaskType.MAIN
    }
}
